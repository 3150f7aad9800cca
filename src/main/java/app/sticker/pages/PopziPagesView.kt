/*
 * Builds a sticker tag view whose text sits inside a bubble image, shown as a nine-patch
 * background that stretches with the text. bindPopzi derives a scale from the text size and the
 * bubble's metrics, and stores text margins in the margin fields. It then loads the bubble bitmap
 * asynchronously and builds a normal and a horizontally mirrored nine-patch from it. The click
 * listener it installs either selects the value or shows a guide popup, depending on source type,
 * style and where the click lands. handleStickerClick later reuses the stored drawables and
 * margins to pick a side.
 */
package app.sticker.pages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Camera
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.utils.display.DensityUtils
import app.tags.prefs.PageGuideUtils
import app.tags.popzi.PopziImageCallback
import capa.dynamic.tip.guide.RippleGuideHelper
import app.capa.tags.sticker.GuidePopupController
import capa.sticker.view.BaseStickerLayout
import capa.sticker.view.StickerLayout
import app.common.utils.ViewSizeUtils
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.capacommon.widget.view.RippleGuideLayout
import com.lorvodex.tags.library.entity.FloatingStickerModel
import com.lorvodex.tags.library.entity.FloatingStickerValue
import com.lorvodex.tags.library.entity.PopziImageRatioBean
import com.lorvodex.tags.library.widget.EllipsisTextView
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A class-level lint suppression is needed because the only constructor takes the sticker layout
 * and model, not the usual View constructors.
 */
@SuppressLint("ViewConstructor")
class PopziPagesView constructor(
    override val parentLayout: StickerLayout,
    private val mStickerModel: FloatingStickerModel
) : CapaPagesView(parentLayout, mStickerModel), ClickableTagBubble {

    /**
     * Text margins in px, computed once in bindPopzi and reused whenever a bubble side is applied.
     * The mirrored bubble swaps left and right.
     */
    private var mMarginLeft = 0
    private var mMarginTop = 0
    private var mMarginRight = 0
    private var mMarginBottom = 0

    override val floatingStickModel: FloatingStickerModel
        get() = mStickerModel

    override val TAG: String
        get() = "CapaPagesDefaultView"

    /**
     * Ratio of the rendered text height in dp to the bubble's text_height. Every bubble metric
     * from the model is multiplied by it.
     */
    private var popziScale = 1F

    /**
     * Half of this padding is subtracted from the author view's top margin.
     */
    private val defaultPadding = DensityUtils.dp2px(20f)

    // 文字高度的扩展比例
    private val textHeightRatio = 1.2f

    /**
     * The unmirrored bubble and its nine-patch. Both stay null until the image load succeeds.
     */
    private var leftDrawable: Drawable? = null
    private var leftBitmap: Bitmap? = null

    /**
     * A horizontally mirrored copy of leftBitmap, used when the bubble must point the other way.
     */
    private var rightDrawable: Drawable? = null
    private var rightBitmap: Bitmap? = null

    /**
     * Views must be cached before bindPopzi runs, because bindPopzi reads them through
     * findCachedView.
     */
    init {
        // 创建视图

        LayoutInflater.from(context).inflate(R.layout.tags_pages_pop_view, this)
        mRightText = findCachedView(R.id.rightText) as EllipsisTextView
        mLayout = findCachedView(R.id.layView) as LinearLayout
        mLeftView = findCachedView(R.id.leftView) as LinearLayout
        mLeftViewAuthor = findCachedView(R.id.authorView) as RelativeLayout?
        mRightView = findCachedView(R.id.rightView) as RelativeLayout
        // The view is hidden while binding and shown again only after the ripple is stopped in
        // onBeforeDraw.
        onPageHide()
        // 绑定Popzi
        bindPopzi()
        onBeforeDraw()
        onPageShow()
    }

    /**
     * 根据Popzi资源生成九宫格 chunk
     * @param resource Popzi资源文件
     * @param width 纠正宽度
     * @param height 纠正高度
     * @param pupziImageRatioBean 图片比例
     */
    private fun buildNinePatchChunk(resource: Bitmap, width: Int, height: Int, pupziImageRatioBean: PopziImageRatioBean): ByteArray {
        // Converts bubble units to bitmap pixels. For example, a 120 px bitmap with a ratio height
        // of 40 gives scale 3, so a width of 10 becomes a stretch bound at 30 px.
        val scale = resource.height.toFloat() / pupziImageRatioBean.height
        val pieces = IntArray(2)
        pieces[0] = (width * scale).toInt() // width
        pieces[1] = (height * scale).toInt() // height
        val corners = IntArray(2)
        corners[0] = 0
        corners[1] = resource.height

        // 84 bytes in all, which exactly matches what is written below: 4 header bytes, seven
        // padding ints (28), two pieces and two corners (16), and nine ints of 1 (36).
        val buffer = ByteBuffer.allocate(pieces.size * 4 + corners.size * 4 + 36 + 32)
                .order(ByteOrder.nativeOrder())

        // Header bytes are written one at a time before any int fields.
        buffer.put(1.toByte())
        buffer.put(2.toByte())
        buffer.put(2.toByte())
        buffer.put(9.toByte())

        buffer.putInt(0) // padding
        buffer.putInt(0) // padding

        buffer.putInt(0) // paddingLeft
        buffer.putInt(0) // paddingRight
        buffer.putInt(0) // paddingTop
        buffer.putInt(0) // paddingBottom
        buffer.putInt(0) // padding

        // we use array, because of order
        for (p in pieces) {
            // The two horizontal bounds come first, then the vertical bounds, matching the order
            // in which the chunk is read.
            buffer.putInt(p)
        }
        // The vertical bounds span 0 to the full bitmap height.
        for (c in corners) {
            buffer.putInt(c)
        }
        // The remaining nine int slots are each filled with 1.
        for (i in 0..8) {
            buffer.putInt(1)
        }
        // Returns the backing array of the heap buffer. Its length is exactly the allocated 84
        // bytes.
        return buffer.array()
    }

    /**
     * 气泡渲染的处理操作
     */
    override fun handleStickerClick() {
        super.handleStickerClick()
        // Only source type 2 re-applies the bubble on click. If the image has not loaded yet, the
        // drawables are null and the background is cleared.
        if (sourceType == 2) {
            if (style == 0) {
                // Style 0 uses the unmirrored bubble with margins in their natural order.
                findCachedView(R.id.rightView)!!.background = leftDrawable
                (findCachedView(R.id.rightText)!!.layoutParams as RelativeLayout.LayoutParams).setMargins(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom)
                // Reassigning layoutParams makes the view request a new layout for the margins
                // just changed.
                findCachedView(R.id.rightText)!!.layoutParams = (findCachedView(R.id.rightText)!!.layoutParams as RelativeLayout.LayoutParams)
            } else {
                // Mirrored bubble: the left and right margins swap so the text stays inside the
                // flipped sketch area.
                findCachedView(R.id.rightView)!!.background = rightDrawable
                (findCachedView(R.id.rightText)!!.layoutParams as RelativeLayout.LayoutParams).setMargins(mMarginRight, mMarginTop, mMarginLeft, mMarginBottom)
                findCachedView(R.id.rightText)!!.layoutParams = (findCachedView(R.id.rightText)!!.layoutParams as RelativeLayout.LayoutParams)
            }
        }
    }

    /**
     * 绑定Popzi样式
     */
    fun bindPopzi() {
        val type = floatingStickModel.type
        // 来源为3或6时固定使用样式0
        if ((parentLayout as BaseStickerLayout).mSourceType == 3 || (parentLayout as BaseStickerLayout).mSourceType == 6) {
            // The model's style is overwritten before it is read below, so these sources always
            // render as style 0.
            floatingStickModel.style = 0
        }
        val style = floatingStickModel.style
        val scale = floatingStickModel.event.value
        // 设置文字最小宽度
        if (sourceType == 1) {
            // Source type 1 uses a fixed minimum text width of 2. Other sources use the model's
            // value.
            setTextMinWidth(2)
        } else {
            setTextMinWidth(scale.textMinLenght)
        }

        // Throws if the model has no bubble, so the caller must supply one.
        val popzi = floatingStickModel.popzi!!

        val textSizePx = (findCachedView(R.id.rightText) as EllipsisTextView).textSize
        val density = Resources.getSystem().getDisplayMetrics().density
        val textSizeDp = (textSizePx / density)
        // Example: 42 px text at density 3 is 14 dp. With text_height 7, popziScale is 2.
        popziScale = (textSizeDp / popzi.text_height)
        floatingStickModel.popziScale = popziScale  // 存一份到model中

        // These are the bubble's widths left of the sketch area and right of it, in scaled units,
        // and they become the nine-patch stretch bounds.
        val widthLeft: Float = popzi.sketch_area.left * popziScale
        val widthRight: Float = (popzi.image_ratio.width - popzi.sketch_area.right) * popziScale

        // 转成对应的px
        mMarginLeft = DensityUtils.dp2px((popzi.sketch_area.left + popzi.text_margin.left) * popziScale)
        mMarginRight = DensityUtils.dp2px((popzi.sketch_area.right + popzi.text_margin.right) * popziScale)
        // The text is centred on the anchor with 20% extra height. With anchor_offset_y 20,
        // text_height 7 and scale 2, this gives (20 − 4.2) × 2 = 31.6 dp.
        mMarginTop = DensityUtils.dp2px((popzi.anchor_offset_y - popzi.text_height * textHeightRatio / 2) * popziScale)
        mMarginBottom = DensityUtils.dp2px((popzi.image_ratio.height - popzi.text_height / 2 - popzi.anchor_offset_y) * popziScale)
        // The author view is aligned to the anchor line, raised by half of defaultPadding.
        val authorMarginTop = DensityUtils.dp2px(popzi.anchor_offset_y * popziScale) - defaultPadding / 2
        val imageRatioBean = popzi.image_ratio
        // The left author view is shown only for source types 1 and 2.
        if (sourceType == 1 || sourceType == 2) {
            findCachedView(R.id.leftView)!!.visibility = View.VISIBLE
        } else {
            findCachedView(R.id.leftView)!!.visibility = View.GONE
        }
        // Style 1 lays out the row right-to-left, which reverses the order of the left and right
        // views.
        if (style != 1) {
            findCachedView(R.id.layView)!!.layoutDirection = View.LAYOUT_DIRECTION_LTR
        } else {
            findCachedView(R.id.layView)!!.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        setRightText(scale.name)
        scale.onClickListener = object : FloatingStickerValue.OnClickListener {
            override fun onClick(clickPoint: Point) {
                val activity: Activity? = ViewSizeUtils.getActivity(context)
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    return
                }

                // These sources skip the hit test and select the value directly.
                if (sourceType == 3 || sourceType == 4 || sourceType == 6 || sourceType == 5 || sourceType == 1) {
                    onValueSelected()
                    return
                }

                // The hit test needs the sticker's points. Without them the click is ignored.
                if (capaStickerMode == null) return

                // Measured widths are read at click time, so they reflect the latest layout pass.
                val widthRight = findCachedView(R.id.rightView)!!.measuredWidth
                val widthLeft = findCachedView(R.id.leftView)!!.measuredWidth
                val xZeroPoints: Float = capaStickerMode!!.mPoints[0]
                val startX = capaStickerMode!!.mPoints[0]
                // 当前点击的X轴
                val clickX = clickPoint.x

                // 样式不为0时
                if (floatingStickModel.style != 0) {
                    // For non-zero styles, a click right of the right view's span selects the
                    // value, and a click inside it shows the guide. Style 0 uses the left view's
                    // width and the opposite mapping.
                    if (clickX > startX + widthRight) {
                        PageGuideUtils.setAuthorChangeGuideShowTime(-1L)
                        onValueSelected()
                    } else {
                        // 显示引导弹框
                        showVideoTimeGuide()
                    }
                } else {
                    // 样式为0时
                    if (clickX > xZeroPoints + widthLeft) {
                        // 显示引导弹框
                        showVideoTimeGuide()
                    } else {
                        // Setting the guide timestamp to -1 happens before every selection made
                        // through the hit test.
                        PageGuideUtils.setAuthorChangeGuideShowTime(-1L)
                        onValueSelected()
                    }
                }
            }

            // Acts only when the parent's source type is 2. It toggles the popup: a visible popup
            // is dismissed, otherwise it is shown once while the guide flag is still set.
            fun showVideoTimeGuide() {
                if ((parentLayout as BaseStickerLayout).mSourceType == 2) {
                    if (mPagesVideoTimePopView?.isShowing == true) {
                        mPagesVideoTimePopView?.dismiss()
                        PageGuideUtils.setAuthorChangeGuideBubble(false)
                    } else {

                        // The flag is cleared on both show and dismiss, so the guide appears at
                        // most once until something sets it again.
                        if (PageGuideUtils.isAuthorChangeGuideBubble()) {
                            val tabIndex: Int? = capaStickerMode?.videoPagesGuideType
                            val anchorPoint = capaStickerMode?.getAuthorPageCenter(tabIndex ?: 0) // 通过TabIndex 获取锚点
                            // The popup is created lazily. Later calls only move its anchor. A
                            // null anchorPoint throws here.
                            if (mPagesVideoTimePopView == null) {
                                mPagesVideoTimePopView = GuidePopupController(context as Activity, anchorPoint!!, mPageGuideText
                                        ?: "",
                                        tabIndex ?: 0)
                            } else {
                                mPagesVideoTimePopView?.setAnchorPoint(anchorPoint!!)
                            }
                            // A shown popup is dismissed automatically after 3000 ms through the
                            // parent layout.
                            mPagesVideoTimePopView?.show()
                            PageGuideUtils.setAuthorChangeGuideBubble(false)

                            (parentLayout as FrameLayout).postDelayed({
                                mPagesVideoTimePopView?.dismiss()
                            }, 3000L)
                        }
                    }
                }
            }

            // Selecting a value widens source-type-2 text to a minimum of 7, re-applies the
            // bubble, shifts the sticker and refreshes the parent.
            fun onValueSelected() {
                val textMinLenght = floatingStickModel.event.value.textMinLenght
                // The model is updated too, so the new minimum width persists with the sticker.
                if (sourceType == 2 &&
                        textMinLenght != 7) {

                    floatingStickModel.event.value.textMinLenght = 7
                    setTextMinWidth(7)
                }
                handleStickerClick()
                // Shifts the sticker by its width minus 12 dp, to the left for non-zero styles and
                // to the right for style 0.
                if ((parentLayout as BaseStickerLayout).mSourceType == 2) {
                    if (this@PopziPagesView.style != 0) {
                        capaStickerMode!!.postTranslate(-(capaStickerMode!!.width - DensityUtils.dp2px(12f)).toFloat(), 0f)
                    } else {
                        capaStickerMode!!.postTranslate((capaStickerMode!!.width - DensityUtils.dp2px(12f)).toFloat(), 0f)
                    }
                }
                // Marks the view for resizing before the parent refresh runs.
                needResizeView = true
                (parentLayout as BaseStickerLayout).refreshView()
            }

        }
        // 加载气泡样式资源
        PopziImageCallback.helper.loadPopziImage(popzi, context, object : PopziImageCallback {
            //气泡加载成功时的回调
            override fun onImageLoaded(resource: Bitmap?) {
                // A null bitmap changes nothing, and onFail is empty, so the view keeps no bubble.
                if (resource != null) {

                    // The row is kept nearly transparent, not hidden, until the resized layout is
                    // applied.
                    needResizeView = true
                    if (needResizeView) {
                        // 几乎透明，等待重新调整尺寸
                        findCachedView(R.id.layView)!!.alpha = 1e-05f
                    }
                    // 设置author的上边距
                    (findCachedView(R.id.authorView)!!.layoutParams as LinearLayout.LayoutParams).also {
                        it.setMargins(it.leftMargin, authorMarginTop, it.rightMargin, it.bottomMargin)
                    }

                    var scaledBitmap = resource

                    // 比例换算
                    if (scaledBitmap.height != DensityUtils.dp2px(imageRatioBean.height.toFloat())) {
                        // Rescales the bitmap so its height equals the bubble's ratio height
                        // converted with dp2px, keeping the aspect ratio.
                        val matrix = Matrix()
                        val scaleL = DensityUtils.dp2px(imageRatioBean.height.toFloat()).toFloat() / scaledBitmap.height.toFloat()
                        matrix.postScale(scaleL, scaleL)
                        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
                    }

                    // The nine-patch bounds come from widthLeft and widthRight, already scaled by
                    // popziScale.
                    leftBitmap = scaledBitmap
                    leftDrawable =
                            NinePatchDrawable(resources, leftBitmap, buildNinePatchChunk(scaledBitmap, widthLeft.toInt(), widthRight.toInt(), imageRatioBean), Rect(), null)
                    // A 180° Y rotation from Camera gives a matrix that mirrors the bitmap
                    // horizontally.
                    val mCamera = Camera()
                    mCamera.save()
                    mCamera.rotateY(180f)
                    val matrix = Matrix()
                    mCamera.getMatrix(matrix)
                    mCamera.restore()
                    //利用Matrix 处理
                    rightBitmap = Bitmap.createBitmap(leftBitmap, 0, 0, leftBitmap!!.width, leftBitmap!!.height,
                            matrix, true)
                    // The mirrored chunk derives its bounds from the opposite sides of the image
                    // ratio.
                    rightDrawable =
                            NinePatchDrawable(resources, rightBitmap,
                                    buildNinePatchChunk(scaledBitmap, ((imageRatioBean.width - widthRight.toInt()) * popziScale).toInt(),
                                            ((imageRatioBean.width - widthLeft.toInt()) * popziScale).toInt(), imageRatioBean), Rect(), null)
                    // 特殊资源位或样式为0时使用左侧气泡
                    if (sourceType == 4 || sourceType == 3 || sourceType == 5 || sourceType == 6 || style == 0) {
                        // Sources 3 to 6 and style 0 always use the unmirrored bubble.
                        findCachedView(R.id.rightView)!!.background = leftDrawable
                        (findCachedView(R.id.rightText)!!.layoutParams as RelativeLayout.LayoutParams).setMargins(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom)
                        findCachedView(R.id.rightText)!!.layoutParams = (findCachedView(R.id.rightText)!!.layoutParams as RelativeLayout.LayoutParams)
                    } else {
                        // When present_enable is 1, even mirrored styles keep the unmirrored
                        // bubble.
                        if (popzi.present_enable == 1) {
                            findCachedView(R.id.rightView)!!.background = leftDrawable
                            (findCachedView(R.id.rightText)!!.layoutParams as RelativeLayout.LayoutParams).setMargins(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom)
                            findCachedView(R.id.rightText)!!.layoutParams = (findCachedView(R.id.rightText)!!.layoutParams as RelativeLayout.LayoutParams)
                        } else {
                            findCachedView(R.id.rightView)!!.background = rightDrawable
                            (findCachedView(R.id.rightText)!!.layoutParams as RelativeLayout.LayoutParams).setMargins(mMarginRight, mMarginTop, mMarginLeft, mMarginBottom)
                            findCachedView(R.id.rightText)!!.layoutParams = (findCachedView(R.id.rightText)!!.layoutParams as RelativeLayout.LayoutParams)
                        }
                    }
                    // Runs only after a background and margins have been applied.
                    refresh()
                }
            }

            override fun onFail() {
            }
        })
        // Runs right after the load is requested, without waiting for the image.
        RippleGuideHelper.applyStyle(findCachedView(R.id.leftBreathingView) as RippleGuideLayout)
    }

    /**
     * Called during init, so the ripple on the breathing view is stopped before the page is shown.
     * The nullable cast tolerates a layout without that view.
     */
    override fun onBeforeDraw() {
        // 获取呼吸点
        val leftBreathing = findCachedView(R.id.leftBreathingView) as RippleGuideLayout?
        // 停止呼吸
        RippleGuideHelper.stopRipple(leftBreathing)
    }

}
