/*
 * Builds a title bar row with a left icon, left text, title, right text and right icon, all styled
 * from the ActionBarCommon XML attributes. initAttributes copies each attribute, or a resource
 * default, into a private field. createTitleBarChild then inflates the row layout and pushes every
 * field onto its view through the five update functions. The public setters write the field first
 * and then reapply it to the inflated row, so a value set before inflation still takes effect once
 * the row exists. Views are looked up by id in titleBarChild on each call, and every lookup is
 * null-safe.
 */
package com.lorvodex.redview.acitonbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.lorvodex.redview.R
import io.reactivex.Observable
import app.theme.ColorUtils
import app.utils.rx.ViewClicks
import app.utils.view.ViewUtils2

open class ActionBarCommon @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.ActionBarCommonStyle,
        defStyleRes: Int = R.style.ActionBarCommonDefault) : ActionBarEx(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Tint for the left icon, kept so that updateLeftIcon reapplies it after the icon resource
     * changes or the row is rebuilt.
     */
    @ColorInt
    private var leftIconColor: Int = 0

    /**
     * Tints the current icon at once if the row exists, and stores the colour for later
     * updateLeftIcon calls.
     */
    fun setLeftIconColorFilter(@ColorInt color: Int) {
        titleBarChild?.findViewById<ActionIconView>(R.id.iv_left)?.setColorFilter(color)
        leftIconColor = color
    }

    /**
     * Pixel values truncated from attribute dimensions in initAttributes; they stay zero until
     * then.
     */
    private var leftIconPadding: Int = 0

    private var leftIconMarginLeft: Int = 0
    private var leftTextColor: Int = 0

    fun setLeftTextColor(@ColorInt color: Int) {
        titleBarChild?.findViewById<TextView>(R.id.tv_left)?.run {
            setTextColor(color)
        }
        leftTextColor = color
    }

    private var leftTextPaddingLeft: Int = 0
    private var leftTextPaddingRight: Int = 0
    private var leftTextSize: Float = 0f
    /**
     * Zero means no left icon: updateLeftIcon hides the view unless this is positive.
     */
    private var leftIconRes: Int = 0

    /**
     * Storing before updating means a call made while titleBarChild is null is not lost, because
     * createTitleBarChild applies the stored resource later.
     */
    fun setLeftIcon(leftIconRes: Int) {
        this.leftIconRes = leftIconRes
        updateLeftIcon()
    }

    /**
     * 左边的名称
     */
    private var leftText: String? = null

    fun setLeftText(leftText: String) {
        this.leftText = leftText
        updateLeftText()
    }

    @ColorInt
    private var rightIconColor: Int = 0

    fun setRightIconColorFilter(@ColorInt color: Int) {
        titleBarChild?.findViewById<ActionIconView>(R.id.iv_right)?.setColorFilter(color)
        rightIconColor = color
    }

    private var rightIconPadding: Int = 0
    private var rightIconMarginRight: Int = 0

    private var rightTextColor: Int = 0

    fun setRightTextColor(@ColorInt color: Int) {
        titleBarChild?.findViewById<TextView>(R.id.tv_right)?.run {
            setTextColor(color)
        }
        rightTextColor = color
    }

    private var rightTextPaddingLeft: Int = 0
    private var rightTextPaddingRight: Int = 0
    private var rightTextSize: Float = 0f

    private var rightIconRes: Int = 0

    fun setRightIcon(rightIconRes: Int) {
        this.rightIconRes = rightIconRes
        updateRightIcon()
    }

    private var rightText: String? = null

    fun setRightText(rightText: String) {
        this.rightText = rightText
        updateRightText()
    }

    /**
     * Upper bound in pixels for the title width, applied as the TextView maxWidth.
     */
    private var titleTextMaxWidth: Int = 0
    private var titleTextColor: Int = 0

    fun setTitleColor(@ColorInt color: Int) {
        titleBarChild?.findViewById<TextView>(R.id.tv_title)?.run {
            setTextColor(color)
        }
        titleTextColor = color
    }

    private var titleTextSize: Float = 0.toFloat()
    private var titleText: String? = null

    fun setTitleText(title: String) {
        titleText = title
        updateTitle()
    }

    /**
     * These click streams are built once, during construction, from whatever titleBarChild holds
     * at that moment, so a row inflated or replaced afterwards is not wired into them.
     */
    val leftIconClicks: Observable<Unit> = ViewClicks.clicks(titleBarChild?.findViewById<ActionIconView>(R.id.iv_left))
    val leftTextClicks: Observable<Unit> = ViewClicks.clicks(titleBarChild?.findViewById<TextView>(R.id.tv_left))

    val rightIconClicks: Observable<Unit> = ViewClicks.clicks(titleBarChild?.findViewById<ActionIconView>(R.id.iv_right))
    val rightTextClicks: Observable<Unit> = ViewClicks.clicks(titleBarChild?.findViewById<TextView>(R.id.tv_right))
    val titleTextClicks: Observable<Unit> = ViewClicks.clicks(titleBarChild?.findViewById<TextView>(R.id.tv_title))

    /**
     * No bounds are set here, so each drawable passed in needs its bounds set beforehand, since
     * setCompoundDrawables uses them as given.
     */
    fun setRightTextCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        titleBarChild?.findViewById<TextView>(R.id.tv_right)?.setCompoundDrawables(left, top, right, bottom)
    }

    fun setRightTextBackground(bg: Drawable, l: Int, t: Int, r: Int, b: Int) {
        titleBarChild?.findViewById<TextView>(R.id.tv_right)?.run {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackground(bg)
            // Padding is set after setBackground because a background drawable with its own
            // padding replaces the view's padding; this order keeps l, t, r and b.
            setPadding(l, t, r, b)
        }
    }

    /**
     * Reads every attribute into its field, falling back to dimension and theme colour resources.
     * Dimensions come back in pixels and are truncated by toInt, so 12.7px becomes 12. Text sizes
     * stay Float and are later applied with COMPLEX_UNIT_PX, so they are not scaled a second time.
     */
    override fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        super.initAttributes(attrs, defStyleAttr, defStyleRes)
        val a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarCommon, defStyleAttr, defStyleRes)
        val titleTextMaxWidth = context.resources.getDimension(R.dimen.title_bar_title_text_max_width_def)
        val iconPaddingDef = context.resources.getDimension(R.dimen.title_bar_icon_padding_def)

        val textSizeDef = context.resources.getDimension(R.dimen.title_bar_text_size_def)
        val textPaddingLeftDef = context.resources.getDimension(R.dimen.title_bar_text_padding_left_def)
        val textPaddingRightDef = context.resources.getDimension(R.dimen.title_bar_text_padding_right_def)
        val titleTextSizeDef = context.resources.getDimension(com.lorvodex.xhstheme.R.dimen.xhs_theme_text_16)
        val iconColorDef = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel4)
        val textColorDef = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1)
        val titleColorDef = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1)

        leftText = a.getString(R.styleable.ActionBarCommon_abc_leftText)
        leftTextSize = a.getDimension(R.styleable.ActionBarCommon_abc_leftTextSize, textSizeDef)
        leftTextColor = a.getColor(R.styleable.ActionBarCommon_abc_leftTextColor, textColorDef)
        leftTextPaddingLeft = a.getDimension(R.styleable.ActionBarCommon_abc_leftTextPaddingLeft, textPaddingLeftDef).toInt()
        leftTextPaddingRight = a.getDimension(R.styleable.ActionBarCommon_abc_leftTextPaddingRight, textPaddingRightDef).toInt()
        leftIconRes = a.getResourceId(R.styleable.ActionBarCommon_abc_leftIconRes, 0)
        leftIconColor = a.getColor(R.styleable.ActionBarCommon_abc_leftIconColor, iconColorDef)
        leftIconPadding = a.getDimension(R.styleable.ActionBarCommon_abc_leftIconPadding, iconPaddingDef).toInt()
        // Icon margins fall back to 0 rather than to a resource default.
        leftIconMarginLeft = a.getDimension(R.styleable.ActionBarCommon_abc_leftIconMarginLeft, 0f).toInt()

        rightText = a.getString(R.styleable.ActionBarCommon_abc_rightText)
        rightTextSize = a.getDimension(R.styleable.ActionBarCommon_abc_rightTextSize, textSizeDef)
        rightTextColor = a.getColor(R.styleable.ActionBarCommon_abc_rightTextColor, textColorDef)
        rightTextPaddingLeft = a.getDimension(R.styleable.ActionBarCommon_abc_rightTextPaddingLeft, textPaddingLeftDef).toInt()
        rightTextPaddingRight = a.getDimension(R.styleable.ActionBarCommon_abc_rightTextPaddingRight, textPaddingRightDef).toInt()
        rightIconRes = a.getResourceId(R.styleable.ActionBarCommon_abc_rightIconRes, 0)
        rightIconColor = a.getColor(R.styleable.ActionBarCommon_abc_rightIconColor, iconColorDef)
        rightIconPadding = a.getDimension(R.styleable.ActionBarCommon_abc_rightIconPadding, iconPaddingDef).toInt()
        rightIconMarginRight = a.getDimension(R.styleable.ActionBarCommon_abc_rightIconMarginRight, 0f).toInt()

        titleText = a.getString(R.styleable.ActionBarCommon_abc_titleText)
        titleTextSize = a.getDimension(R.styleable.ActionBarCommon_abc_titleTextSize, titleTextSizeDef)
        titleTextColor = a.getColor(R.styleable.ActionBarCommon_abc_titleTextColor, titleColorDef)
        // The this qualifier is needed because the local val of the same name holds the resource
        // default.
        this.titleTextMaxWidth = a.getDimension(R.styleable.ActionBarCommon_abc_titleTextMaxWidth, titleTextMaxWidth).toInt()

        // The TypedArray is recycled only after the last read, since it must not be read once
        // recycled.
        a.recycle()
    }

    override fun createTitleBarChild(): View? {
        // Inflated without a parent, so the root gets its layout params from whichever view adds
        // the returned child.
        titleBarChild = View.inflate(context, R.layout.red_view_action_bar_common, null) as RelativeLayout
        // The five updates fill the freshly inflated views from the fields set by initAttributes
        // or by earlier setter calls.
        updateLeftIcon()
        updateLeftText()
        updateTitle()
        updateRightIcon()
        updateRightText()
        return titleBarChild
    }

    /**
     * The margin is applied whether or not the icon is shown. The cast requires the icon's parent
     * in the layout to be a LinearLayout.
     */
    fun updateLeftIcon() {
        titleBarChild?.findViewById<ActionIconView>(R.id.iv_left)?.run {

            val layoutParams = getLayoutParams() as LinearLayout.LayoutParams
            layoutParams.leftMargin = leftIconMarginLeft
            setLayoutParams(layoutParams)
            // Resource id 0 is the attribute default and hides the icon. The image cast assumes
            // ActionIconView extends AppCompatImageView.
            if (leftIconRes > 0) {
                ViewUtils2.show(this)
                val iconPadding = leftIconPadding
                setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                (this as androidx.appcompat.widget.AppCompatImageView).setImageResource(leftIconRes)
                setColorFilter(leftIconColor)
            } else {
                ViewUtils2.hide(this)
            }
        }
    }

    /**
     * A null or empty leftText hides the view. Vertical padding is forced to 0, and only the left
     * and right padding come from attributes.
     */
    fun updateLeftText() {
        titleBarChild?.findViewById<TextView>(R.id.tv_left)?.run {
            if (!TextUtils.isEmpty(leftText)) {
                ViewUtils2.show(this)
                text = leftText
                setTextColor(leftTextColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize)
                setPadding(leftTextPaddingLeft, 0, leftTextPaddingRight, 0)
            } else {
                ViewUtils2.hide(this)
            }
        }
    }

    /**
     * Mirrors updateLeftIcon for the right side, using rightMargin in place of leftMargin.
     */
    fun updateRightIcon() {
        titleBarChild?.findViewById<ActionIconView>(R.id.iv_right)?.run {

            val layoutParams = getLayoutParams() as LinearLayout.LayoutParams
            layoutParams.rightMargin = rightIconMarginRight
            setLayoutParams(layoutParams)

            if (rightIconRes > 0) {
                ViewUtils2.show(this)
                val iconPadding = rightIconPadding
                setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                (this as androidx.appcompat.widget.AppCompatImageView).setImageResource(rightIconRes)
                setColorFilter(rightIconColor)
            } else {
                ViewUtils2.hide(this)
            }
        }
    }

    /**
     * Mirrors updateLeftText: a null or empty rightText hides the view.
     */
    fun updateRightText() {
        titleBarChild?.findViewById<TextView>(R.id.tv_right)?.run {
            if (!TextUtils.isEmpty(rightText)) {
                ViewUtils2.show(this)
                text = rightText
                setTextColor(rightTextColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)
                setPadding(rightTextPaddingLeft, 0, rightTextPaddingRight, 0)
            } else {
                ViewUtils2.hide(this)
            }
        }
    }

    /**
     * Unlike the side views, the title is never hidden here, even when titleText is null.
     */
    fun updateTitle() {
        titleBarChild?.findViewById<TextView>(R.id.tv_title)?.run {
            ViewUtils2.show(this)
            text = titleText
            setTextColor(titleTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            maxWidth = titleTextMaxWidth
        }
    }

    /**
     * Enabled state and end margin are not stored in fields, so they apply only to the row that
     * exists now and are not reapplied by createTitleBarChild.
     */
    fun setRightTextEnable(enable: Boolean) {
        titleBarChild?.findViewById<TextView>(R.id.tv_right)?.setEnabled(enable)
    }

    fun setRightTextMarginEnd(marginRight: Int) {
        titleBarChild?.findViewById<TextView>(R.id.tv_right)?.run {
            ViewUtils2.setMarginEnd(this, marginRight)
        }
    }

}
