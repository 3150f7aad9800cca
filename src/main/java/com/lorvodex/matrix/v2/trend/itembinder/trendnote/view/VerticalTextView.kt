/*
 * Lays a string out as a column. setVerticalText stores the text and asks for a new measure and
 * draw, onMeasure sizes the view from the character count and the paint's font spacing, and onDraw
 * steps down by that same spacing.
 */
package com.lorvodex.matrix.v2.trend.itembinder.trendnote.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * A text drawn top to bottom, one character a line: the hint at the end of a card's strip that a
 * pull shows more. With the shadow on, a soft shadow is drawn under the letters.
 */
class VerticalTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        // Scaled pixels follow the user's font scale; at a scaled density of 3.0 this is 36px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        textAlign = Paint.Align.CENTER
    }

    var verticalText: String = ""
        private set

    fun setVerticalText(text: String) {
        if (text != verticalText) {
            verticalText = text
            // The height depends on the character count, so new text needs a new measure as well
            // as a redraw.
            requestLayout()
            invalidate()
        }
    }

    fun setDrawShadow(drawShadow: Boolean) {
        if (drawShadow) paint.setShadowLayer(2f, 0f, 1f, Color.LTGRAY) else paint.clearShadowLayer()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val lineHeight = paint.fontSpacing
        val width = paint.textSize.toInt() + paddingLeft + paddingRight
        // Five characters at 42px font spacing ask for 210px plus padding; an empty text asks for
        // just the padding.
        val height = (lineHeight * verticalText.length).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        // ascent() is negative, so subtracting it puts the first baseline one ascent below the top
        // padding.
        var y = paddingTop - paint.ascent()
        for (letter in verticalText) {
            canvas.drawText(letter.toString(), x, y, paint)
            y += paint.fontSpacing
        }
    }
}
