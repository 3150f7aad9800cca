package com.lorvodex.redview.easyfloat.widget.activityfloat

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.common.widgets.floating.config.FloatConfig

/**
 * A view that floats over a page's content and follows the finger when dragged, kept inside its parent. Its content
 * is the layout that [getLayoutId] names, inflated by [initLayout] and handed to [initView].
 */
abstract class AbstractDragFloatingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    var config: FloatConfig = FloatConfig()

    private var lastX = 0f
    private var lastY = 0f

    abstract fun getLayoutId(): Int?

    abstract fun initView(view: View)

    /** Inflates the content layout, if one is named, in place of the current content. */
    fun initLayout(context: Context) {
        val layoutId = getLayoutId() ?: return
        removeAllViews()
        initView(LayoutInflater.from(context).inflate(layoutId, this, true))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val parentView = parent as? View
                val maxX = ((parentView?.width ?: 0) - width).coerceAtLeast(0).toFloat()
                val maxY = ((parentView?.height ?: 0) - height).coerceAtLeast(0).toFloat()
                x = (x + event.rawX - lastX).coerceIn(0f, maxX)
                y = (y + event.rawY - lastY).coerceIn(0f, maxY)
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        return true
    }
}
