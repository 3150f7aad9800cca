/*
 * Turns horizontal drags in a bottom band of a video feed item into seek positions, and passes
 * taps, multi-taps, double taps and long presses to a click listener through a GestureDetector. On
 * a down, the left, right and center hot rectangles are checked in that order, and the ancestor
 * SwipeBackLayout and SlideDrawerLayout are adjusted. A horizontal move inside the center
 * rectangle that passes a quarter of the touch slop starts a drag. onTouchEvent then maps the drag
 * distance to a clamped position, emitted as SlideProgress, and an up or cancel commits it to the
 * video widget.
 */
package com.lorvodex.matrix.v2.videofeed.item.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvodex.matrix.R
import app.matrix.config.FeatureSwitch
import app.modules.matrix.common.slide.SlideTimeEvent
import app.error.ErrorLogger
import app.reactnative.video.touch.TouchInterceptHelper
import com.lorvodex.matrix.base.widgets.slidedrawer.SlideDrawerLayout
import app.feed.expand.NoteExpandController as INoteTextExpandable
import com.lorvodex.matrix.videofeed.item.progress.widget.VideoSeekBar
import com.lorvodex.redplayer.widget.RedPageVideoWidget
import com.lorvodex.xhstheme.view.swipeback.SwipeBackLayout

import io.reactivex.subjects.PublishSubject

/**
 * The video widget and seek bar are found by id on every access, so either may be absent, and each
 * user checks for null; the touch fields below are shared by onInterceptTouchEvent and
 * onTouchEvent and hold meaning only within one gesture.
 */
class VideoFeedConstraintLayoutV2 : ConstraintLayout {

    companion object {
        /**
         * Upper bound of the gap between two downs that onDown counts as a multi-tap; it is read
         * once from ViewConfiguration for all instances.
         */
        val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout()
    }

    /**
     * Receives the tap and long press callbacks from gestureDetector; while it is null, gestures
     * are still detected but dropped.
     */
    var mOnClickListener: RedPageVideoWidget.ClickListener? = null

    /**
     * Set by findSwipeViews; its full-screen back is turned off when a center or right-strip
     * gesture begins and is turned back on in resetTouchState.
     */
    private var swipeBackLayout: SwipeBackLayout? = null

    private var slideDrawerLayout: SlideDrawerLayout? = null
    /**
     * While this controller reports expanded, dispatchTouchEvent blocks ancestor interception and
     * startProgressSeek refuses to arm a seek.
     */
    private var noteTextExpandable: INoteTextExpandable? = null
    /**
     * Carries SlideStart, SlideProgress(position, duration) and SlideEnd(startProgress,
     * seekPosition); because it is a var, a replacement subject gets only the events emitted after
     * it is assigned.
     */
    var slideTimeSubject: PublishSubject<SlideTimeEvent> = PublishSubject.create()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * A move must exceed this horizontal distance to start a drag. It is a quarter of the platform
     * slop, e.g. 6 px when scaledTouchSlop is 24 px.
     */
    private val mTouchSlop: Double by lazy(LazyThreadSafetyMode.NONE) {
        val viewConfiguration = ViewConfiguration.get(context)
        val touchSlopScale = 0.25
        touchSlopScale * viewConfiguration.scaledTouchSlop
    }

    private val mNestedChildCompat by lazy(LazyThreadSafetyMode.NONE) {
        TouchInterceptHelper(this, 0)
    }

    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // A down that comes 40 ms to doubleTapTimeout after the previous down, both ends
            // included, marks a multi-tap and fires onMultiTap at once; any other gap clears
            // multiClick. downTime starts at 0, so the first down never counts.
            override fun onDown(e: MotionEvent): Boolean {
                val currentTime = System.currentTimeMillis()
                val currentTapTimeOut = currentTime - downTime
                val downTimeThreshold = 40L
                val doubleTapTimeout = VideoFeedConstraintLayoutV2.doubleTapTimeout
                if (downTimeThreshold > currentTapTimeOut || doubleTapTimeout < currentTapTimeOut) {
                    multiClick = false
                } else {
                    multiClick = true
                    mOnClickListener?.onMultiTap(e)
                    ErrorLogger.log("VideoFeedConstraintLayoutV2", "onMultiClick event = $e")
                }
                // Updated on every down, so three quick taps give two multi-tap callbacks, each
                // measured from the tap just before it.
                downTime = currentTime
                return super.onDown(e)
            }

            // Skipped when this tap's down was flagged as a multi-tap, so one tap is not reported
            // both ways.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (!multiClick) {
                    mOnClickListener?.onSingleTap(e)
                    ErrorLogger.log("VideoFeedConstraintLayout", "onSingleClick event = $e")
                }
                return super.onSingleTapConfirmed(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                mOnClickListener?.onDoubleTap(e)
                return super.onDoubleTap(e)
            }

            override fun onLongPress(e: MotionEvent) {
                mOnClickListener?.onLongPress(e)
            }
        })
    }

    private val videoWidget: VideoFeedVideoWidget? get() = findViewById(R.id.videoWidget)
    private val seekBar: VideoSeekBar? get() = findViewById(R.id.videoSeekBar2)
    val videoDuration: Long get() = videoWidget?.videoDuration ?: 0

    /**
     * Depth-first search that includes view itself; it keeps the first match found and stops as
     * soon as one is stored.
     */
    private fun findNoteTextExpandable(view: View?) {
        if (noteTextExpandable != null) {
            return
        }
        if (view is INoteTextExpandable) {
            noteTextExpandable = view
        }
        if (view is ViewGroup) {
            for (i in 0..view.childCount) {
                val child = view.getChildAt(i)
                findNoteTextExpandable(child)
            }
        }
    }

    /**
     * Walks up the parent links, storing any SwipeBackLayout or SlideDrawerLayout it passes, so a
     * later match replaces an earlier one. The walk ends at the first parent that is not a View,
     * or once both are set, and the results persist across gestures.
     */
    private fun findSwipeViews(view: Any?) {
        if (swipeBackLayout != null && slideDrawerLayout != null) {
            return
        }
        if (view == null || view !is View) return
        if (view is SwipeBackLayout) swipeBackLayout = view
        if (view is SlideDrawerLayout) slideDrawerLayout = view
        findSwipeViews(view.parent)
    }

    private fun emitSlideTime(seekEvent: SlideTimeEvent) {
        slideTimeSubject.onNext(seekEvent)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    private val INVALID_POINTER_ID = -1
    private var lastTouchX: Float = 0.toFloat()
    private var downTouchX: Float = 0.toFloat()
    private var lastTouchY: Float = 0.toFloat()
    /**
     * The play position at the center-band down; drag offsets are added to this base.
     */
    private var startProgress = 0L
    private var isDragging = false
    private var activePointerId: Int = 0
    /**
     * When true, the drawer is never asked to give children priority, and isSeekable skips the
     * seek bar check.
     */
    var fromProfile: Boolean = false
    private var multiClick = false
    /**
     * The last clamped drag target, kept within 0..videoDuration and committed on up or cancel.
     */
    private var seekPosition = 0L
    /**
     * Set only once startProgressSeek accepts the drag; it gates progress events, the commit and
     * SlideEnd.
     */
    private var isSeeking = false

    private var downTime = 0L

    var slideLeftForBackEnable = false
    var slideCenterForProgressEnable = false
    var slideRightForProfileEnable = false

    /**
     * Rectangles in this view's coordinates. Rect.contains includes the left and top edges but not
     * the right and bottom, and the empty defaults match no touch.
     */
    var swipeBackRect = Rect()
    var swipeCenterRect = Rect()
    var swipeRightRect = Rect()

    /**
     * The default area is a 50 dp strip at the left edge, full height, built from height at call
     * time. If this runs before layout, height is 0, and the rect is empty.
     */
    @JvmOverloads
    fun setSwipeBackArea(enable: Boolean, slideBackHotArea: Rect = Rect(0, 0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics).toInt(), height)) {
        slideLeftForBackEnable = enable
        swipeBackRect = slideBackHotArea
    }

    fun isInSwipeBackRect(x: Int, y: Int): Boolean {
        return swipeBackRect.contains(x, y)
    }

    /**
     * The default area is a 50 dp strip at the right edge: for width 1080 and 50 dp = 150 px, it
     * is Rect(930, 0, 1080, height).
     */
    @JvmOverloads
    fun setSwipeRightArea(enable: Boolean, hotArea: Rect = Rect(width - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics).toInt()
            , 0, width, height)) {
        slideRightForProfileEnable = enable
        swipeRightRect = hotArea
    }

    fun isInSwipeRightRect(x: Int, y: Int): Boolean {
        return swipeRightRect.contains(x, y)
    }

    /**
     * The default area is an 80 dp band across the bottom: for height 2000 and 80 dp = 240 px, it
     * is Rect(0, 1760, width, 2000).
     */
    @JvmOverloads
    fun setSlideCenterArea(enable: Boolean, hotArea: Rect = Rect(0, height - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        80f, Resources.getSystem().displayMetrics).toInt(), width, height)) {
        slideCenterForProgressEnable = enable
        swipeCenterRect = hotArea
    }

    fun isInSlideCenterRect(x: Int, y: Int): Boolean {
        return swipeCenterRect.contains(x, y)
    }

    /**
     * Runs on a down in the center band. Full-screen back is turned off and, unless fromProfile is
     * set, the drawer gives children priority, so a following horizontal drag stays here. The note
     * controller becomes the noteContentLayout view, and the current play position is saved as the
     * seek base.
     */
    fun onSlideCenterStart(ev: MotionEvent) {
        mNestedChildCompat.onTouchEvent(ev)
        mNestedChildCompat.isActive = true
        swipeBackLayout?.setIsSupportFullScreenBack(false)
        if (!fromProfile) {
            slideDrawerLayout?.setChildPriorHandleTouchEvent(true)
        }
        findNoteTextExpandable(this)
        val expandTextLayout = findViewById<View>(R.id.noteContentLayout)
        noteTextExpandable = expandTextLayout as INoteTextExpandable
        startProgress = videoWidget?.videoPlayPosition ?: 0L
    }

    /**
     * Switches the tracked pointer only when the lifted pointer was the active one, taking index 1
     * if index 0 lifted and index 0 otherwise.
     */
    fun handlePointerUp(ev: MotionEvent) {
        val pointerIndex: Int = ev.actionIndex
        val pointerId: Int = ev.getPointerId(pointerIndex)

        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = ev.getPointerId(newPointerIndex)
        }
    }

    /**
     * Runs before interception for every event; while the note is expanded, ancestors are asked
     * not to intercept the rest of the gesture.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (noteTextExpandable?.isExpanded() == true) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Arms a seek only when no note controller is known or it is collapsed, and downTouchX becomes
     * the drag origin. In onTouchEvent, lastTouchX already holds the current move, but in
     * onInterceptTouchEvent it still holds the previous sample.
     */
    fun startProgressSeek() {
        isSeeking = false
        val expand = noteTextExpandable
        if (expand == null || !expand.isExpanded()) {
            isSeeking = true
            downTouchX = lastTouchX
            emitSlideTime(SlideTimeEvent.SlideStart)
        }
    }

    fun lockChildTouch() {
        if (!fromProfile) {
            slideDrawerLayout?.setChildPriorHandleTouchEvent(true)
        }
    }

    /**
     * A down in the right strip: the feature switch decides whether swipe-back is enabled, and
     * when it is, full-screen back stays off until resetTouchState runs.
     */
    fun updateSlideRightEnable() {
        if (FeatureSwitch.isFeatureEnabled()) {
            swipeBackLayout?.isEnabled = true
            swipeBackLayout?.setIsSupportFullScreenBack(false)
        } else {
            swipeBackLayout?.isEnabled = false
        }
    }

    /**
     * When this is false, both touch methods skip all the seek and hot-area handling.
     */
    private fun isSeekable() = if (fromProfile) slideCenterForProgressEnable else (slideCenterForProgressEnable && seekBar != null)

    /**
     * Returns true once isDragging is set; from then on, the gesture goes to onTouchEvent and
     * children get a cancel.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        if (!isSeekable()) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                lastTouchX = ev.getX(pointerIndex)
                lastTouchY = ev.getY(pointerIndex)
                isDragging = false
                findSwipeViews(this)
                // Only one hot area is handled per down, in the order left, right, center, so
                // overlapping rectangles resolve to the earliest.
                if (slideLeftForBackEnable && isInSwipeBackRect(lastTouchX.toInt(), lastTouchY.toInt())) {
                    lockChildTouch()
                } else if (slideRightForProfileEnable && isInSwipeRightRect(lastTouchX.toInt(), lastTouchY.toInt())) {
                    updateSlideRightEnable()
                } else if (slideCenterForProgressEnable &&isInSlideCenterRect(lastTouchX.toInt(), lastTouchY.toInt())) {
                    onSlideCenterStart(ev)
                }
            }
            MotionEvent.ACTION_MOVE -> {

                val activePointerId = activePointerId
                if (activePointerId == INVALID_POINTER_ID) {
                    return false
                }

                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)

                val dx = Math.abs(x - lastTouchX)
                val dy = Math.abs(y - lastTouchY)

                // dx is measured from the previous sample, not from the down point. A move that
                // stays under the slop on every event never starts a drag, while dx 8 px and dy 3
                // px with a 6 px slop does.
                if (!isDragging && dx > mTouchSlop && dx > dy) {
                    if (slideCenterForProgressEnable && isInSlideCenterRect(x.toInt(), y.toInt())) {
                        isDragging = true
                        mNestedChildCompat.isActive = true
                        parent?.requestDisallowInterceptTouchEvent(true)
                        startProgressSeek()
                    }
                }
                lastTouchX = x
                lastTouchY = y
            }
            // Reached only while the gesture is not yet intercepted; after interception, up and
            // cancel arrive in onTouchEvent, which commits first.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                resetTouchState()
            }
            else -> {
            }
        }
        return isDragging || super.onInterceptTouchEvent(ev)
    }

    /**
     * A target at or past the end seeks to 0, not to the end; with a duration of 0, every target
     * becomes 0.
     */
    fun commitSeek() {
        videoWidget?.let {
            var endPosition = if (seekPosition >= it.videoDuration) 0L else seekPosition
            it.seekVideo(endPosition)
        }
    }

    /**
     * Must run on every up or cancel so that ancestors, swipe-back and the drawer are not left
     * locked after the gesture.
     */
    private fun resetTouchState() {
        activePointerId = INVALID_POINTER_ID
        isDragging = false
        isSeeking = false
        parent?.requestDisallowInterceptTouchEvent(false)
        mNestedChildCompat.isActive = false
        swipeBackLayout?.setIsSupportFullScreenBack(true)
        if (!fromProfile) {
            slideDrawerLayout?.setChildPriorHandleTouchEvent(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        // With seeking off, events go only to the touch delegate or the gesture detector. True is
        // returned for every event, so this view keeps the whole gesture.
        if (!isSeekable()) {
            if (touchDelegate?.onTouchEvent(event) != true) {
                // 走到这里，说明手动定位区域被关闭了；若 TouchDelegate 未处理，交给手势检测，不再传递给 super 的 onTouchEvent。
                gestureDetector.onTouchEvent(event)
            }
            return true
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)

                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                isDragging = false
                lastTouchX = event.getX(pointerIndex)
                lastTouchY = event.getY(pointerIndex)
                findSwipeViews(this)
                if (slideLeftForBackEnable && isInSwipeBackRect(lastTouchX.toInt(), lastTouchY.toInt())) {
                    lockChildTouch()
                } else if (slideRightForProfileEnable && isInSwipeRightRect(lastTouchX.toInt(), lastTouchY.toInt())) {
                    updateSlideRightEnable()
                } else if (slideCenterForProgressEnable && isInSlideCenterRect(lastTouchX.toInt(), lastTouchY.toInt())){
                    onSlideCenterStart(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerId = activePointerId
                if (activePointerId == INVALID_POINTER_ID) {
                    // We have not received a down event.
                    // Nothing to do with the move event.
                    return false
                }

                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }

                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)

                val dx = Math.abs(x - lastTouchX)
                val dy = Math.abs(y - lastTouchY)
                // Updated before the drag check, so startProgressSeek takes the current x as its
                // origin, and the first progress offset is 0.
                lastTouchX = x
                lastTouchY = y

                if (!isDragging && dx > mTouchSlop && dx > dy) {
                    if (slideCenterForProgressEnable && isInSlideCenterRect(x.toInt(), y.toInt())) {
                        isDragging = true
                        mNestedChildCompat.isActive = true
                        parent?.requestDisallowInterceptTouchEvent(true)
                        startProgressSeek()
                    }
                }
                if (isDragging) {
                    val videoWidget = videoWidget
                    val seekBar = seekBar
                    if (videoWidget != null && seekBar != null && isSeeking) {
                        val videoDuration = videoWidget.videoDuration
                        // Horizontal drag distance relative to the widget width maps to a seek offset
                        val seekScale = (lastTouchX - downTouchX) / videoWidget.measuredWidth
                        // Example: duration 60000, width 1080 and a 270 px drag to the right give
                        // a scale of 0.25 and an offset of 15000. From startProgress 50000 that
                        // makes 65000, which is clamped to 60000, and commitSeek then seeks to 0.
                        var position = (videoDuration * seekScale + startProgress).toLong()
                        seekPosition = if (position > videoDuration) {
                            videoDuration
                        } else if (position < 0) {
                            0
                        } else {
                            position
                        }
                        emitSlideTime(SlideTimeEvent.SlideProgress(seekPosition, videoDuration))
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                handlePointerUp(event)
                val activePointerId = activePointerId
                if (activePointerId == INVALID_POINTER_ID) {
                    return false
                }

                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                // Moves the last touch to the new active pointer so the next move does not measure
                // a false jump.
                lastTouchX = event.getX(pointerIndex)
                lastTouchY = event.getY(pointerIndex)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // SlideEnd also needs isDragging; reset runs whether or not a seek happened.
                if (isSeeking) {
                    commitSeek()
                    if (isDragging) {
                        emitSlideTime(SlideTimeEvent.SlideEnd(startProgress, seekPosition))
                    }
                }
                resetTouchState()
            }
            else -> {
            }
        }
        // The seek path does not swallow events: they still reach the touch delegate or the
        // gesture detector, so taps in the band still produce clicks.
        if (touchDelegate?.onTouchEvent(event) == true) {
            return true
        }
        gestureDetector.onTouchEvent(event)
        return true
    }
}
