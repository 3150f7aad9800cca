/*
 * Positions, draws and hit-tests a page-style sticker whose content is a layout view
 * (pagesView.mLayout), keeping its placement in the inherited mMatrix. Its size comes from the
 * layout, and the layout is measured on demand while it has no laid-out size. draw and refreshData
 * map the origin corners and centre through mMatrix into mPoints and mContentRect, and the edge,
 * anchor, hit-test and guide getters read those arrays. The moveTo* methods add translations from
 * a touch point given as fractions of a w×h container, pick a variant by view subclass and
 * sourceType, then clamp vertically through the edge handlers. getFloatingModel writes the
 * resulting centre, size and anchor back into floatingStickerModel as strings.
 */
package com.lorvodex.tags.library.sticker.model

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.LinearLayout

import com.lorvodex.tags.library.entity.ContainerSizeModel
import com.lorvodex.tags.library.entity.FloatingStickerModel
import com.lorvodex.tags.library.entity.UnitCenterModel
import com.lorvodex.xhstheme.R

import app.sticker.pages.CapaStickerView
import app.sticker.pages.OutBitmapStickerView
import app.sticker.pages.PopziPagesView
import app.sticker.pages.CapaPagesView
import capa.sticker.view.BaseStickerLayout
import app.utils.display.DensityUtils

class CapaPageModel : CapaStickerModel {
    var pagesView: CapaStickerView
    override val type: Int
    /**
     * Holds the per-sticker settings read here: style 0 is the left-aligned case ("靠左") in the
     * move, anchor and author-centre code, and any other value is right-aligned. popzi and
     * popziScale are also read here, and popzi must be non-null on the PopziPagesView paths
     * because they use !!.
     */
    var floatingStickerModel: FloatingStickerModel = FloatingStickerModel()

    /**
     * 当前scale
     */
    var mScaleProgress = 1f

    private var tempLeftBottom = 0f
    private var tempLeftTop = 0f

    /**
     * CapaPageModel构造器
     *
     * @param pagesView
     */
    constructor(pagesView: CapaStickerView, type: Int) : super(pagesView, type) {
        this.pagesView = pagesView
        this.type = type

        // Defers setOriginValue until the current thread's message queue goes idle, so the first
        // origin values are taken after pending layout work. Returning false removes the handler
        // after one run.
        Looper.myQueue().addIdleHandler {
            setOriginValue()
            false
        }
    }

    /**
     * 设置宽高属性
     */
    private fun resetWidthOrHeight() {
        // Size 0 with UNSPECIFIED lets the layout measure at its own desired size with no parent
        // limit. width and height use the measured values only when the laid-out size is 0 or
        // less.
        val w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        pagesView.mLayout.measure(w, h)
    }

    /**
     * 设置初始值
     */
    private fun setOriginValue() {
        // Five x,y pairs in a fixed order: 0-1 top-left, 2-3 top-right, 4-5 bottom-right, 6-7
        // bottom-left, 8-9 centre. The getters index mPoints by this order. For a 200×80 layout
        // this is [0,0,200,0,200,80,0,80,100,40].
        mOriginPoints =
                floatArrayOf(0f, 0f, width, 0f, width, height, 0f, height, width / 2, height / 2)
        mOriginContentRect = RectF(0f, 0f, width, height)
    }

    /**
     * 删除贴纸
     *
     * @param contentPoint
     * @param centerXDelete
     * @param centerYDelete
     */
    override fun deleteAction(contentPoint: PointF, centerXDelete: Float, centerYDelete: Float) {
        // Deletion runs only once. Setting isDelete also makes draw concatenate mDeleteMatrix
        // instead of mMatrix.
        if (isDelete) return
        isDelete = true
        this.mDeleteIconCenter = contentPoint
        mDeleteMatrix.reset()
        // The delete matrix starts as a copy of the current placement, so the shrink begins from
        // where the sticker is now.
        mDeleteMatrix = Matrix(mMatrix)

        /**
         * 删除动画
         */
        val animator by lazy {
            ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener {
                    val progress = it.animatedValue as Float
                    // On each frame the delete matrix is reset to mMatrix and then scaled by
                    // progress about the delete icon centre. The sticker shrinks from full size to
                    // zero toward that point over 1000 ms.
                    mDeleteMatrix.set(mMatrix)
                    mDeleteMatrix.postScale(progress, it.animatedValue as Float, mDeleteIconCenter.x,
                            mDeleteIconCenter.y)
                }
                duration = 1000
            }
        }
        animator.start()
    }

    /**
     * 计算坐标，画bitmap
     *
     * @param canvas
     */
    fun draw(canvas: Canvas) {
        // When the page bitmap is not to be drawn, the layout is made almost fully transparent
        // rather than hidden, and nothing is mapped or concatenated. isPointIn rejects touches in
        // the same state.
        if (pagesView is CapaPagesView) {
            if (!(pagesView as CapaPagesView).isDrawPageBitmap) {
                (pagesView as LinearLayout).alpha = 0.001f
                return
            }
        }
        (pagesView as LinearLayout).alpha = 1f
        // Origin values are rebuilt on every draw because the layout size can change between
        // frames. The mapping that follows keeps mPoints current for every getter.
        setOriginValue()
        mMatrix.mapPoints(mPoints, mOriginPoints)
        mMatrix.mapRect(mContentRect, mOriginContentRect)
        if (isDelete) canvas.concat(mDeleteMatrix) else canvas.concat(mMatrix)
        // left and right are read after mapping, so onMove receives this frame's horizontal edges.
        pagesView.onMove(left, right)
        if (pagesView.isLastRefresh()) {
            pagesView.onAfterDraw()
        }
    }

    override val bottom: Float get() {
        // For OutBitmapStickerView the corners can be in any order after transformation, so bottom
        // is the largest y of the four corners. For other views it is the bottom-left y.
        return if (pagesView is OutBitmapStickerView) {
            Math.max(Math.max(mPoints[1], mPoints[3]), Math.max(mPoints[5], mPoints[7]))
        } else {
            mPoints[7]
        }
    }

    //获取锚点的位置（弹字锚点、图片底图中心锚点 均为中心位置）
    override val centerY: Float
        get() {
            // The anchor y is an offset added to getLeftBottom(). For popzi views the offset is
            // anchor_offset_y scaled by popziScale and converted from dp to px. Otherwise it is
            // half the height, for example 40 for an 80 px layout.
            var h = 0f
            var leftBottom = 0f
            if (pagesView is PopziPagesView) {
                floatingStickerModel.popzi
                // Throws if popzi is null.
                val mPopzi = floatingStickerModel.popzi!!
                val popziScale = floatingStickerModel.popziScale
                h = DensityUtils.dpToPx(mPopzi.anchor_offset_y * popziScale).toFloat()
                leftBottom = getLeftBottom()
            } else {
                h = height / 2
                leftBottom = getLeftBottom()
            }
            return h + leftBottom
        }


    fun getAuthorPageCenter(actionType: Int): Point {
        // Requires pagesView to be a CapaPagesView whose parentLayout is a BaseStickerLayout, or
        // the casts throw.
        val mContainerScaleTop = ((pagesView as CapaPagesView).parentLayout as BaseStickerLayout).getScaleTop()
        val point = Point()
        // x sits 8dp inside the left edge for style 0, otherwise 8dp inside the top-right x.
        if (floatingStickerModel.style == 0) {
            //靠左
            point.x = (mPoints[0] + DensityUtils.dpToPx(8f)).toInt()
        } else {
            //靠右
            point.x = (mPoints[2] - DensityUtils.dpToPx(8f)).toInt()
        }
        // actionType 0 puts y 5dp above the top edge. Any other value puts it 5dp below the
        // bottom-right y. Both are shifted by the container's scale top.
        if (actionType == 0) {
            point.y = mPoints[1].toInt() + mContainerScaleTop - DensityUtils.dpToPx(5f)
        } else {
            point.y = mPoints[5].toInt() + mContainerScaleTop + DensityUtils.dpToPx(5f)
        }
        return point
    }

    override val height: Float get() {
        // getHeight is 0 before the first layout pass, so the measured height is used instead.
        var height = pagesView.mLayout.getHeight().toFloat()
        if (height <= 0) {
            resetWidthOrHeight()
            height = pagesView.mLayout.getMeasuredHeight().toFloat()
        }
        return height
    }

    override val left: Float get() {
        return if (pagesView is OutBitmapStickerView) {
            Math.min(Math.min(mPoints[0], mPoints[2]), Math.min(mPoints[4], mPoints[6]))
        } else {
            // Outside OutBitmapStickerView, left is the top-left x, and right below adds the
            // layout's own width to it rather than a mapped corner.
            mPoints[0]
        }
    }

    override val right: Float get() {
        return if (pagesView is OutBitmapStickerView) {
            Math.max(Math.max(mPoints[0], mPoints[2]), Math.max(mPoints[4], mPoints[6]))
        } else {
            mPoints[0] + width
        }
    }

    override val top: Float get() {
        return if (pagesView is OutBitmapStickerView) {
            Math.min(Math.min(mPoints[1], mPoints[3]), Math.min(mPoints[5], mPoints[7]))
        } else {
            mPoints[1]
        }
    }

    override val width: Float get() {
        var width = pagesView.mLayout.getWidth().toFloat()
        if (width <= 0) {
            resetWidthOrHeight()
            width = pagesView.mLayout.getMeasuredWidth().toFloat()
        }
        return width
    }

    fun getVideoPagesCenter(actionType: Int): Point {
        val mContainerScaleTop = ((pagesView as CapaPagesView).parentLayout as BaseStickerLayout).getScaleTop()
        val mContainerScaleLeft = ((pagesView as CapaPagesView).parentLayout as BaseStickerLayout).getScaleLeft()
        val point = Point()
        // x is the midpoint of the top edge plus the container's scale left. y uses the top edge
        // for actionType 0 and the bottom-right y otherwise.
        point.x = ((mPoints[0] + mPoints[2]) / 2).toInt() + mContainerScaleLeft
        if (actionType == 0) {
            point.y = mPoints[1].toInt() + mContainerScaleTop
        } else {
            point.y = mPoints[5].toInt() + mContainerScaleTop
        }
        return point
    }

    val videoPagesGuideType: Int get() {
        var result = 1
        // Returns 0 when the top edge is at least 49dp below mPagesVideoTopRangeDistance,
        // otherwise 1. At density 3, 49dp is 147 px, so with a range of 100 a top of 250 gives 0
        // and a top of 200 gives 1.
        if (mPoints[1] >= mPagesVideoTopRangeDistance + DensityUtils.dpToPx(49f)) {
            result = 0
        }
        return result
    }

    fun isPointIn(x: Float, y: Float, mContainerScaleTop: Int, actionType: Int,
                  mCurrentTouchSticker: CapaPageModel?): Boolean {
        // Hidden views and pages not drawing their bitmap never take a touch.
        if (view.visibility != View.VISIBLE) return false
        if (pagesView is CapaPagesView) {
            if (!(pagesView as CapaPagesView).isDrawPageBitmap) {
                return false
            }
        }
        //正常的内容
        var itemHeight = 20
        //当前被点击的内容
        if (this == mCurrentTouchSticker) {
            // The sticker currently being touched gets 40 px of vertical slack instead of 20.
            // Horizontal slack is 10 px on each side.
            itemHeight = 40
        }

        val difValue = 10

        var validClickY = y
        // For actionType 4 or 5 the touch y is shifted by the container's scale top before
        // testing. For actionType 2 the theme dimension xhs_theme_dimension_60 is added to it,
        // truncated to whole pixels.
        if (4 == actionType || 5 == actionType) {
            validClickY = y + mContainerScaleTop
        }
        val clickPoint = PointF(x, validClickY)

        if (actionType == 2) {
            validClickY = clickPoint.y
            validClickY += ((pagesView as LinearLayout).context.resources.getDimension(
                    R.dimen.xhs_theme_dimension_60)).toInt()
            clickPoint.y = validClickY
        }

        // The hit rect spans from top-left x minus 10 to top-right x plus 10, and from top minus
        // slack to bottom-left y plus slack, both shifted by mContainerScaleTop. Example: x
        // 50..250, top 100, bottom 160, scale top 0, not touched: the rect is (40, 80, 260, 180).
        return RectF(mPoints[0] - difValue, mPoints[1] - itemHeight + mContainerScaleTop, mPoints[2] + difValue, mPoints[7] + itemHeight + mContainerScaleTop).contains(
                clickPoint.x, clickPoint.y)

    }

    /**
     * 移动
     *
     * @param actionMoveCenterY 移动前的中心Y
     */
    override fun moveEdgeHandle(actionMoveCenterY: Float, height: Float, mContainerScaleTop: Int,
                                mContainerBottom: Int) {
        // Keeps the centre far enough from the container edges that half the height fits above
        // mContainerScaleTop, and half the height plus the parent's bottom margin limit fits above
        // mContainerBottom. preTranslate applies the shift before the existing transform. Example:
        // centre 30, height 80, scale top 5: 30−40 < 5, so the shift is 5+40−30 = 15.
        val marginBottom = ((pagesView as CapaPagesView).parentLayout as BaseStickerLayout).getBottomMarginLimit()
        if (actionMoveCenterY - height / 2 < mContainerScaleTop) {
            //上下超出边界
            mMatrix.preTranslate(0f, mContainerScaleTop + height / 2 - actionMoveCenterY)
        } else if (actionMoveCenterY + height / 2 + marginBottom > mContainerBottom) {
            mMatrix.preTranslate(0f, mContainerBottom - marginBottom - height / 2 - actionMoveCenterY)
        }
    }

    /**
     * 弹字移动
     */
    fun movePopziEdgeHandle(actionMoveCenterY: Float, anchorOffset: Float, height: Float,
                            mContainerScaleTop: Int, mContainerBottom: Int) {
        // The popzi variant measures anchorOffset above the anchor and height − anchorOffset below
        // it. The bottom test adds mContainerScaleTop. Example: anchor 20, offset 30, scale top 5:
        // 20−30 < 5, so the shift is 5+30−20 = 15.
        if (actionMoveCenterY - anchorOffset < mContainerScaleTop) {
            //上下超出边界
            mMatrix.preTranslate(0f, mContainerScaleTop + anchorOffset - actionMoveCenterY)
        } else if (actionMoveCenterY + (height - anchorOffset) + mContainerScaleTop > mContainerBottom) {
            mMatrix.preTranslate(0f, mContainerBottom - mContainerScaleTop - (height - anchorOffset) - actionMoveCenterY)
        }
    }

    /**
     * 外贴纸居中
     *
     * @param w
     * @param h
     * @param x
     * @param y
     */
    fun moveToAnthorCenter(w: Int, h: Int, x: Float, y: Float, isInitAction: Boolean) {
        // Popzi views go to the popzi placement. CapaPagesView with sourceType 3, 4, 5 or 6 goes
        // to moveToUnitCenter. Every other view falls through to the placement below.
        if (pagesView is PopziPagesView) {
            moveToPopziAnthorCenter(w, h, x, y, isInitAction)
            return
        } else if (pagesView is CapaPagesView) {
            if ((pagesView as CapaPagesView).sourceType == 4) {
                moveToUnitCenter(w, h, x, y, isInitAction)
                return
            } else if ((pagesView as CapaPagesView).sourceType == 5) {
                moveToUnitCenter(w, h, x, y, isInitAction)
                return
            } else if ((pagesView as CapaPagesView).sourceType == 6) {
                moveToUnitCenter(w, h, x, y, isInitAction)
                return
            } else if ((pagesView as CapaPagesView).sourceType == 3) {
                moveToUnitCenter(w, h, x, y, isInitAction)
                return
            }
        }
        // x and y are fractions of the container. For example, x 0.25 with w 1000 gives 250 px.
        val touchMoveX = x * w
        val touchMoveY = y * h
        val minMargin = DensityUtils.dpToPx(5f).toFloat()
        val height = height
        val width = width
        val maxX = w - minMargin
        val gap = DensityUtils.dpToPx(12f).toFloat()

        // On the initial placement, a touch in the right half calls handleStickerClick before any
        // translation.
        if (isInitAction && x >= 0.5f && pagesView is CapaPagesView) {
            (pagesView as CapaPagesView).handleStickerClick()
        }
        // The touch x is clamped to [5dp, w − 5dp]. Style 0 puts the left edge half a 12dp gap
        // left of that x, and other styles put the right edge half a gap right of it. The sticker
        // is centred vertically on the touch y.
        if (pagesView is CapaPagesView) {
            //避免贴纸太靠左边，遮挡住左箭头
            if (touchMoveX < minMargin) {
                if (floatingStickerModel.style == 0) {
                    mMatrix.postTranslate(minMargin, touchMoveY - height / 2)
                } else {
                    mMatrix.postTranslate(minMargin - width, touchMoveY - height / 2)
                }
            } else if (touchMoveX > maxX) {
                if (floatingStickerModel.style == 0) {
                    mMatrix.postTranslate(maxX, touchMoveY - height / 2)
                } else {
                    mMatrix.postTranslate(maxX - width, touchMoveY - height / 2)
                }
            } else {
                if (floatingStickerModel.style == 0) {
                    mMatrix.postTranslate(touchMoveX - gap / 2, touchMoveY - height / 2)
                } else {
                    mMatrix.postTranslate(touchMoveX - (width - gap / 2), touchMoveY - height / 2)
                }
            }
            if ((pagesView as CapaPagesView).sourceType == 4 && (pagesView as CapaPagesView).sourceType == 5) {
                return
            }
            // The vertical clamp uses 5dp as the top limit and the container height h as the
            // bottom.
            moveEdgeHandle(touchMoveY, height, minMargin.toInt(), h)
        } else {
            // Views that are not CapaPagesView are centred directly on the touch point.
            mMatrix.postTranslate(touchMoveX - width / 2, touchMoveY - height / 2)
        }
    }

    /**
     * 找到对应位置，居中显示
     */
    fun moveToCenter(w: Int, h: Int) {
        // Uses the current layout size. postTranslate adds to the existing transform instead of
        // replacing it.
        mMatrix.postTranslate((w - width) / 2, (h - height) / 2)
    }

    /**
     * 弹字居中
     */
    fun moveToPopziAnthorCenter(w: Int, h: Int, x: Float, y: Float,
                                isInitAction: Boolean) {
        if (pagesView is CapaPagesView) {
            if ((pagesView as CapaPagesView).sourceType == 4) {
                moveToPopziUnitCenter(w, h, x, y, isInitAction)
                return
            } else if ((pagesView as CapaPagesView).sourceType == 5) {
                moveToPopziUnitCenter(w, h, x, y, isInitAction)
                return
            } else if ((pagesView as CapaPagesView).sourceType == 6) {
                moveToPopziUnitCenter(w, h, x, y, isInitAction)
                return
            } else if ((pagesView as CapaPagesView).sourceType == 3) {
                moveToPopziUnitCenter(w, h, x, y, isInitAction)
                return
            }
        }

        if (isInitAction && x >= 0.5f) {
            (pagesView as CapaPagesView).handleStickerClick()
        }

        val touchMoveX = x * w
        val touchMoveY = y * h
        val minMargin = DensityUtils.dpToPx(5f).toFloat()
        val height = height
        val width = width
        val maxX = w - minMargin
        val gap = DensityUtils.dpToPx(12f).toFloat()

        floatingStickerModel.popzi
        val mPopzi = floatingStickerModel.popzi!!
        val popziScale = floatingStickerModel.popziScale
        // Vertical placement aligns this anchor offset, in px, with the touch y instead of the
        // sticker's centre.
        val anchorOffset = DensityUtils.dpToPx(mPopzi.anchor_offset_y * popziScale)

        if (touchMoveX < minMargin) {
            if (floatingStickerModel.style == 0) {
                mMatrix.postTranslate(minMargin, touchMoveY - anchorOffset)
            } else {
                mMatrix.postTranslate(minMargin - width, touchMoveY - anchorOffset)
            }
        } else if (touchMoveX > maxX) {
            if (floatingStickerModel.style == 0) {
                mMatrix.postTranslate(maxX, touchMoveY - anchorOffset)
            } else {
                mMatrix.postTranslate(maxX - width, touchMoveY - anchorOffset)
            }
        } else {
            if (floatingStickerModel.style == 0) {
                mMatrix.postTranslate(touchMoveX - gap / 2, touchMoveY - anchorOffset)
            } else {
                mMatrix.postTranslate(touchMoveX - (width - gap / 2), touchMoveY - anchorOffset)
            }
        }
        if ((pagesView as CapaPagesView).sourceType == 4 && (pagesView as CapaPagesView).sourceType == 5) {
            return
        }

        movePopziEdgeHandle(touchMoveY, anchorOffset.toFloat(), height, minMargin.toInt(), h)
    }

    /**
     * 弹字居中
     */
    fun moveToPopziUnitCenter(w: Int, h: Int, x: Float, y: Float,
                              isInitAction: Boolean) {

        val containerTouchMoveX = x * w
        val containerTouchMoveY = y * h
        var minMargin = DensityUtils.dpToPx(5f).toFloat()
        val width = width
        floatingStickerModel.popzi
        val mPopzi = floatingStickerModel.popzi!!
        val popziScale = floatingStickerModel.popziScale
        val anchorOffset = DensityUtils.dpToPx(mPopzi.anchor_offset_y * popziScale)
        val height = height
        val textShowMoveOffsetX: Float
        // Budget for the visible width near an edge: when half the width would cross a margin, it
        // is twice the distance from the touch to that margin, otherwise the full width. Example:
        // w 1000, width 300, margin 15, touch 100: 150+15 > 100, so it is (100−15)×2 = 170.
        if (width / 2 + minMargin > containerTouchMoveX) {
            textShowMoveOffsetX = (containerTouchMoveX - minMargin) * 2
        } else if (w - minMargin - width / 2 < containerTouchMoveX) {
            textShowMoveOffsetX = (w - containerTouchMoveX - minMargin) * 2
        } else {
            textShowMoveOffsetX = width
        }
        // For sourceType 1 or 2 on the initial placement, the left edge goes 3dp left of the
        // touch, clamped to the margins. A touch in the right half then calls handleStickerClick
        // and moves the sticker left by its full width.
        if ((pagesView as PopziPagesView).sourceType == 1 || (pagesView as PopziPagesView).sourceType == 2) {
            if (isInitAction) {
                if (containerTouchMoveX < minMargin) {
                    mMatrix.postTranslate(minMargin, containerTouchMoveY - anchorOffset)
                } else if (containerTouchMoveX > w - minMargin) {
                    mMatrix.postTranslate(w.toFloat() - minMargin,
                            containerTouchMoveY - anchorOffset)
                } else {
                    mMatrix.postTranslate(containerTouchMoveX - DensityUtils.dpToPx(3f),
                            containerTouchMoveY - anchorOffset)
                }
                if (containerTouchMoveX > w / 2) {
                    (pagesView as CapaPagesView).handleStickerClick()
                    mMatrix.postTranslate((-width).toFloat(), 0.0f)
                }
            } else {
                // Later placements move only when both fractions are positive. Continuing the
                // example: 170/2+100 = 185 < 15+300, so the sticker moves by 15+170−300 = −115 in
                // x. Otherwise it is centred on the touch using the smaller of the budget and the
                // width.
                if (x > 0 && y > 0) {
                    if (textShowMoveOffsetX / 2 + containerTouchMoveX < (minMargin + width)) {
                        mMatrix.postTranslate(minMargin + textShowMoveOffsetX - width,
                                containerTouchMoveY - anchorOffset)
                    } else {
                        mMatrix.postTranslate(containerTouchMoveX - (if (textShowMoveOffsetX == 0f)
                            width
                        else
                            Math.min(
                                    textShowMoveOffsetX,
                                    width)) / 2, containerTouchMoveY - anchorOffset)
                    }
                }
            }
        } else {
            if (x > 0 && y > 0) {
                if (textShowMoveOffsetX / 2 + containerTouchMoveX < (minMargin + width)) {
                    mMatrix.postTranslate(minMargin + textShowMoveOffsetX - width,
                            containerTouchMoveY - anchorOffset)
                } else {
                    mMatrix.postTranslate(containerTouchMoveX - (if ((textShowMoveOffsetX == 0f))
                        width
                    else
                        Math.min(
                                textShowMoveOffsetX, width)) / 2,
                            containerTouchMoveY - anchorOffset)
                }
            }

        }
        if ((pagesView as CapaPagesView).sourceType == 4 && (pagesView as CapaPagesView).sourceType == 5) {
            return
        }
        movePopziEdgeHandle(containerTouchMoveY, anchorOffset.toFloat(), height,
                minMargin.toInt(), h)
    }

    fun moveToPosition(x: Float, y: Float) {
        mMatrix.postTranslate(x, y)
    }

    override fun moveToUnitCenter(w: Int, h: Int, x: Float, y: Float, isInitAction: Boolean) {
        if (pagesView is PopziPagesView) {
            moveToPopziUnitCenter(w, h, x, y, isInitAction)
            return
        }
        var containerTouchMoveY = 0f
        var containerTouchMoveX = 0f
        // Same calculation as the popzi unit placement, but the vertical centre uses half the
        // height instead of the anchor offset, and the margin is kept as an integer pixel count.
        var minMargin = DensityUtils.dpToPx(5f)
        containerTouchMoveX = x * w
        containerTouchMoveY = y * h
        val height = height
        val width = width
        val textShowMoveOffsetX: Float
        if (width / 2 + minMargin > containerTouchMoveX) {
            textShowMoveOffsetX = (containerTouchMoveX - minMargin) * 2
        } else if (w - minMargin - width / 2 < containerTouchMoveX) {
            textShowMoveOffsetX = (w - containerTouchMoveX - minMargin) * 2
        } else {
            textShowMoveOffsetX = width
        }
        if (pagesView is CapaPagesView) {
            // The initial edge-anchored placement applies only to sourceType 1 or 2 when
            // isInitAction is true. Every other case uses the centred placement with the width
            // budget.
            if (((pagesView as CapaPagesView).sourceType == 1 || (pagesView as CapaPagesView).sourceType == 2) && isInitAction) {
                if (containerTouchMoveX < minMargin) {
                    mMatrix.postTranslate(minMargin.toFloat(),
                            containerTouchMoveY - height / 2)
                } else if (containerTouchMoveX > w - minMargin) {
                    mMatrix.postTranslate((w - minMargin).toFloat(),
                            containerTouchMoveY - height / 2)
                } else {
                    mMatrix.postTranslate(containerTouchMoveX - DensityUtils.dpToPx(3f),
                            containerTouchMoveY - height / 2)
                }
                if (containerTouchMoveX > w / 2) {
                    (pagesView as CapaPagesView).handleStickerClick()
                    mMatrix.postTranslate((-width).toFloat(), 0.0f)
                }
            } else {
                if (x > 0 && y > 0) {
                    if (textShowMoveOffsetX / 2f + containerTouchMoveX < (minMargin + width)) {
                        mMatrix.postTranslate(minMargin + textShowMoveOffsetX - width,
                                containerTouchMoveY - height / 2f)
                    } else {
                        mMatrix.postTranslate(containerTouchMoveX - (if ((textShowMoveOffsetX == 0f))
                            width
                        else
                            Math.min(
                                    textShowMoveOffsetX,
                                    width)) / 2, containerTouchMoveY - height / 2f)
                    }
                }
            }
            if ((pagesView as CapaPagesView).sourceType == 4 && (pagesView as CapaPagesView).sourceType == 5) return
            moveEdgeHandle(containerTouchMoveY, height, minMargin, h)
        } else {
            // Views that are not CapaPagesView are centred on the touch point with no edge clamp.
            mMatrix.postTranslate(containerTouchMoveX - width / 2,
                    containerTouchMoveY - height / 2)
        }
    }

    /**
     * Remaps the corners and content rect without drawing, so the getters reflect matrix changes
     * made since the last draw.
     */
    fun refreshData() {
        setOriginValue()
        mMatrix.mapPoints(mPoints, mOriginPoints)
        mMatrix.mapRect(mContentRect, mOriginContentRect)
    }

    /**
     * For sourceType 1 or 2 the anchor sits 6dp inside the left edge (style 0) or the right edge,
     * measured from centerX ± half the width. Otherwise the anchor is centerX.
     */
    fun getAnchorX(): Float {
        var anchorOffsetX = centerX
        if (pagesView is CapaPagesView) {
            if ((pagesView as CapaPagesView).sourceType == 2 || (pagesView as CapaPagesView).sourceType == 1) {
                if (floatingStickerModel.style == 0) {
                    // 靠左
                    anchorOffsetX =
                            centerX - width / 2 + DensityUtils.dpToPx(6f)
                } else {
                    // 靠右
                    anchorOffsetX = centerX + width / 2 - DensityUtils.dpToPx(6f)
                }
            }
        }
        return anchorOffsetX
    }

    fun getAnchorY(): Float {
        return centerY
    }

    /**
     * Centre and anchor are stored as fractions of the view's size, and the container size in
     * whole pixels. A view with zero width or height makes the fractions non-finite.
     */
    fun getFloatingModel(): FloatingStickerModel {
        // unit center
        floatingStickerModel.unit_center = UnitCenterModel(this.centerX / view.width, this.centerY / view.height).toString()
        // container size
        floatingStickerModel.container_size = ContainerSizeModel(width.toInt(), height.toInt()).toString()
        // anchor center
        floatingStickerModel.anchor_center = UnitCenterModel(getAnchorX() / view.width, getAnchorY() / view.height).toString()
        return floatingStickerModel
    }
}
