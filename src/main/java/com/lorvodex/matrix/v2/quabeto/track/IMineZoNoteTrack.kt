/*
 * Declares the tracking calls a single-note feed card makes, one method per event. Most take the
 * card's index in the feed, the note id, a trackId, the note's type and its author id; the
 * interface fixes only these arguments, and what each event records lies with its implementer.
 */
package com.lorvodex.matrix.v2.quabeto.track

import com.lorvodex.matrix.minezo.entities.NoteFeed

/**
 * The events of a single-note feed card: its exposure, the taps on its author, note, like, collect, comment, share and
 * menu, the follow of its author, its text expanding, its gallery sliding and its video playing. Positions are the
 * card's place in the feed; each event names the note, its type and its author.
 */
interface IMineZoNoteTrack {
    /**
     * Impression takes the whole NoteFeed instead of separate ids.
     */
    fun trackNoteImpression(index: Int, note: NoteFeed, trackId: String)
    /**
     * Here userId comes before type, while the other tap methods take type before userId; swapping
     * two String arguments still compiles.
     */
    fun trackNoteClick(index: Int, noteId: String, trackId: String, userId: String, type: String)
    fun trackUserClick(index: Int, noteId: String, trackId: String, type: String, userId: String)
    /**
     * Click and Result pairs separate a tap from its outcome; the like and collect flags carry the
     * state each event reports.
     */
    fun trackLikeClick(index: Int, noteId: String, trackId: String, type: String, userId: String, like: Boolean)
    fun trackLikeResult(index: Int, noteId: String, trackId: String, type: String, userId: String, like: Boolean)
    fun trackLikeGesture(index: Int, noteId: String, trackId: String, type: String, userId: String)
    fun trackLikeGestureSuccess(index: Int, noteId: String, trackId: String, type: String, userId: String)
    fun trackDoubleTapLike(index: Int, noteId: String, trackId: String, type: String, userId: String)
    fun trackDoubleTapLikeSuccess(index: Int, noteId: String, trackId: String, type: String, userId: String)
    fun trackCollectClick(index: Int, noteId: String, trackId: String, type: String, userId: String, collect: Boolean)
    fun trackCollectResult(index: Int, noteId: String, trackId: String, type: String, userId: String, collect: Boolean)
    fun trackCommentClick(index: Int, noteId: String, trackId: String, type: String, userId: String)
    fun trackShareClick(index: Int, noteId: String, trackId: String, type: String, userId: String)
    fun trackMoreClick(index: Int, noteId: String, trackId: String, type: String, userId: String)
    /**
     * Follow and unfollow events take no trackId but a pinNoteId.
     */
    fun trackFollowClick(index: Int, noteId: String, type: String, userId: String, pinNoteId: String)
    fun trackFollowSuccess(index: Int, noteId: String, type: String, userId: String, pinNoteId: String)
    fun trackUnfollowClick(index: Int, noteId: String, type: String, userId: String, pinNoteId: String)
    fun trackUnfollowSuccess(index: Int, noteId: String, type: String, userId: String, pinNoteId: String)
    fun trackContentExpand(index: Int, noteId: String, trackId: String, type: String, userId: String)
    fun trackContentCollapse(index: Int, noteId: String, trackId: String, type: String, userId: String)
    fun trackImageSlide(index: Int, noteId: String, type: String, userId: String, imageCount: Int, show: Boolean)
    fun trackVideoProgress(index: Int, noteId: String, type: String, userId: String, progress: Double, time: Float, playType: Int)
    /**
     * y comes before x, and both are Floats, so swapping them still compiles.
     */
    fun trackVideoInteraction(index: Int, noteId: String, type: String, userId: String, trackId: String, y: Float, x: Float, duration: Int)
    /**
     * Here trackId comes last, after start, end and playEvent.
     */
    fun trackVideoPlayTime(index: Int, noteId: String, type: String, userId: String, start: Float, end: Float, playEvent: Int, trackId: String)
}
