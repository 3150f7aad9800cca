/*
 * Watches a feed's RecyclerView and stops the shared music player when scrolling settles with no
 * visible card whose first note has music. bind adds the scroll listener; release removes it and
 * also stops playback, so each bind should be paired with a release.
 */
package com.lorvodex.matrix.v2.quabeto.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.matrix.base.utils.music.MusicPlayHelper
import com.lorvodex.matrix.minezo.entities.FriendPostFeed
import com.lorvodex.redview.multiadapter.MultiTypeAdapter

/**
 * Stops a feed's note music once no card with music is on screen after a scroll, and when the feed goes away.
 */
class MusicHelper(private val recyclerView: RecyclerView, private val adapter: () -> MultiTypeAdapter) {

    private val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the settled state is checked, so intermediate drag and fling states never stop
            // the music.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !musicCardVisible()) {
                MusicPlayHelper.stop()
            }
        }
    }

    private fun musicCardVisible(): Boolean {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        // An empty list or no laid-out row gives -1, which counts as no music card, so the music
        // stops.
        if (first < 0 || last < 0) {
            return false
        }
        val items = adapter().items
        return (first..last).any { (items.getOrNull(it) as? FriendPostFeed)?.noteList?.firstOrNull()?.music != null }
    }

    fun bind() {
        recyclerView.addOnScrollListener(listener)
    }

    fun release() {
        recyclerView.removeOnScrollListener(listener)
        MusicPlayHelper.stop()
    }
}
