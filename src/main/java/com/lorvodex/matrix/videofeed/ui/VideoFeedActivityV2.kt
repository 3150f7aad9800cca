package com.lorvodex.matrix.videofeed.ui

import androidx.core.view.ViewCompat
import app.feed.operate.FeedActionHandler
import app.feed.operate.VideoFeedFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.explorefeed.feedback.noteDetail.NoteDetailFeedbackDialog
import com.lorvodex.matrix.v2.dislike.DislikeLayer
import com.lorvodex.matrix.v2.videofeed.VideoFeedActivity
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import io.reactivex.Observer

/**
 * The item actions of this package were written for the video feed activity under its older name. It is the page
 * that xhsdiscover://video_feed_v2 opens; its list, data and dialogs live in the page's controller
 * ([VideoFeedFragment]), which the members below reach.
 */
typealias VideoFeedActivityV2 = VideoFeedActivity

private val VideoFeedActivityV2.page: VideoFeedFragment
    get() = linker!!.controller as VideoFeedFragment

val VideoFeedActivityV2.adapter: MultiTypeAdapter
    get() = page.adapter

/** How the feed was opened (source, source note, page id). */
val VideoFeedActivityV2.data: VideoFeedData
    get() = page.repo.getPageData()

/** The key of the like event on the bus: the position of the note the feed opened on, as the page posts it. */
val VideoFeedData.eventKey: Int
    get() = currentNotePos

val VideoFeedActivityV2.feedActionHandler: FeedActionHandler?
    get() = FeedActionHandler(page)

/** Told of a dislike that went through, as the page's own dislike dialogs tell it. */
val VideoFeedActivityV2.pageEventSubject: Observer<Unit>
    get() = page.feedbackSubject

var VideoFeedActivityV2.feedbackDialog: NoteDetailFeedbackDialog?
    get() = page.feedbackDialog
    set(value) {
        page.feedbackDialog = value
    }

var VideoFeedActivityV2.dislikeLayer: DislikeLayer?
    get() = page.dislikeLayer
    set(value) {
        page.dislikeLayer = value
    }

/** The position of the note on screen. */
val VideoFeedActivityV2.currentPosition: Int
    get() = page.presenter.getFirstVisibleItemPosition()

/** True once the page's list has been laid out. */
fun VideoFeedActivityV2.checkLayoutReady(): Boolean =
    findViewById<android.view.View>(R.id.videoFeedList)?.let { ViewCompat.isLaidOut(it) } == true

/** True while one of the page's first-use guides shows. */
fun VideoFeedActivityV2.checkGuideActive(): Boolean = page.videoFeedGuideManager.isGuideShowing()
