/*
 * Shows a user description cut to a line limit, followed by a clickable suffix that raises the
 * limit and reveals more text when tapped. Limits come from attributes at construction.
 * setLayoutWidth() must then supply the width that buildLayout() measures candidate strings
 * against. setExpandableText() picks the case. With empty text it shows only a tappable
 * placeholder. Otherwise it shortens the text via trimToLines() so that the text plus the suffix
 * fit, then appends the suffix span.
 */
package com.lorvodex.matrix.v2.profile.newpage.widgets

import android.content.Context
import android.content.res.TypedArray
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.lorvodex.matrix.R
import com.lorvodex.xhstheme.R as XhsThemeR
import app.profile.span.ColorClickableSpan
import app.utils.StringUtils

/**
 * 显示用户描述的TextView，这里主要实现了动态变更文本的能力。
 *
 */
open class UserDescTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * An unset max-lines value reads as -1 and becomes 3. The expanded limit comes from
     * utv_maxLinesExpend, with 5 as the default.
     */
    fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        val avType: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.UserDescTextView)
        // Read Max Lines
        if (maxLines == -1) {
            maxLines = 3
        }
        mMaxLines = maxLines
        mExpandMaxLines = avType.getInt(R.styleable.UserDescTextView_utv_maxLinesExpend, 5)
        avType.recycle()
    }

    fun buildLayout(s: String): Layout {
        // Width left for text after padding and margins; e.g. 1080 with 16px padding and 20px
        // margins on each side gives 1008. mLayoutWidth starts at 0, so setLayoutWidth() must be
        // called first.
        var availableTextSpace = mLayoutWidth - paddingLeft - paddingRight
        val layoutParams = layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            availableTextSpace -= layoutParams.marginStart + layoutParams.marginEnd
        }
        return StaticLayout(s,
            paint,
            availableTextSpace,
            Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            false)
    }

    /**
     * Drops one trailing character at a time until the string plus the suffix fits in at most the
     * given number of lines, building a new layout at each step. An empty string is returned as
     * is.
     */
    fun trimToLines(s: String, lines: Int): String {
        var text: String = s
        var newLayout = buildLayout(text + mExpandText)
        while (newLayout.lineCount > lines) {
            val n = text.length - 1
            if (n == -1) return text
            text = text.substring(0, n)
            newLayout = buildLayout(text + mExpandText)
        }
        return text
    }

    fun setLayoutWidth(width: Int) {
        mLayoutWidth = width
    }

    fun setExpandableText(text: CharSequence?, expandableText: CharSequence?) {
        mRawText = text.toString()
        mExpandedText = expandableText.toString()
        val mMaxLines = this.mMaxLines
        if (mExpandableSpan == null) {
            buildExpandSpan()
        }
        // With no text but an expandable part, only the placeholder span is shown; with neither,
        // the text is set as given.
        if (text == null || text.isEmpty()) {
            if (expandableText != null && expandableText.isNotEmpty()) {
                if (mEmptyExpandableSpan == null) {
                    buildEmptyExpandSpan()
                }
                setText("")
                append(mEmptyExpandableSpan)
                // LinkMovementMethod lets the ClickableSpan receive taps.
                setMovementMethod(LinkMovementMethod.getInstance())
            } else {
                setText(text)
            }
        } else {
            if (expandableText != null && expandableText.isNotEmpty()) {
                val textStr: String = text.toString()
                if (mRawText != null) {
                    var formatText: String
                    val expandLayout = buildLayout(mRawText!!)
                    // If the raw text already fits, it is trimmed only so that the appended suffix
                    // adds no extra line.
                    if (mMaxLines == -1 || expandLayout.lineCount <= mMaxLines) {
                        formatText = trimToLines(text.toString(), expandLayout.lineCount)
                    } else {
                        // Otherwise the text is cut at the end of line mMaxLines, stripped of
                        // surrounding whitespace, and shortened until text plus suffix fit; e.g. a
                        // 5-line text with a limit of 3 keeps its first three lines, less enough
                        // characters for the suffix.
                        val expandText = text.subSequence(0, expandLayout.getLineEnd(mMaxLines - 1)).toString()
                        formatText = expandText.trim()
                        formatText = trimToLines(formatText, mMaxLines)
                    }
                    setText(formatText)
                    append(mExpandableSpan)
                    setMovementMethod(LinkMovementMethod.getInstance())
                }
            } else {
                setText(text)
            }
        }
    }

    fun buildEmptyExpandSpan() {
        val expandText = mEmptyExpandText
        mEmptyExpandableSpan = SpannableString(expandText)
        val cs = ColorClickableSpan(context,
            View.OnClickListener {
                // Tapping the placeholder raises the line limit and replaces the text with the
                // expandable text alone.
                super.setMaxLines(mExpandMaxLines)
                setText(mExpandedText)
            },
            XhsThemeR.color.xhsTheme_colorWhitePatch1,
            textSize)
        mEmptyExpandableSpan?.setSpan(cs, 0, expandText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    fun buildExpandSpan() {
        val expandText = mExpandText
        mExpandableSpan = SpannableString(expandText)
        val cs = ColorClickableSpan(context, View.OnClickListener {
            // Tapping the suffix raises the line limit and shows the raw text, then the expandable
            // text on a new line.
            super.setMaxLines(mExpandMaxLines)
            setText("$mRawText\n$mExpandedText")

        }, XhsThemeR.color.xhsTheme_colorWhitePatch1, textSize)
        mExpandableSpan?.setSpan(cs, 0, expandText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    private var mRawText: String? = null
    private var mExpandText: String = StringUtils.getString(R.string.matrix_profile_desc_more)
    private var mExpandedText: String? = null
    private val mEmptyExpandText = StringUtils.getString(R.string.matrix_profile_desc_empty_more)
    private var mExpandableSpan : SpannableString? = null
    private var mEmptyExpandableSpan : SpannableString? = null
    private var mLayoutWidth = 0

    private var mMaxLines = 3
    private var mExpandMaxLines = 5

    /**
     * This block sits after the field initializers, so the limits it reads are not overwritten by
     * their defaults.
     */
    init {
        readAttributes(attrs, defStyle)
    }
}
