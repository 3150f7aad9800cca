/*
 * Turns a markup string into a StaticLayout of at most two lines, ellipsized at the end, drawn in
 * a cached bold typeface at one fixed width derived from the screen. The text first goes through a
 * shared span parser that has an emoji handler. The parsed result then feeds StaticLayout.Builder
 * on API 23 and up, or a reflected StaticLayout constructor on older releases. Typeface, width and
 * parser are held by the singleton and reused by every call.
 */
package app.text.cache

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import app.ui.util.ErrorReporter
import app.text.span.tag.SpanTextParser
import app.richtext.tag.EmojiHandler
import com.lorvodex.utils.XYUtilsCenter
import java.lang.reflect.InvocationTargetException
import app.utils.display.DensityUtils
import lib.core.design.util.TextViewUtils

object TextLayoutHelper {

    private val fontCache by lazy {
        TextViewUtils.getTypeface(XYUtilsCenter.getApp(), Typeface.BOLD)
    }

    /**
     * Half of the screen width in dp minus 18, less 20, converted back to px; a 360 dp screen
     * gives (360 - 18) / 2 - 20 = 151 dp. It is computed once when the object is initialized.
     */
    private val textWidth =
        DensityUtils.dpToPx((DensityUtils.pxToDp(DensityUtils.getScreenWidth()) - 18) / 2.0f - 20)

    private val richParserManager: SpanTextParser = SpanTextParser(XYUtilsCenter.getApp(), false)
                .apply {
                    addHandler(EmojiHandler(XYUtilsCenter.getApp()))
                }

    /**
     * JvmOverloads gives Java callers the 15 sp text size and 4 dp extra line spacing defaults.
     */
    @JvmOverloads
    fun buildLayout(text: String, color: Int, textSize: Float = DensityUtils.spToPx(15f), lineSpacing: Float = DensityUtils.dpToPx(4f).toFloat()): StaticLayout? {
        val tp = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // Without an application the paint keeps its default density.
        XYUtilsCenter.getApp()?.let {
            tp.density = it.resources.displayMetrics.density
        }
        tp.textSize = textSize
        tp.typeface = fontCache
        tp.color = color

        // If parsing throws StringIndexOutOfBoundsException, this empty builder stays, so the
        // layout is built over no text rather than the raw string; other exceptions propagate.
        var richText = SpannableStringBuilder()
        try {
            richText = richParserManager.parse(XYUtilsCenter.getApp(), text)
        } catch (e: StringIndexOutOfBoundsException) {
            ErrorReporter.report(e)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(richText, 0, richText.length, tp, textWidth)
                    .setMaxLines(2)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setLineSpacing(lineSpacing, 1.0f)
                    .setIncludePad(true)
                    .build()
        } else {
            // Below API 23 the constructor that takes a max line count is reached through reflection
            try {
                val constructor = Class.forName(StaticLayout::class.java.name).getConstructor(
                        CharSequence::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        TextPaint::class.java,
                        Int::class.javaPrimitiveType,
                        Layout.Alignment::class.java,
                        TextDirectionHeuristic::class.java,
                        Float::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        TextUtils.TruncateAt::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType)
                // A spacing multiplier of 1.0 with lineSpacing as the additive amount matches the
                // builder branch. The second textWidth is the ellipsizing width and 2 is the line
                // cap.
                return constructor.newInstance(
                        richText,
                        0,
                        richText.length,
                        tp,
                        textWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        TextDirectionHeuristics.FIRSTSTRONG_LTR,
                        1.0f,
                        lineSpacing,
                        true,
                        TextUtils.TruncateAt.END,
                        textWidth,
                        2) as StaticLayout
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
        // Reached only when a reflection step fails, so callers must handle null.
        return null
    }

}
