package app.feed.item

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.videofeed.item.VideoFeedItemView
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2
import com.lorvodex.redplayer.widget.RedPageVideoWidget
import app.framework.BasePresenter2
import app.utils.display.DensityUtils
import app.utils.view.ViewUtils2
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.Ref
import videofeed.slide.mode.SlideMode
import videofeed.slide.mode.SlideModesKt

/**
 * The video item's own view logic: the video band between its guidelines, the gesture areas of
 * the slide mode, the touches of the item, the follow guide, the slide guide, the rows that step
 * aside in full screen or while seeking, and the turn of the content into landscape and back.
 */
class VideoFeedGuidePresenter(view: VideoFeedItemView) : BasePresenter2<VideoFeedItemView>(view) {

    /** The item's content, the constraint layout that its transitions lay out. */
    val rootView: VideoFeedConstraintLayoutV2
        get() = mainContent

    private val mainContent: VideoFeedConstraintLayoutV2
        get() = view.findCachedViewById(R.id.mainContent) as VideoFeedConstraintLayoutV2

    /** The follow guide's views, which fade out as the item turns to landscape and back in as it returns. */
    val followGuideViewIds = listOf(R.id.followGuideImage, R.id.followGuideName, R.id.followGuideFollowNow, R.id.followGuideReplay)

    /** Where the video band starts and ends in portrait, as shares of the item's height. */
    var topGuidePercent = 0f
    var bottomGuidePercent = 1f

    /** Which gesture areas of the content are live; setting it applies them. */
    var slideMode: SlideMode = SlideMode.NORMAL
        set(value) {
            field = value
            SlideModesKt.applySlideMode(mainContent, value)
        }

    /** Rows that leave the screen in full screen. */
    private val fullScreenHiddenIds = listOf(R.id.topBar, R.id.engages, R.id.matrixNickNameView, R.id.noteContentLayout, R.id.nns)

    private val commentModuleSubject = PublishSubject.create<Boolean>()

    private var slideGuide: TextView? = null

    /**
     * Lays out the note's video: a video wider than the screen's shape keeps the screen's width,
     * centred between the guidelines; a taller one fills the item.
     */
    fun bindData(note: NoteFeed, position: Int) {
        val whRatio = note.video?.whRatio ?: 0f
        val screenHeight = DensityUtils.getScreenHeight().toFloat()
        val share = if (whRatio > 0f && screenHeight > 0f) DensityUtils.getScreenWidth() / whRatio / screenHeight else 1f
        if (share >= 1f) {
            topGuidePercent = 0f
            bottomGuidePercent = 1f
        } else {
            topGuidePercent = (1f - share) / 2
            bottomGuidePercent = topGuidePercent + share
        }
        (view.findViewById<View>(R.id.videoTopGuideline) as? Guideline)?.setGuidelinePercent(topGuidePercent)
        (view.findViewById<View>(R.id.videoBottomGuideline) as? Guideline)?.setGuidelinePercent(bottomGuidePercent)
    }

    /** The content's touches: a tap, a double tap, a run of taps (carrying its last touch) and a long press. */
    fun clicks(): Observable<FeedSourceEvent> = Observable.create { emitter ->
        mainContent.mOnClickListener = object : RedPageVideoWidget.ClickListener {
            override fun onSingleTap(motionEvent: MotionEvent) = emitter.onNext(FeedSourceEvent.SINGLE_CLICK)
            override fun onDoubleTap(motionEvent: MotionEvent) = emitter.onNext(FeedSourceEvent.DOUBLE_CLICK)
            override fun onLongPress(motionEvent: MotionEvent) = emitter.onNext(FeedSourceEvent.LONG_PRESS)
            override fun onMultiTap(motionEvent: MotionEvent) {
                FeedSourceEvent.MULTI_CLICK.value = motionEvent
                emitter.onNext(FeedSourceEvent.MULTI_CLICK)
            }
        }
        emitter.setCancellable { mainContent.mOnClickListener = null }
    }

    /** The comment layer's opening (true) and closing (false) as the item asks for it. */
    fun commentModuleEvents(): Observable<Boolean> = commentModuleSubject.hide()

    fun showFollowGuide() = changeContent(FollowGuideShownConstraints)

    fun hideFollowGuide() = changeContent(FollowGuideHiddenConstraints)

    private fun changeContent(change: (ConstraintSet) -> Unit) {
        val content = mainContent
        val set = ConstraintSet()
        set.clone(content)
        change(set)
        TransitionManager.beginDelayedTransition(content, AutoTransition().setInterpolator(AccelerateInterpolatorFactory()))
        set.applyTo(content)
    }

    fun showExpandedContent() = ViewUtils2.show(view.findViewById<View>(R.id.noteContentLayout))

    fun hideExpandedContent() = ViewUtils2.hide(view.findViewById<View>(R.id.noteContentLayout))

    fun setNoteInfoVisible(visible: Boolean) = showIds(listOf(R.id.matrixNickNameView, R.id.noteContentLayout), visible)

    fun setMarksVisible(visible: Boolean) = showIds(listOf(R.id.marksContentLayout), visible)

    fun setControlsVisible(visible: Boolean) = showIds(listOf(R.id.matrixVideoProgressContainerCl), visible)

    fun setFullScreen(fullScreen: Boolean) = showIds(fullScreenHiddenIds, !fullScreen)

    /** The screen-change button shows only while the note's text is folded. */
    fun showIfScreenChangeBtn(collapsed: Boolean) = showIds(listOf(R.id.screenChange), collapsed)

    private fun showIds(ids: List<Int>, visible: Boolean) {
        ids.forEach { id -> view.findViewById<View>(id)?.let { ViewUtils2.showIf(it, visible) } }
    }

    /** The guide pointing at the swipe to the author's page, added over the content when first shown. */
    fun showSlideGuide(show: Boolean) {
        if (!show) {
            slideGuide?.let { ViewUtils2.hide(it) }
            return
        }
        val guide = slideGuide ?: TextView(view.context).apply {
            setText(R.string.matrix_video_feed_slide_guide)
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0x99000000.toInt())
            gravity = Gravity.CENTER
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            mainContent.addView(this, params)
            slideGuide = this
        }
        ViewUtils2.show(guide)
    }

    /** Entering or leaving immersion drops the slide guide first. */
    fun onImmersiveChanged() = showSlideGuide(false)

    /** A holder leaving the screen goes back to its plain state. */
    fun resetViews() {
        showSlideGuide(false)
        setMarksVisible(true)
        setControlsVisible(true)
        setNoteInfoVisible(true)
    }

    /**
     * Turns the content a quarter (rotation degrees) into landscape, or back, over 300 ms: the
     * update listener moves it frame by frame and the end listener settles the final layout.
     */
    fun changeOrientation(landscape: Boolean, rotation: Float) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootView)
        val voteList = view.findViewById<LinearLayout>(R.id.voteListLayout)
        val params = voteList?.layoutParams as? ConstraintLayout.LayoutParams
        val startLeft = (params?.leftMargin ?: 0).toFloat()
        val startTop = params?.topMargin ?: 0
        val startWidth = voteList?.width ?: 0
        val voteListWidth = Ref.FloatRef().apply { element = startWidth.toFloat() }
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
        animator.addUpdateListener(TransitionUpdateListener(this, landscape, constraintSet, rotation, startLeft, startLeft.toInt(),
            startTop.toFloat(), startTop, voteListWidth, startWidth.toFloat(), rootView.width, rootView.height))
        animator.addListener(TransitionEndListener(this, landscape, constraintSet, startLeft, startLeft, startTop, startTop.toFloat(),
            startWidth, voteListWidth, startWidth.toFloat(), rootView.width, rootView.height))
        animator.start()
    }
}

/** The view whose top the marks bar stands on while the controls are hidden: the item's bottom rows. */
fun VideoFeedConstraintLayoutV2.getMarksBottomToTopId() = R.id.itemBottomSlot
