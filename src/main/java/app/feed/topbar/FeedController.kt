/*
 * Controls the top bar of a video feed item. onUpdateData stores the current note and a position
 * supplier, and the presenter binds the title and share button. Once attached, the controller
 * reacts to back, share, click and seek-bar streams. A landscape flag, set by orientation
 * payloads, decides whether back rotates to portrait and whether clicks and drags drive control
 * hiding. A shareAnimating flag, fed by commendModule, decides whether back closes the comment
 * module. Every lateinit field must be assigned before onAttach reads it.
 */
package app.feed.topbar

import android.os.Bundle
import app.feed.action.ClickType
import app.feed.action.OtherActions
import app.feed.controls.ScreenOrientation
import app.feed.controls.ScreenOrientationListener
import app.feed.item.FeedSourceEvent
import app.minezo.noteclick.VideoFeedPayload
import app.video.feed.track.VideoFeedIntentHelper
import app.videoprogress.event.SeekBarDraggingStatus
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.videofeed.question.QuestionDialog
import app.error.ErrorLogger
import app.core.utils.rx.subscribe
import app.config.ConfigManager
import lorvodex.lifecycle.LifecycleComponentController
import io.reactivex.Observable
import io.reactivex.Observer

class FeedController : LifecycleComponentController<TopBarPresenter, FeedController, TopBarRouter, NoteFeed>() {

    /**
     * Returns -1 until the first onUpdateData, so a share click before then reports position -1.
     */
    private var position: () -> Int = DefaultPositionSupplier
    private var noteFeed: NoteFeed = NoteFeed()
    lateinit var activity: XhsActivity
    lateinit var otherEvents: Observer<OtherActions>
    private var landscape = false
    lateinit var screenChangeListener: ScreenOrientationListener
    lateinit var commendModule: Observable<Boolean>
    private var shareAnimating = false
    lateinit var commentModuleEventObserver: Observer<Boolean>
    lateinit var clickEventsObservable: Observable<FeedSourceEvent>
    lateinit var seekBarDraggingStatusBehavior: io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus>

    override fun onUpdateData(position: () -> Int, data: NoteFeed, payload: Any?) {
        this.position = position
        this.noteFeed = data
        // With no payload, the title is rebuilt and the share button is bound without animation.
        if (payload == null) {
            updateTitle()
            return
        }
        // A payload not listed here changes nothing beyond the stored position and note.
        when (payload) {
            VideoFeedPayload.SHARE_ANIMATION -> {
                presenter.bindShareButton(noteFeed, true)
            }
            VideoFeedPayload.WITHOUT_VIDEO -> {
                updateTitle()
            }
            VideoFeedPayload.ORIENTATION_PORTRAIT -> {
                landscape = false;
                presenter.hideControls()
            }
            VideoFeedPayload.ORIENTATION_LANDSCAPE_LEFT -> {
                landscape = true;
                presenter.showControls()
            }
            VideoFeedPayload.ORIENTATION_LANDSCAPE_RIGHT -> {
                landscape = true;
                presenter.showControls()
            }
        }
    }


    override fun onAttach(bundle: Bundle?) {
        super.onAttach(bundle)
        // Back: leave landscape first, then close the comment module, else finish (optionally after the question dialog)
        presenter.backClicks().subscribe(this) {
            if (landscape) {
                screenChangeListener.updateOrientation(ScreenOrientation.SCREEN_PORTRAIT)
                return@subscribe
            }
            if (shareAnimating) {
                commentModuleEventObserver.onNext(false)
                return@subscribe
            }
            if (!VideoFeedIntentHelper.helper.checkQuestionRules()) {
                activity.finish()
                return@subscribe
            }

            QuestionDialog(activity, ConfigManager.getConfig().questionInfo).also {
                it.setCanceledOnTouchOutside(true)
                it.show()
                // The activity finishes only once the dialog's dismiss stream emits, not when the
                // dialog is shown.
                it.subscribeDismiss().subscribe(this) {
                    activity.finish()
                }
            }

        }
        presenter.shareClicks().subscribe(this) {
            // position() is read at click time, so the index comes from the latest supplier given
            // to onUpdateData.
            otherEvents.onNext(OtherActions(ClickType.SHARE_CLICK, noteFeed, position(), null))
        }
        commendModule.subscribe(this) {
            shareAnimating = it
        }

        // Errors on this stream go to ErrorLogger.logError.
        clickEventsObservable.subscribe(this, {
            if (landscape) {
                presenter.scheduleHide()
            }
        }, ErrorLogger::logError)
        // Drag state matters only in landscape and is ignored in portrait.
        seekBarDraggingStatusBehavior.subscribe(this) {
            if (landscape) {
                presenter.setTouching(it.isDragging())
            }
        }
    }

    fun updateTitle() {
        presenter.bindShareButton(noteFeed, false)
        // The title is used if it is non-empty; otherwise the description is used, cut to at most
        // 20 characters. For example, an empty title with a 25-character desc gives its first 20
        // characters, while a 12-character desc is used whole.
        val title = if (noteFeed.title.isNotEmpty()) {
            noteFeed.title
        } else if (noteFeed.desc.length <= 20) {
            noteFeed.desc
        } else {
            noteFeed.desc.substring(0, 20)
        }
        presenter.setTitle(title)
    }

    private object DefaultPositionSupplier : () -> Int {
        override fun invoke(): Int {
            return -1
        }
    }

}
