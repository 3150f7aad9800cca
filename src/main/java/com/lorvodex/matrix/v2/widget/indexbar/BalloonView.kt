/*
 * Draws a text view as a filled gray balloon: a circle with a pointed tail toward the right,
 * holding a centered label. The labels "@" and "$" are replaced by white-tinted icons. `onMeasure`
 * enlarges the view and `onSizeChanged` records the final size. `positionAt` stores an anchor that
 * each `onDraw` uses to place the view left of that point. Until `positionAt` is called, the
 * anchor stays at 0,0.
 */
package com.lorvodex.matrix.v2.widget.indexbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lorvodex.matrix.R
import lib.common.matrix.shared.widget.drawable.toBitmap
import app.theme.ColorUtils
import lib.core.design.util.TextViewUtils

class BalloonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {
    private val paint: Paint = Paint()
    private val path: Path = Path()
    /**
     * This effect rounds the joints where the arc meets the tail lines.
     */
    private val cornerEffect = CornerPathEffect(20f)
    private val bounds = Rect()

    private val drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.matrix_ic_at_follow_user) as VectorDrawable
    }

    private val recentDrawable by lazy {
        resources.getDrawable(R.drawable.matrix_ic_recent_contact, null) as VectorDrawable
    }

    /**
     * These sizes come from `onMeasure` and `onSizeChanged` and supply the offsets used in
     * `onDraw`.
     */
    private var balloonWidth = 0
    private var balloonHeight = 0
    private var anchorX = 0f
    private var anchorY = 0f

    fun positionAt(positionX: Float, positionY: Float) {
        // Shifts left by 16dp in pixels; for example, `positionX` 200 at density 2 gives `x` 168,
        // which then becomes the anchor.
        x = positionX - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
        y = positionY
        anchorX = x
        anchorY = y
    }

    override fun onDraw(canvas: Canvas?) {
        // Places the right edge at the anchor, vertically centered on it; for example, `anchorX`
        // 168, `anchorY` 300 and size 150x127 give `x` 18 and `y` 237, since integer halving turns
        // 127 into 63.
        x = anchorX - balloonWidth
        y = anchorY - balloonHeight / 2
        // Despite its name, this holds the shorter side of the view, used as the circle's
        // diameter.
        val onePixel = minOf(height, width).toFloat()
        path.reset()
        // The arc sweeps clockwise from 45° to 315°, leaving the right side open. The line to the
        // right-middle edge forms the tail, and the fill closes the shape.
        path.arcTo(0f, 0f, onePixel, onePixel, 45f, 270f, true)
        paint.pathEffect = cornerEffect
        path.lineTo(width.toFloat(), (height / 2).toFloat())
        canvas?.drawPath(path, paint)
        // "@" and "$" are drawn as icons instead of text
        if (text == "@") {
            // Centers the icon at (`balloonHeight`/2, `balloonHeight`/2), which is the circle's
            // center when height is the shorter side.
            canvas?.drawBitmap(
                drawable.toBitmap(),
                balloonHeight / 2f - drawable.intrinsicWidth / 2f,
                balloonHeight / 2f - drawable.intrinsicHeight / 2f,
                paint
            )
        } else if (text == "$") {
            canvas?.drawBitmap(
                recentDrawable.toBitmap(),
                balloonHeight / 2f - recentDrawable.intrinsicWidth / 2f,
                balloonHeight / 2f - recentDrawable.intrinsicHeight / 2f,
                paint
            )
        } else {
            getPaint().getTextBounds(text.toString(), 0, text.length, bounds)
            canvas?.save()
            // Shifts the text so its measured width is centered on the circle; `super.onDraw`
            // still handles vertical placement.
            canvas?.translate(onePixel / 2 - bounds.width() / 2, 0f)
            super.onDraw(canvas)
            canvas?.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A measured 40x50 gives a size of 150 and a height of 127, from 127.5 truncated.
        val size = maxOf(measuredWidth, measuredHeight) + 100
        balloonWidth = size
        balloonHeight = (size * 0.85).toInt()
        setMeasuredDimension(balloonWidth, balloonHeight)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Once layout is done, the real size replaces the measured values that `onDraw` relies on.
        balloonWidth = width
        balloonHeight = height
    }

    /**
     * This runs after the property initializers, and touching the lazy drawables here loads them
     * at construction.
     */
    init {
        paint.isAntiAlias = true
        paint.typeface = TextViewUtils.getTypeface(context)
        paint.color = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel4)

        drawable.colorFilter =
            PorterDuffColorFilter(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite), PorterDuff.Mode.SRC_ATOP)

        recentDrawable.colorFilter =
            PorterDuffColorFilter(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite), PorterDuff.Mode.SRC_ATOP)

        // Applies the typeface to the text view itself, so `getTextBounds` in `onDraw` measures
        // with the same font that is drawn.
        typeface = TextViewUtils.getTypeface(context)
    }
}
