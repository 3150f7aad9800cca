/*
 * Card parts report taps, playback and tracking to their page through these calls, and most calls
 * identify the card by its adapter position. FeedActionDispatcher is one caller: it turns
 * title-bar actions into openUserPage, openLiveRoom, openNoteFromFeed, onMoreClick and
 * onFollowClick.
 */
package com.lorvodex.matrix.feed.item.action.callback

import android.view.View
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.ImageBean
import com.lorvodex.matrix.base.utils.media.MatrixMusicPlayerImpl
import com.lorvodex.matrix.minezo.entities.FriendPostFeed
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.card.event.MusicClickInfo

/**
 * The page that hosts single-note feed cards: what a card's parts ask of it, by the card's adapter position.
 */
interface NoteActionHost {
    /**
     * clickTimestamp is the tap time in epoch milliseconds; FeedActionDispatcher passes
     * System.currentTimeMillis() when it dispatches.
     */
    fun openNoteFromFeed(position: Int, clickTimestamp: Long)
    fun openUserPage(position: Int)
    /**
     * Takes the room's own ids and index rather than a card position; FeedActionDispatcher fills
     * them from a LiveAvatarAction.
     */
    fun openLiveRoom(liveUserId: String, liveLink: String, roomId: String, index: Int, trackId: String)
    fun onLiveEntered(position: Int, userId: String, liveId: String, link: String)
    fun onFollowClick(position: Int)
    fun onMoreClick(position: Int)
    fun onShareClick(position: Int)
    /**
     * An override cannot declare its own default, so a caller that omits isNewVersion always
     * passes false.
     */
    fun openComments(position: Int, isNewVersion: Boolean = false)
    fun showVideoComments(position: Int)
    fun onNoteLikeClick(noteId: String, like: Boolean, position: Int)
    fun onLikeAction(position: Int, isDoubleTap: Boolean)
    fun onUnlikeAction(position: Int)
    fun onNoteCollectClick(noteId: String, firstImageUrl: String, collect: Boolean, position: Int, noteCollectView: View)
    fun saveImage(imageInfo: ImageBean, imagePosition: Int, user: BaseUserBean, note: NoteFeed?)
    fun openFilter(position: Int, imagePosition: Int)
    fun onImageSelected(position: Int, imagePosition: Int)
    fun openPoi(position: Int)
    fun handleNextStep(position: Int, subPosition: Int)
    fun markNnsImpression(position: Int)
    fun onMusicClicked(musicClickInfo: MusicClickInfo, position: Int, musicPlayer: MatrixMusicPlayerImpl?)
    fun notifyItemsChanged(isPlaying: Boolean, position: Int)
    fun trackToggleAction(enabled: Boolean, position: Int)
    fun trackExposure(show: Boolean, position: Int, imagePosition: Int, item: FriendPostFeed)
    fun trackVideoProgress(position: Int, progress: Double, type: Int, duration: Long?)
    fun trackVideoInteraction(position: Int, x: Float, y: Float, duration: Int)
    fun trackVideoPlayTime(position: Int, playEvent: Int)
}
