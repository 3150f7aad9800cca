package app.utils.display

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Screen sizes and unit conversions from the device's display metrics, and a handler on the main thread for work that
 * must run there.
 */
object DensityUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val metrics: DisplayMetrics
        get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dpToPx(dp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dpIntToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    @JvmStatic
    fun spToPx(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)

    @JvmStatic
    fun px2dp(px: Float): Float = px / metrics.density

    @JvmStatic
    fun px2dp(px: Int): Float = px2dp(px.toFloat())

    @JvmStatic
    fun pxToDp(px: Float): Float = px2dp(px)

    @JvmStatic
    fun pxToDp(px: Int): Float = px2dp(px.toFloat())

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels

    /** How far a folded bottom panel moves down out of sight: the screen's height. */
    @JvmStatic
    fun getPanelBottomMargin(): Int = getScreenHeight()

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    /** The width of the screen in its natural orientation: the shorter side. */
    @JvmStatic
    fun getRealScreenWidth(): Int = minOf(metrics.widthPixels, metrics.heightPixels)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getDimension(context: Context, id: Int): Float = context.resources.getDimension(id)

    /** The width text takes when drawn in typeface at textSize pixels; a null size keeps the paint's default. */
    @JvmStatic
    fun measureTextWidth(text: String?, typeface: Typeface?, textSize: Float?): Float {
        val paint = Paint()
        paint.typeface = typeface
        if (textSize != null) {
            paint.textSize = textSize
        }
        return paint.measureText(text ?: "")
    }

    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /** Runs runnable at once when called on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
