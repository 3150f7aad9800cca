package com.lorvodex.redview.negativefeedback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.entities.feedback.FeedBackBean
import app.core.ui.feedback.listener.FeedbackItemClickListener
import app.theme.ColorUtils
import com.lorvodex.redview.R
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import com.lorvodex.redview.negativefeedback.itembinder.FeedBackItemBinder

/**
 * The plain "not interested" popup of a feed card: the reasons listed in a white box under the anchor, over a dimmed
 * cover. A tapped reason goes to the interact callback; a tap outside the box or Back dismisses. Its two callbacks
 * are shared with [FeedBackOptimizeView].
 */
class FeedStreamFeedBackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), FeedbackItemClickListener {

    /** What the popup's host does with a chosen reason, a dismiss, and the anchor it moved. */
    interface FeedBackInteract {
        fun onDismiss()

        fun onItemClick(index: Int, feedBackBean: FeedBackBean)

        fun onRestoreAnchor()
    }

    /** Told when the popup's exit has finished, so the host can remove it. */
    interface ExitListener {
        fun onDismiss()
    }

    private val adapter = MultiTypeAdapter()
    private val contentView = RecyclerView(context)
    private val visibleRect = Rect()
    private var interact: FeedBackInteract? = null
    private var exitListener: ExitListener? = null
    private var anchorView: View? = null
    private var convertView: View? = null
    private var showAnimation = false
    private var animateOut = false

    init {
        setBackgroundColor(resources.getColor(R.color.red_view_color_7f000000))
        adapter.register(FeedBackBean::class.java, FeedBackItemBinder(this))
        contentView.adapter = adapter
        contentView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        contentView.setBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite))
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        isFocusable = true
        isFocusableInTouchMode = true
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                interact?.onDismiss()
                true
            } else {
                false
            }
        }
    }

    fun setAnchorView(anchor: View): FeedStreamFeedBackView = apply { anchorView = anchor }

    fun setConvertView(view: View): FeedStreamFeedBackView = apply { convertView = view }

    fun setFeedBackInteract(listener: FeedBackInteract): FeedStreamFeedBackView = apply { interact = listener }

    fun setExitListener(listener: ExitListener): FeedStreamFeedBackView = apply { exitListener = listener }

    fun setShowAnimation(show: Boolean): FeedStreamFeedBackView = apply { showAnimation = show }

    fun setAnimateOut(animate: Boolean): FeedStreamFeedBackView = apply { animateOut = animate }

    fun isAnimateOut(): Boolean = animateOut

    /** Fades the box out, then tells the exit listener, which removes the popup. */
    fun playDismissAnimation() {
        val exit = ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f).setDuration(200)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                exitListener?.onDismiss()
            }
        })
        exit.start()
    }

    fun setVisibleFlag(visible: Boolean): FeedStreamFeedBackView = this

    fun setFeedBackList(list: List<FeedBackBean>): FeedStreamFeedBackView {
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
        return this
    }

    override fun onItemClick(position: Int, itemBean: FeedBackBean) {
        interact?.onItemClick(position, itemBean)
    }

    /** The box opens just under the anchor; the anchor is first put back where its card holds it. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestFocus()
        interact?.onRestoreAnchor()
        anchorView?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            contentView.y = (location[1] + it.height).toFloat()
        }
        if (showAnimation) {
            ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).setDuration(200).start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            contentView.getGlobalVisibleRect(visibleRect)
            if (!visibleRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                interact?.onDismiss()
            }
        }
        return true
    }
}
