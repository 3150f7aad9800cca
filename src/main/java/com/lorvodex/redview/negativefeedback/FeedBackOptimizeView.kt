/*
 * Shows a dimmed full-screen overlay holding a feedback list with a small triangle pointer next to
 * an anchor view, and handles picking, expanding and closing that list. Callers chain the setters
 * to supply the interact and exit callbacks, the anchor, the row view and the items before the
 * view is attached. This order matters because onAttachedToWindow measures the list, places it
 * above or below the anchor through positionTriangle, then runs the show animation. Picking an
 * entry that has a sub-list swaps the items, animates the list to a computed height and keeps it
 * on the same side; onDismiss animates it back. A back key release or a tap outside the list asks
 * the interact callback to dismiss, and playDismissAnimation shrinks the popup before calling the
 * exit listener.
 */
package com.lorvodex.redview.negativefeedback

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.entities.feedback.FeedBackBean
import app.core.entities.feedback.FeedBackItem
import app.impression.ImpressionUtils
import storage.util.CrashLogger
import app.theme.ColorUtils
import app.utils.display.DensityUtils
import feedstream.feedback.FeedbackTypeBinder
import app.core.ui.feedback.listener.FeedbackDismissListener
import app.core.ui.feedback.listener.FeedbackItemClickListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.redview.R
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import com.lorvodex.redview.negativefeedback.item.DividerItemDecoration

class FeedBackOptimizeView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), FeedbackItemClickListener, FeedbackDismissListener {

    /**
     * Corner radius in pixels for the list's rounded background; all dp sizes here are converted
     * to pixels once, at construction.
     */
    private val cornerRadius = DensityUtils.dp2px(4f).toFloat()
    /**
     * Pixel gap between the anchor edge and the pointer, used in both placement directions.
     */
    private val gap = DensityUtils.dp2px(5f).toFloat()
    /**
     * Extra margin used only in the fits-below test of positionTriangle, not in the placement
     * itself.
     */
    private val spacing = DensityUtils.dp2px(10f).toFloat()
    /**
     * Pointer size in pixels, applied in setupTriangle; the placement math uses triangleHeight - 2
     * so the list and the pointer overlap slightly.
     */
    private val triangleWidth = DensityUtils.dp2px(23f)
    private val triangleHeight = DensityUtils.dp2px(11f)

    /**
     * Read from ViewConfiguration in init; any movement beyond it between down and up cancels the
     * outside-tap dismiss.
     */
    private var touchSlop: Int = 0
    /**
     * Raw screen coordinates of the last ACTION_DOWN, which each ACTION_MOVE is compared against.
     */
    private var downX: Int = 0
    private var downY: Int = 0
    private var tapPending: Boolean = false
    private val visibleRect = Rect()
    /**
     * These lateinit callbacks and views must be set through the chained setters before they are
     * read, or the read throws.
     */
    private lateinit var mFeedBackViewInteract: FeedStreamFeedBackView.FeedBackInteract
    private lateinit var mExitAnimationEndListener: FeedStreamFeedBackView.ExitListener
    private lateinit var mAnchorView: View
    private lateinit var mConvertView: View
    private var showAnimation = false
    private var animateOut = false
    private var offsetX: Int = 0
    private var offsetY: Int = 0
    /**
     * Single adapter shared by setupRecyclerView, setFeedBackList and the sub-list swap in
     * onItemClick.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * Natural list height measured in onAttachedToWindow; onDismiss animates back to it.
     */
    private var contentHeight: Int = 0
    /**
     * Height for the sub-list currently shown, computed in onItemClick; onDismiss starts its
     * collapse from this value.
     */
    private var targetHeight: Int = 0
    /**
     * Kept as a field so playDismissAnimation can ignore calls while it is still running.
     */
    private val exitAnimatorSet = AnimatorSet()
    /**
     * Inflation comes first because every setup step looks up child views by id.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.red_view_feedstream_feedback_optimize_layout, this)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        setupFocusAndKeys()
        setupBackground()
        setupTriangle()
        applyInitialHidden()
        setupRecyclerView()
    }
    fun setExitListener(completeListener: FeedStreamFeedBackView.ExitListener): FeedBackOptimizeView {
        this.mExitAnimationEndListener = completeListener
        return this
    }
    fun setFeedBackInteract(interact: FeedStreamFeedBackView.FeedBackInteract): FeedBackOptimizeView {
        this.mFeedBackViewInteract = interact
        return this
    }

    fun setAnchorView(anchor: View): FeedBackOptimizeView {
        this.mAnchorView = anchor
        return this
    }

    fun setConvertView(convertView: View): FeedBackOptimizeView {
        this.mConvertView = convertView
        return this
    }

    /**
     * Replaces the items of the list's adapter and redraws all rows; if the RecyclerView has no
     * MultiTypeAdapter, the list is left unchanged.
     */
    fun setFeedBackList(list: List<FeedBackItem>): FeedBackOptimizeView {
        val contentLayout = findViewById<RecyclerView>(R.id.feedBackContentLayout)
        val adapter = contentLayout.adapter as? MultiTypeAdapter
        if (adapter != null) {
            adapter.setItems(list)
            adapter.notifyDataSetChanged()
        }
        return this
    }

    fun setVisibleFlag(visible: Boolean): FeedBackOptimizeView {
        return this
    }

    /**
     * Collapses a shown sub-list by animating from targetHeight back to contentHeight, and
     * re-places the list at that height on its current side.
     */
    override fun onDismiss() {
        animateContentHeight(targetHeight, contentHeight)
        positionTriangle(true, contentHeight)
    }

    /**
     * Slides the list's y from its current value to targetY over 300 ms, so the list moves along
     * with a height change.
     */
    fun animateContentY(targetY: Float) {
        val contentView = findViewById<RecyclerView>(R.id.feedBackContentLayout)
        val animator = ValueAnimator.ofFloat(contentView.y, targetY)
        animator.addUpdateListener { animation ->
            val contentView = findViewById<RecyclerView>(R.id.feedBackContentLayout)
            contentView.y = animation.animatedValue as Float
        }
        animator.duration = 300
        animator.start()
    }
    /**
     * Rewrites the list's layout height, in pixels, on every frame over 300 ms; each write
     * triggers a new layout pass.
     */
    fun animateContentHeight(current: Int, target: Int) {
        val animator = ValueAnimator.ofInt(current, target)
        animator.addUpdateListener { animation ->
            val contentView = findViewById<RecyclerView>(R.id.feedBackContentLayout)
            val params = contentView.layoutParams
            params.height = animation.animatedValue as Int
            contentView.layoutParams = params
        }
        animator.duration = 300
        animator.start()
    }
    /**
     * An entry with no sub-list goes straight to the interact callback; otherwise the list shows
     * the sub-list and is re-placed on the same side with animation.
     */
    override fun onItemClick(position: Int, item: FeedBackBean) {
        if (item.feedBackAgainstList.isEmpty()) {
            mFeedBackViewInteract.onItemClick(position, item)
            return
        }
        adapter.setItems(item.feedBackAgainstList)
        adapter.notifyDataSetChanged()
        // First row 48 dp, each further row 60 dp: three entries give 48 + 2 × 60 = 168 dp, and
        // one entry gives 48 dp.
        targetHeight = DensityUtils.dp2px(48f) + DensityUtils.dp2px(60f) * (item.feedBackAgainstList.size - 1)
        animateContentHeight(contentHeight, targetHeight)
        positionTriangle(true, targetHeight)
    }
    // Places the content above the anchor when it would run past the bottom of the screen, otherwise below it
    fun positionTriangle(atClick: Boolean, contentHeight: Int) {
        // measure(0, 0) passes UNSPECIFIED specs, giving the pointer its natural size; the
        // pointer's x follows the anchor's left edge on screen.
        val location = IntArray(2)
        findViewById<TriangleView>(R.id.triangleView).measure(0, 0)
        mAnchorView.getLocationOnScreen(location)
        val contentHeightF = contentHeight.toFloat()
        findViewById<TriangleView>(R.id.triangleView).x = offsetX + location[0].toFloat()
        // On click or dismiss the side is kept: BOTTOM gravity on the pointer means the list sits
        // above the anchor, so only the list's y is animated to fit the new height.
        if (atClick) {
            val direction = findViewById<TriangleView>(R.id.triangleView).gravity
            if (direction == Gravity.BOTTOM) {
                layoutAboveAnchor(location, contentHeightF, true)
            } else {
                layoutBelowAnchor(location, true)
            }
            return
        }
        // onRestoreAnchor fires only on the initial placement, never on later click or dismiss
        // repositioning.
        mFeedBackViewInteract.onRestoreAnchor()
        // When the row passes the full-visibility check, the anchor is shifted by visibleHeight
        // before placing; the location is read again after each shift so placement uses the moved
        // position.
        if (ImpressionUtils.checkVisibleRatio(mConvertView, 1.0f)) {
            val convertViewRect = Rect()
            val convertViewVisibleHeight = if (mConvertView.getLocalVisibleRect(convertViewRect)) {
                convertViewRect.height()
            } else {
                0
            }

            mConvertView.getHitRect(convertViewRect)
            val convertViewHeightPx = convertViewRect.height().toFloat()
            // Half the row's hit height minus half its locally visible height. For example, a row
            // 300 px tall with 200 px visible gives 150 - 100 = 50 px, while a fully visible row
            // gives 0.
            val visibleHeight = (convertViewHeightPx / 2.0f) - (convertViewVisibleHeight / 2.0f)
            // Lowest point the popup would reach if placed below the anchor. With 3x density: 1500
            // + 60 + 15 + 400 + 31 + 30 = 2036 px, which is past a 1920 px screen, so the list
            // goes above.
            val anchorBottom = location[1] + mAnchorView.height + gap + contentHeightF + (triangleHeight - 2.0f) + spacing
            if (anchorBottom > DensityUtils.getScreenHeight()) {
                // Moving up subtracts visibleHeight from the current translation, whereas the
                // below branch replaces the translation with visibleHeight.
                mAnchorView.translationY = mAnchorView.translationY - visibleHeight
                mAnchorView.getLocationOnScreen(location)
                layoutAboveAnchor(location, contentHeightF, false)
            } else {
                mAnchorView.translationY = visibleHeight
                mAnchorView.getLocationOnScreen(location)
                layoutBelowAnchor(location, false)
            }
        } else {
            // Same fit test as above, but the anchor is not shifted.
            val anchorBottom = location[1] + mAnchorView.height + gap + contentHeightF + (triangleHeight - 2.0f) + spacing
            if (anchorBottom > DensityUtils.getScreenHeight()) {
                layoutAboveAnchor(location, contentHeightF, false)
            } else {
                layoutBelowAnchor(location, false)
            }
        }
    }
    /**
     * List y = anchor top + offsetY - gap - contentHeight - (triangleHeight - 2), and pointer y =
     * anchor top + offsetY - gap - triangleHeight - 2. The pointer's tip therefore ends gap + 2 px
     * above the anchor and overlaps the list's lower edge by 4 px. BOTTOM gravity records the side
     * for later click placement.
     */
    fun layoutAboveAnchor(location: IntArray, contentHeight: Float, animate: Boolean) {
        if (animate) {
            animateContentY(location[1] + offsetY - gap - contentHeight - (triangleHeight - 2.0f))
        } else {
            val contentView = findViewById<RecyclerView>(R.id.feedBackContentLayout)
            contentView.y = location[1] + offsetY - gap - contentHeight - (triangleHeight - 2.0f)
        }
        val triangleView = findViewById<TriangleView>(R.id.triangleView)
        triangleView.y = location[1] + offsetY - gap - triangleHeight - 2.0f
        findViewById<TriangleView>(R.id.triangleView).gravity = Gravity.BOTTOM
    }
    /**
     * The pointer starts gap below the anchor's bottom, and the list starts triangleHeight - 2
     * below that, overlapping the pointer by 2 px; TOP gravity records that the list is below.
     */
    fun layoutBelowAnchor(location: IntArray, animate: Boolean) {
        if (animate) {
            animateContentY(offsetY + location[1] + gap + mAnchorView.height + (triangleHeight - 2.0f))
        } else {
            val contentView = findViewById<RecyclerView>(R.id.feedBackContentLayout)
            contentView.y = offsetY + location[1] + gap + mAnchorView.height + (triangleHeight - 2.0f)
        }
        val triangleView = findViewById<TriangleView>(R.id.triangleView)
        triangleView.y = offsetY + location[1] + gap + mAnchorView.height
        findViewById<TriangleView>(R.id.triangleView).gravity = Gravity.TOP
    }
    /**
     * Must be set before attach, since onAttachedToWindow runs playShowAnimation, which returns at
     * once when the flag is false.
     */
    fun setShowAnimation(showAnimation: Boolean): FeedBackOptimizeView {
        this.showAnimation = showAnimation
        return this
    }

    /**
     * The pivot is set to the pointer's x and y so the popup grows out of it; alpha and scale rise
     * from 0 to 1 together over 200 ms on the root popup layout.
     */
    fun playShowAnimation() {
        if (!showAnimation) {
            return
        }
        findViewById<FrameLayout>(R.id.rootPopupLayout).pivotX = findViewById<TriangleView>(R.id.triangleView).x
        findViewById<FrameLayout>(R.id.rootPopupLayout).pivotY = findViewById<TriangleView>(R.id.triangleView).y
        val alphaAnimator = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.rootPopupLayout), "alpha", 0f, 1f)
        val scaleXAnimator = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.rootPopupLayout), "scaleX", 0f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.rootPopupLayout), "scaleY", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 200
        animatorSet.start()
    }

    fun setAnimateOut(animateOut: Boolean): FeedBackOptimizeView {
        this.animateOut = animateOut
        return this
    }

    fun isAnimateOut(): Boolean {
        return animateOut
    }

    /**
     * Runs only when animateOut is set and no exit animation is active. Alpha and scale of the
     * root layout fall from 1 to 0 over 200 ms around the pointer, and the exit listener's
     * onDismiss runs when the animation ends.
     */
    fun playDismissAnimation() {
        if (!animateOut) {
            return
        }
        if (exitAnimatorSet.isRunning) {
            return
        }
        findViewById<FrameLayout>(R.id.rootPopupLayout).pivotX = findViewById<TriangleView>(R.id.triangleView).x
        findViewById<FrameLayout>(R.id.rootPopupLayout).pivotY = findViewById<TriangleView>(R.id.triangleView).y
        val alphaAnimator = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.rootPopupLayout), "alpha", 1f, 0f)
        val scaleXAnimator = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.rootPopupLayout), "scaleX", 1f, 0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.rootPopupLayout), "scaleY", 1f, 0f)
        exitAnimatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
        exitAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                mExitAnimationEndListener.onDismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        exitAnimatorSet.duration = 200
        exitAnimatorSet.start()
    }
    /**
     * White rounded-rect drawable for the list, in the same colour setupTriangle gives the
     * pointer.
     */
    fun setupBackground() {
        val background = GradientDrawable()
        background.cornerRadius = cornerRadius
        background.setColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite))
        val contentView = findViewById<RecyclerView>(R.id.feedBackContentLayout)
        contentView.background = background
    }

    /**
     * Binder clicks go to the interact callback with position 0, and any stream error goes to
     * CrashLogger. The subscription uses ScopeProvider.UNBOUND, so it is not tied to this view's
     * lifecycle.
     */
    fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.feedBackContentLayout)
        val adapter = this.adapter
        val binder = FeedbackTypeBinder()
        binder.clickItemEvent.`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe({ bean -> mFeedBackViewInteract.onItemClick(0, bean) }, CrashLogger::reportError)
        adapter.register(FeedBackItem::class.java, binder)
        recyclerView.adapter = adapter
        // A 1 dp divider with a 10 dp left inset, both converted with the system display metrics.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, R.color.xhsTheme_colorGrayLevel5,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt(),
                Rect(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt(), 0, 0, 0)))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // No item animator, so notifyDataSetChanged swaps rows at once while the height animates.
        recyclerView.itemAnimator = null
    }

    /**
     * Dims the screen behind the popup and takes focus so key events reach this view; the back key
     * dismisses on release, and its press is left unhandled.
     */
    fun setupFocusAndKeys() {
        setBackgroundColor(resources.getColor(R.color.red_view_color_7f000000))
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    mFeedBackViewInteract.onDismiss()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Sizes the pointer from the pixel constants and paints it white to join the list background.
     */
    fun setupTriangle() {
        val params = findViewById<TriangleView>(R.id.triangleView).layoutParams as LayoutParams
        params.width = triangleWidth
        params.height = triangleHeight
        findViewById<TriangleView>(R.id.triangleView).layoutParams = params
        findViewById<TriangleView>(R.id.triangleView).setColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite))
    }

    fun applyInitialHidden() {
        if (showAnimation) {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
        }
    }

    /**
     * Measures the list with unspecified width and height to get its natural height, places it,
     * then starts the show animation. Placement must come first because the animation pivots on
     * the pointer's position.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        findViewById<RecyclerView>(R.id.feedBackContentLayout).measure(widthSpec, widthSpec)
        contentHeight = findViewById<RecyclerView>(R.id.feedBackContentLayout).measuredHeight
        positionTriangle(false, contentHeight)
        playShowAnimation()
    }

    // A tap outside the content list dismisses the popup
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw screen coordinates keep the down, move and up positions comparable with each other
        // and with the list's on-screen rect.
        val action = event.actionMasked
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        // Claiming the down event makes the later move and up events reach this view.
        if (action == MotionEvent.ACTION_DOWN) {
            downX = x
            downY = y
            tapPending = true
            return true
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                tapPending = false
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // A gesture that moved past the slop is swallowed without dismissing.
            if (!tapPending) {
                return true
            }
            // visibleRect is reused; an up inside the visible list goes to the default handler,
            // and anywhere else dismisses.
            findViewById<RecyclerView>(R.id.feedBackContentLayout).getGlobalVisibleRect(visibleRect)
            if (visibleRect.contains(x, y)) {
                return super.onTouchEvent(event)
            } else {
                mFeedBackViewInteract.onDismiss()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
