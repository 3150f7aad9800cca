/*
 * Reports when a friend-post row in a RecyclerView is more than half visible, handing its first
 * note to a callback. startTracking builds an ImpressionHelper with an 800 ms delay, an id
 * provider, a visibility check and a reporter, and each of these looks rows up through getItem.
 * stopTracking only has an effect after startTracking has run.
 */
package matrix.minezo.exposure

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.impression.ImpressionHelper
import com.lorvodex.matrix.minezo.entities.FriendPostFeed
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.redview.multiadapter.MultiTypeAdapter

class ExposureTracker(
    val recyclerView: RecyclerView,
    private val singleNoteImpressionCallback: (Int, NoteFeed, String) -> Unit,
    val adapterProvider: () -> Any
) {
    /**
     * Stays null until startTracking runs, so a stopTracking call before then does nothing.
     */
    private var tracker: ImpressionHelper<String>? = null

    fun startTracking() {
        tracker = ImpressionHelper<String>(recyclerView).apply {
            setDelayMillis(800)
            // Non-friend rows all share the id "invalid_item". Friend rows use the first note's
            // id, so they need a non-empty noteList.
            setNoteIdProvider { position, _ ->
                when (val item = getItem(position)) {
                    is FriendPostFeed -> item.noteList[0].id
                    else -> "invalid_item"
                }
            }
            setVisibilityChecker { position, view ->
                isItemExposed(position, view)
            }
            setExposureReporter { position, _ ->
                when (val item = getItem(position)) {
                    is FriendPostFeed -> {
                        // The first note is stamped before the callback runs, so the callback
                        // already sees the timestamp. Other row types are never reported.
                        item.noteList[0].impressionTime = System.currentTimeMillis()
                        val friendPostFeedIndex = item.friendPostFeedIndex
                        val noteFeed = item.noteList[0]
                        singleNoteImpressionCallback(friendPostFeedIndex, noteFeed, item.trackId)
                    }
                }
            }
        }
        tracker?.start()
    }

    private fun getItem(position: Int): Any? {
        // Any other adapter type makes every lookup null, so no row counts as exposed or reported.
        if (adapterProvider() is MultiTypeAdapter) {
            val mAdapter = adapterProvider() as MultiTypeAdapter
            val data = mAdapter.items.toList()
            // Out-of-range positions, including -1, give null instead of throwing.
            return if (position < 0 || position >= data.size) {
                null
            } else {
                data[position]
            }
        }
        return null
    }

    // 可见高度超过条目高度一半时视为曝光
    private fun isItemExposed(position: Int, view: View): Boolean {
        val rect = Rect()
        var exposed = false

        val noteItem = getItem(position)
        if (noteItem is FriendPostFeed) {
            var visibleHeight = 0
            // The check returns false when the view is entirely off-screen, and visibleHeight then
            // stays 0.
            if (view.getLocalVisibleRect(rect)) {
                visibleHeight = rect.height()
            }
            rect.setEmpty()
            // The hit rect covers the view's full bounds in parent coordinates, so its height is
            // the whole row height.
            view.getHitRect(rect)
            val totalHeight = rect.height()
            val shownHeight = visibleHeight
            // A zero-height row would divide by zero, so it is treated as not exposed.
            if (totalHeight == 0) {
                return false
            }
            // For example, 120 of 200 px visible gives 0.6 and counts as exposed. Exactly 100 px
            // gives 0.5, which does not count.
            if (shownHeight / totalHeight.toFloat() > 0.5f) {
                exposed = true
            }
        }
        return exposed
    }


    fun stopTracking() {
        tracker?.stop()
    }
}
