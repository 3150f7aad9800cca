/*
 * Builds and sends this tag page's tracking events in two layers. page() starts an EventTracker
 * with the page tag, the tag id as instance, the title as page name, the action and the item type.
 * note() adds the note as target and the card's fields to the request. Each public method picks an
 * action, sometimes from a boolean, and an item type, may add one request field (label, source or
 * count), and ends in track().
 */
package com.lorvodex.matrix.v2.quabeto.utils

import app.tracker.event.EventTracker
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.quabeto.track.IMineZoNoteTrack
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/**
 * The events of the tag note feed page ([tagId], [title]): its page view and stay, and each card's events. Every
 * event is sent on the trend note feed page with the tag, and names the card's index, note, note type, author and
 * track id.
 */
class QuabeToTrackUtils(private val tagId: String, private val title: String) : IMineZoNoteTrack {

    /**
     * Shared base of every event here; callers chain more configureEvent and configureRequest
     * calls on the returned tracker before calling track().
     */
    private fun page(action: ActionType, item: ItemType): EventTracker =
        EventTracker()
            .configureData { it.setPage(CapaTag.trend_note_detail_feed); it.setInstanceId(tagId); it.setPageName(title) }
            .configureEvent { it.setAction(action); it.setItemType(item) }

    /**
     * trackId defaults to empty for the follow, image and video-progress events, whose interface
     * methods take no track id; item defaults to note, and callers pass another item type to aim
     * the event at a part of the card.
     */
    private fun note(action: ActionType, index: Int, noteId: String, type: String, userId: String, trackId: String = "",
                     item: ItemType = ItemType.note): EventTracker =
        page(action, item)
            .configureEvent { it.setTargetId(noteId) }
            .configureRequest { it.setIndex(index); it.setNoteId(noteId); it.setNoteTypeName(type); it.setAuthorId(userId); it.setTrackId(trackId) }

    fun trackPageView() = page(ActionType.pageview, ItemType.note).track()

    /**
     * The request stores the duration as a Float, so the Long passed in is converted.
     */
    fun trackPageEnd(duration: Long) = page(ActionType.page_end, ItemType.note).configureRequest { it.setDuration(duration.toFloat()) }.track()

    /**
     * Unlike the other card events, this one takes the whole NoteFeed and reads its id, type and
     * author id from it.
     */
    override fun trackNoteImpression(index: Int, note: NoteFeed, trackId: String) =
        note(ActionType.impression, index, note.id, note.type, note.user.id, trackId).track()

    override fun trackNoteClick(index: Int, noteId: String, trackId: String, userId: String, type: String) =
        note(ActionType.click, index, noteId, type, userId, trackId).track()

    /**
     * Same click action as a note click; only the note_author item type tells a tap on the author
     * apart.
     */
    override fun trackUserClick(index: Int, noteId: String, trackId: String, type: String, userId: String) =
        note(ActionType.click, index, noteId, type, userId, trackId, ItemType.note_author).track()

    /**
     * like set sends like and cleared sends unlike; trackLikeResult below sends the matching
     * like_api or unlike_api.
     */
    override fun trackLikeClick(index: Int, noteId: String, trackId: String, type: String, userId: String, like: Boolean) =
        note(if (like) ActionType.like else ActionType.unlike, index, noteId, type, userId, trackId).track()

    override fun trackLikeResult(index: Int, noteId: String, trackId: String, type: String, userId: String, like: Boolean) =
        note(if (like) ActionType.like_api else ActionType.unlike_api, index, noteId, type, userId, trackId).track()

    /**
     * Gesture and double-tap likes reuse the like and like_api actions and differ from a button
     * like only by their label.
     */
    override fun trackLikeGesture(index: Int, noteId: String, trackId: String, type: String, userId: String) =
        note(ActionType.like, index, noteId, type, userId, trackId).configureRequest { it.setLabel("gesture") }.track()

    override fun trackLikeGestureSuccess(index: Int, noteId: String, trackId: String, type: String, userId: String) =
        note(ActionType.like_api, index, noteId, type, userId, trackId).configureRequest { it.setLabel("gesture") }.track()

    override fun trackDoubleTapLike(index: Int, noteId: String, trackId: String, type: String, userId: String) =
        note(ActionType.like, index, noteId, type, userId, trackId).configureRequest { it.setLabel("double_tap") }.track()

    override fun trackDoubleTapLikeSuccess(index: Int, noteId: String, trackId: String, type: String, userId: String) =
        note(ActionType.like_api, index, noteId, type, userId, trackId).configureRequest { it.setLabel("double_tap") }.track()

    /**
     * collect picks fav or unfav here, and trackCollectResult the matching fav_api or unfav_api.
     */
    override fun trackCollectClick(index: Int, noteId: String, trackId: String, type: String, userId: String, collect: Boolean) =
        note(if (collect) ActionType.fav else ActionType.unfav, index, noteId, type, userId, trackId).track()

    override fun trackCollectResult(index: Int, noteId: String, trackId: String, type: String, userId: String, collect: Boolean) =
        note(if (collect) ActionType.fav_api else ActionType.unfav_api, index, noteId, type, userId, trackId).track()

    override fun trackCommentClick(index: Int, noteId: String, trackId: String, type: String, userId: String) =
        note(ActionType.click, index, noteId, type, userId, trackId, ItemType.note_comment).track()

    override fun trackShareClick(index: Int, noteId: String, trackId: String, type: String, userId: String) =
        note(ActionType.share_attempt, index, noteId, type, userId, trackId).track()

    /**
     * The more button is a plain note click told apart only by the "more" label.
     */
    override fun trackMoreClick(index: Int, noteId: String, trackId: String, type: String, userId: String) =
        note(ActionType.click, index, noteId, type, userId, trackId).configureRequest { it.setLabel("more") }.track()

    /**
     * Follow events target the note with the user item type, send an empty track id and carry
     * pinNoteId as the request source.
     */
    override fun trackFollowClick(index: Int, noteId: String, type: String, userId: String, pinNoteId: String) =
        note(ActionType.follow, index, noteId, type, userId, item = ItemType.user).configureRequest { it.setSource(pinNoteId) }.track()

    override fun trackFollowSuccess(index: Int, noteId: String, type: String, userId: String, pinNoteId: String) =
        note(ActionType.follow_api, index, noteId, type, userId, item = ItemType.user).configureRequest { it.setSource(pinNoteId) }.track()

    override fun trackUnfollowClick(index: Int, noteId: String, type: String, userId: String, pinNoteId: String) =
        note(ActionType.unfollow_attempt, index, noteId, type, userId, item = ItemType.user).configureRequest { it.setSource(pinNoteId) }.track()

    override fun trackUnfollowSuccess(index: Int, noteId: String, type: String, userId: String, pinNoteId: String) =
        note(ActionType.unfollow_api, index, noteId, type, userId, item = ItemType.user).configureRequest { it.setSource(pinNoteId) }.track()

    override fun trackContentExpand(index: Int, noteId: String, trackId: String, type: String, userId: String) =
        note(ActionType.target_unfold, index, noteId, type, userId, trackId).track()

    override fun trackContentCollapse(index: Int, noteId: String, trackId: String, type: String, userId: String) =
        note(ActionType.target_fold, index, noteId, type, userId, trackId).track()

    /**
     * show picks the show action, otherwise slide_to_left; either way the count field carries the
     * image count, not a slide position.
     */
    override fun trackImageSlide(index: Int, noteId: String, type: String, userId: String, imageCount: Int, show: Boolean) =
        note(if (show) ActionType.show else ActionType.slide_to_left, index, noteId, type, userId, item = ItemType.note_image)
            .configureRequest { it.setCount(imageCount) }.track()

    /**
     * Sent as video_start with progress as a Float ratio, the start time, and playType in the
     * count field.
     */
    override fun trackVideoProgress(index: Int, noteId: String, type: String, userId: String, progress: Double, time: Float, playType: Int) =
        note(ActionType.video_start, index, noteId, type, userId, item = ItemType.note_video)
            .configureRequest { it.setRatio(progress.toFloat()); it.setStartTime(time); it.setCount(playType) }.track()

    /**
     * The tap position goes out as x and y (the parameters take y before x), and the Int duration
     * as a Float.
     */
    override fun trackVideoInteraction(index: Int, noteId: String, type: String, userId: String, trackId: String, y: Float, x: Float, duration: Int) =
        note(ActionType.click, index, noteId, type, userId, trackId, ItemType.note_video)
            .configureRequest { it.setX(x); it.setY(y); it.setDuration(duration.toFloat()) }.track()

    /**
     * Sent as video_stop with start and end times and playEvent in the count field.
     */
    override fun trackVideoPlayTime(index: Int, noteId: String, type: String, userId: String, start: Float, end: Float, playEvent: Int, trackId: String) =
        note(ActionType.video_stop, index, noteId, type, userId, trackId, ItemType.note_video)
            .configureRequest { it.setStartTime(start); it.setEndTime(end); it.setCount(playEvent) }.track()
}
