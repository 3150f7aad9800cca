/*
 * Draws a prebuilt text Layout directly on a View and measures itself to that layout's size,
 * falling back to View's default measuring when none is set. Touches on Spannable text are
 * hit-tested against the layout, so a ClickableSpan under the finger claims the gesture and fires
 * on release.
 */
package com.lorvodex.redview.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

open class StaticLayoutTextView : View {
    private var layout: Layout? = null
    /**
     * Last size passed to setLayout; used only to decide whether a new layout needs a relayout.
     */
    private var layoutWidth: Int = 0
    private var layoutHeight: Int = 0

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    fun handleLinkTouch(buffer: Spannable, event: MotionEvent, layout: Layout): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN) {

            val x = event.x.toInt()
            // Finds the line at the touch's y, then the character offset on that line nearest its
            // x.
            val line = layout.getLineForVertical(event.y.toInt())
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                // DOWN also returns true so the view keeps receiving the gesture; only UP fires
                // the first span.
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(this)
                }
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        layout?.draw(canvas, null, null, 0)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (layout) {
            null -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            else -> setMeasuredDimension(layout!!.width, layout!!.height)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled: Boolean
        val res = super.onTouchEvent(event)

        //处理Span点击事件
        handled = when {
            layout == null -> false
            layout!!.text is Spannable -> handleLinkTouch((layout!!.text as Spannable), event, layout!!)
            else -> false
        }
        // A span hit overrides the default result; otherwise View's own handling decides.
        return when {
            handled -> true
            else -> res
        }
    }

    fun setLayout(layout: Layout?) {
        // A null layout is ignored, keeping the previous one.
        if (layout != null) {
            this.layout = layout
            //fixToLatestLayout
            if (layout.width != this.layoutWidth || layout.height != this.layoutHeight) {
                this.layoutWidth = layout.width
                this.layoutHeight = layout.height
                requestLayout()
            }
        }
    }
}
