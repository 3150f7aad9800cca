/*
 * A sticker view that shows a tag with a right-hand text label, keeps it inside the parent
 * layout's margins, handles clicks and shows timed guide popups. onMove consumes the one-shot
 * needResizeView flag, then either shrinks the label through reduceRightTextWidth or moves the
 * sticker model with postTranslate until it fits. The label's limits come from minWidth, which
 * setRightText and setTextMinWidth set, and from maxWidth; textIncreaseLimit and textReduceLimit
 * report how much room is left either way. What a click does depends on sourceType and style: a
 * price tag switches between its exchange text and its name, source type 2 flips direction and
 * style, and the remaining paths send a click event to the scale view's listener. onAfterDraw
 * creates the guide popup, and it is dismissed after a delay or when the view is detached.
 */
package app.sticker.pages

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.tags.prefs.PageGuideUtils
import app.capa.tags.sticker.GuidePopupController
import capa.sticker.view.BaseStickerLayout
import capa.sticker.view.StickerLayout
import app.core.utils.ui.UIUtil
import app.utils.display.DensityUtils
import com.lorvodex.tags.library.entity.FloatingStickerModel
import com.lorvodex.tags.library.event.CapaStickerClickEvent
import com.lorvodex.tags.library.widget.EllipsisTextView
import common.TagTypeUtils

/**
 * parentLayout is cast to both FrameLayout and BaseStickerLayout throughout, so the layout passed
 * in must be both.
 */
open class CapaPagesView(open val parentLayout: StickerLayout, open val floatingStickModel: FloatingStickerModel)
    : CapaStickerView((parentLayout as FrameLayout).context), ClickableTagBubble {

    override val TAG: String = "CapaPagesView"

    /**
     * Read from the parent on every access, so a change to the parent's source type shows up at
     * once.
     */
    val sourceType: Int get() = (parentLayout as BaseStickerLayout).mSourceType

    val style: Int
        get() = floatingStickModel.style

    /**
     * One-shot flag: onMove resets it, so it must be set to true before each move that should
     * trigger margin correction.
     */
    var needResizeView = false

    //右文字控件最大宽度
    val MAX_TEXT_LEIGHT = 196
    //右文字控件默认宽度为36
    var DEFAULT_TEXT_MIN_WIDTH = 36

    var isDrawPageBitmap = true

    val name: String
        get() {
            return mRightText.text.toString()
        }

    /**
     * Measures the full string with the current typeface and size, so it can be larger than the
     * view width when the text is ellipsized.
     */
    val rightTextActualWidth: Float
        get() {
            val rightText = mRightText.text.toString()
            val tp = mRightText.typeface
            return UIUtil.getTextWidth(rightText, tp, mRightText.textSize)
        }

    lateinit var mRightText: EllipsisTextView

    lateinit var mLeftView: View
    var mLeftViewAuthor: View? = null
    lateinit var mRightView: View

    val rightView: View
        get() = mRightView

    /**
     * page指引的文字
     */
    var mPageGuideText: String? = null

    var mPagesVideoTimePopView: GuidePopupController? = null

    /**
     * isLastRefresh starts as true so the no-overflow path refreshes; the overflow branches set it
     * back to false before they adjust the sticker.
     */
    override fun onMove(newLeft: Float, newRight: Float) {
        //强制刷新
        isLastRefresh = true
        if (!needResizeView) {
            return
        }
        needResizeView = false
        val DX: Float
        // A positive leftDX means the left edge has passed the left margin; the 0.1 threshold
        // ignores float noise. Example: leftMargin 20 and newLeft 12 give leftDX 8, so the sticker
        // is moved right by 8.
        val leftDX = (parentLayout as BaseStickerLayout).leftMargin - newLeft
        val rightDX = newRight - (parentLayout as BaseStickerLayout).rightMargin
        val isLeftFlip = leftDX > 0.1f
        val isRightFlip = rightDX > 0.1f
        if (isLeftFlip) {
            mLayout.alpha = 1.0f;
            DX = leftDX
            //避免刷新
            isLastRefresh = false
            mLayout.alpha = 1.0f;
            capaStickerMode!!.postTranslate(DX, 0f)
            //减小右侧文本宽度
            if (style == 1) {
                reduceRightTextWidth(DX)
                if (textReduceLimit < .1) {
                    refresh()
                }
            } else {
                refresh()
            }
            return
        } else if (isRightFlip) {
            mLayout.alpha = 1.0f;
            DX = rightDX
            //避免刷新
            isLastRefresh = false
            mLayout.alpha = 1.0f;
            // For style 0, shrinking absorbs the overflow as far as minWidth allows, and any
            // shortfall moves the sticker left. Example: width 100, DX 80 and minWidth 40 give 20
            // < 40, so the sticker moves left by 20.
            if (style == 0) {
                reduceRightTextWidth(DX)
                if (textReduceLimit < .1) {
                    refresh()
                }
                //文字宽度不足最小宽度时移动贴纸
                if ((mRightText.width - DX.toInt()) < mRightText.minWidth) {
                    val moveDistance = mRightText.minWidth - (mRightText.width - DX.toInt())
                    capaStickerMode!!.postTranslate(-moveDistance.toFloat(), 0f)
                }
            } else {
                // For other styles, the whole right overflow is removed by moving the sticker
                // left.
                capaStickerMode!!.postTranslate(-(newRight - (parentLayout as BaseStickerLayout).rightMargin), 0f)
                refresh()
            }
            return
        }
        // Without overflow, the alpha set near zero in handleStickerClick is restored here.
        mLayout.alpha = 1.0f;
        refresh()
    }

    /**
     * minWidth becomes the smaller of the text width and DEFAULT_TEXT_MIN_WIDTH in px. Example:
     * 36dp at density 2 is 72px, so a 50px text gets minWidth 50 and a 120px text gets 72.
     */
    fun setRightText(text: String) {
        mRightText.text = text
        val minToInt = DensityUtils.dpToPx(DEFAULT_TEXT_MIN_WIDTH)
        val tp = mRightText.typeface
        val rightTextWidth = UIUtil.getTextWidth(text, tp, mRightText.textSize)
        if (rightTextWidth < minToInt) {
            //更新最小值
            mRightText.minWidth = rightTextWidth.toInt()
        } else {
            //文字宽度比最小值大
            mRightText.minWidth = minToInt
        }
    }


    /**
     * Grows the label by increment, truncated to Int and capped at maxWidth; nothing happens when
     * the text is not ellipsized.
     */
    @JvmOverloads
    fun setRightTextWidth(increment: Float, callRefresh: Boolean = true) {
        if (textIncreaseLimit < 0.1) {
            return
        }
        val newWidth = Math.min(mRightText.width + increment.toInt(), mRightText.maxWidth)
        val maxWidth = mRightText.maxWidth
        if (newWidth < 0) {
            return
        }
        if (maxWidth >= newWidth) {
            val params = mRightText.layoutParams
            params.width = newWidth
            mRightText.layoutParams = params
            if (callRefresh) {
                refresh()
            }
        }
    }

    /**
     * Returns 0 when the text fits; otherwise the room to grow up to the smaller of maxWidth and
     * the full text width. Example: maxWidth 300, text 250 and width 180 give 70.
     */
    val textIncreaseLimit: Float
        get() {
            if (!mRightText.isEllipsized())
                return 0f

            return Math.min(mRightText.maxWidth.toFloat(), rightTextActualWidth) - mRightText.width
        }

    /**
     * The label can shrink by this much before it reaches minWidth.
     */
    val textReduceLimit: Float
        get() {
            return (mRightText.width - mRightText.minWidth).toFloat()
        }

    /**
     * The new width is clamped at minWidth, and the method refreshes only when it actually
     * resizes. Example: width 150, minWidth 72 and decrement 100 give 72.
     */
    fun reduceRightTextWidth(decrement: Float) {
        if (textReduceLimit < 0.1) {
            return
        }
        val newWidth = Math.max(mRightText.width - decrement.toInt(), mRightText.minWidth)
        val minWidth = mRightText.minWidth
        val maxWidth = mRightText.maxWidth
        if (minWidth > newWidth) {
            return
        }
        if (maxWidth >= newWidth) {
            val params = mRightText.layoutParams
            params.width = newWidth
            mRightText.layoutParams = params
            refresh()
        }
    }

    /**
     * For source type 4, the shown flag is cleared after the popup is shown so later draws skip
     * it. The 5000 ms dismiss is posted whenever the flag check passes, even if no popup was
     * created in this call.
     */
    override fun onAfterDraw() {
        if (sourceType == 4) { //视频page
            if (PageGuideUtils.isVideoFiveSecTagShown()) {
                val guideType = capaStickerMode?.videoPagesGuideType ?: 0
                val p = capaStickerMode?.getVideoPagesCenter(guideType)
                // p is asserted non-null, so capaStickerMode must be set whenever a guide text is
                // present.
                if (mPageGuideText != null) {
                    mPagesVideoTimePopView = GuidePopupController(context as Activity, p!!,
                            mPageGuideText ?: "", guideType ?: 0)
                    mPagesVideoTimePopView?.show()
                    PageGuideUtils.setVideoFiveSecTagShown(false)
                }
                (parentLayout as FrameLayout).postDelayed({ mPagesVideoTimePopView?.dismiss() }, 5000)
            }
        } else if (sourceType == 2) { //作者page
            // For source type 2, the show time is stored instead of a flag, and the popup is
            // dismissed after 3000 ms.
            if (PageGuideUtils.shouldShowAuthorChangeGuide()) {
                val guideType = capaStickerMode?.videoPagesGuideType ?: 0
                val p = capaStickerMode?.getAuthorPageCenter(guideType)
                if (mPageGuideText != null) {
                    mPagesVideoTimePopView = GuidePopupController(context as Activity, p!!,
                            mPageGuideText ?: "", guideType ?: 0)
                    mPagesVideoTimePopView?.show()
                    PageGuideUtils.setAuthorChangeGuideShowTime(System.currentTimeMillis())
                }
                (parentLayout as FrameLayout).postDelayed({ mPagesVideoTimePopView?.dismiss() }, 3000)
            }
        }
    }

    fun onPageShow() {}

    fun onPageHide() {}

    /**
     * 右侧按钮区域
     */
    val rightViewRect: Rect
        get() {
            // Empty when there is no mode. Entries 0–1 of points serve as left/top and 4–5 as
            // right/bottom; other source types return an empty rect.
            val rect = Rect(0, 0, 0, 0)
            if (capaStickerMode == null) {
                return rect
            }
            val points = capaStickerMode!!.mPoints
            if (sourceType == 1) {
                // For source type 1 a 21dp strip is left out: on the left for style 0 and on the
                // right for style 1.
                val rightClickRange = DensityUtils.dpToPx(21f)
                rect.left = points[0].toInt()
                rect.top = points[1].toInt()
                rect.right = points[4].toInt()
                rect.bottom = points[5].toInt()
                if (style == 0) {
                    rect.left = rect.left + rightClickRange
                } else if (style == 1) {
                    rect.right = rect.right - rightClickRange
                }
            } else if (sourceType == 3 || sourceType == 6) {
                rect.left = points[0].toInt()
                rect.top = points[1].toInt()
                rect.right = points[4].toInt()
                rect.bottom = points[5].toInt()
            }
            return rect
        }

    /**
     * ifPriceAndExchange is reset first, so it is true only when this click has just switched to
     * the exchange text.
     */
    open fun handleStickerClick() {
        floatingStickModel.ifPriceAndExchange = false
        if (sourceType == 1
                || sourceType == 3
                || sourceType == 6) {
            if (floatingStickModel.type == "price") {
                if (floatingStickModel.event.value.exchange.isNullOrEmpty()) {
                    //不做处理
                } else {
                    //显示兑换信息
                    if (mRightText.text != floatingStickModel.event.value.exchange) {
                        val rightText = mRightText.text.toString()
                        // The old width is measured before the text is replaced, so the shift
                        // equals the growth. Example: old 80 and new 140 (capped at 196dp) move
                        // the sticker left by 60 for source 1, or by 30, half the growth, for
                        // types 3/6.
                        val textSizeToInt = UIUtil.getTextWidth(rightText, mRightText.typeface, mRightText.textSize)
                        setRightText(floatingStickModel.event.value.exchange ?: "")
                        floatingStickModel.ifPriceAndExchange = true
                        if (sourceType == 1 && style == 1) {
                            val actualDelta = Math.min(rightTextActualWidth, DensityUtils.dpToPx(MAX_TEXT_LEIGHT).toFloat())
                            capaStickerMode!!.postTranslate(-(actualDelta - textSizeToInt), 0F)
                        } else if (sourceType == 3
                                || sourceType == 6) {
                            val actualDelta = Math.min(rightTextActualWidth, DensityUtils.dpToPx(MAX_TEXT_LEIGHT).toFloat())
                            capaStickerMode!!.postTranslate(-(actualDelta - textSizeToInt) / 2, 0F)
                        }
                    } else {
                        //显示原文字
                        setRightText(floatingStickModel.event.value.name)
                        floatingStickModel.ifPriceAndExchange = false
                        // Restoring the name removes this view and its mode from the touch helper
                        // and adds a fresh sticker built from the model.
                        val editFloatings = parentLayout.mTouchHelper.pages
                        editFloatings.remove(capaStickerMode)
                        (parentLayout as FrameLayout).removeView(this)
                        parentLayout.addFloatingStickerPages(floatingStickModel, false, null)
                    }
                    // WRAP_CONTENT lets the label take its new width, and the near-zero alpha
                    // keeps the sticker invisible until onMove sets it back to 1.
                    val params = mRightText.layoutParams
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    mRightText.layoutParams = params
                    mLayout.alpha = 0.00001f
                    (parentLayout as BaseStickerLayout).refreshView()
                    refresh()
                }
            }
        } else if (sourceType == 2) {
            // The direction follows the style as it is before changeStyle switches it; the label
            // is widened fully, and style 0 moves left by the same amount to keep its edge in
            // place.
            if (style != 1) {
                mLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
                mLeftView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                mLeftViewAuthor?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                mLayout.layoutDirection = View.LAYOUT_DIRECTION_LTR
                mLeftView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                mLeftViewAuthor?.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
            val increment = textIncreaseLimit
            if (increment > 0.1f) {
                setRightTextWidth(increment, false)
                if (style == 0) {
                    capaStickerMode!!.postTranslate(-increment, 0f)
                }
            }
            floatingStickModel.changeStyle()
            refresh()
            return
        } else {
            return
        }
        // Only the price and non-price paths of types 1/3/6 reach this point; a link type with an
        // empty or null link sends no event.
        if (TagTypeUtils.isLinkType(floatingStickModel.type)) {
            val link = floatingStickModel.event.value.link
            if (link == null || link.isEmpty())
                return
        }
        val event = CapaStickerClickEvent.Companion.fromFloatingModel(floatingStickModel)
        // The event carries the parent's hashCode and note id before it goes to the listener, if
        // one is set.
        event.noopNumber((parentLayout as FrameLayout).hashCode())
        event.noopText(parentLayout.mNoteId)
        (parentLayout as BaseStickerLayout).mScaleView.onPageClickListener?.onPageClick(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismisses the popup so it does not stay on screen after the view is gone.
        mPagesVideoTimePopView?.dismiss()
    }

    fun setPageGuideText(m: String?) {
        mPageGuideText = m
    }

    fun setTextMinWidth(i: Int) {
        // Source type 4, and price tags of types 3/6, use the 196dp maximum; otherwise the width
        // is (i + 1) times the text size in dp. Example: i = 3 with 14dp text gives 56.
        when {
            sourceType == 4 -> {
                DEFAULT_TEXT_MIN_WIDTH = MAX_TEXT_LEIGHT
            }
            sourceType == 3 || sourceType == 6 -> {
                if (floatingStickModel.type == "price") {
                    DEFAULT_TEXT_MIN_WIDTH = MAX_TEXT_LEIGHT
                } else {
                    DEFAULT_TEXT_MIN_WIDTH = (i + 1) * DensityUtils.pxToDp(mRightText.textSize).toInt()
                }
            }
            else -> {
                DEFAULT_TEXT_MIN_WIDTH = (i + 1) * DensityUtils.pxToDp(mRightText.textSize).toInt()
            }
        }
        // The current text is applied again so minWidth is recomputed from the new default;
        // mRightText must already be initialised.
        setRightText(mRightText.text.toString())
    }
}
