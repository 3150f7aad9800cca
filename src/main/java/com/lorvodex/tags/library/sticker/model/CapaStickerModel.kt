/*
 * Holds the geometry and state of one sticker on a view: mMatrix carries its translation, scale
 * and rotation, and mPoints holds mapped coordinates that the hit tests, centre and bounds code
 * read. Scale and rotate calls pivot on the point at mPoints[8], mPoints[9] and are ignored when
 * the view is a CapaPagesView, and scaling is clamped to the companion's 0.1–10 range. When
 * active, the sticker draws a frame with delete and scale icons at 20dp offsets, and touches are
 * tested against rectangles at the same corners.
 */
package com.lorvodex.tags.library.sticker.model

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.View

import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.sticker.widget.CapaScaleView
import com.lorvodex.xhstheme.R as ThemeR

import com.lorvodex.login.utils.KeyboardUtils
import app.sticker.pages.CapaPagesView
import app.sticker.pages.PageViewTypes
import app.utils.display.DensityUtils

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

abstract class CapaStickerModel(view: View, open val type: Int) : PageViewTypes {
    open var view: View = view
    var text = ""

    /**
     * Rect содержимого
     */
    var mOriginContentRect = RectF()

    /**
     * 视图内容的范围
     */
    val mContentRect = RectF()

    /**
     * 移动点击x轴 原始位置
     */
    private var tempLeftTop = 0f

    private var tempLeftBottom = 0f

    /**
     * 删除效果比例
     */
    var mDeleteScale = 1f

    /**
     * 迁移、缩放、旋转的Matrix
     */
    var mMatrix = Matrix()

    /**
     * Starts as a copy of mMatrix; deleteAction replaces it with a fresh copy, and the delete
     * animation scales only this matrix, so mMatrix keeps the sticker's real transform.
     */
    var mDeleteMatrix = Matrix(mMatrix)

    var mColor: Int = Color.WHITE

    var mOriginPoints = FloatArray(10)
    /**
     * Read as x,y pairs: indices 0–7 are the four points used for the bounding box, and 8,9 is the
     * pivot for scaling and rotation.
     */
    var mPoints = FloatArray(10)// 映射坐标点 1 (x,y)map

    var mDeleteIconCenter = PointF(0f, 0f)


    /**
     * 贴纸的4点计算一个包含的矩形
     */
    abstract val left: Float
    abstract val right: Float
    abstract val top: Float
    abstract val bottom: Float
    abstract val width: Float
    abstract val height: Float

    /**
     * Adds half the height to the cached y from getLeftBottom; with height 60 and cached y 20 this
     * gives 50, and centerX does the same with width and getLeftTop.
     */
    open val centerY: Float get() {
        return height / 2 + getLeftBottom()
    }

    val centerX: Float get() {
        return width / 2 + getLeftTop()
    }


    var stickerType = -1
    var stickerId = ""
    var dynamicStickerPath = ""
    var stickerSubType = -1 //动态贴纸还是静态贴纸 0是静态,1是动态
    var firstCategory = ""
    var subCategory = ""
    var mBitmap: Bitmap? = null

    var dynamicStickerType: Int = 0 // 01：正常动态；02 播放后停留在最后一帧；03::填充空白区域 04:播放到最后一帧后直接消失

    var endTime: Long = 0
    var startTime: Long = 0

    /*是否处于激活状态，激活时绘制边框和按钮*/
    var isActived: Boolean = false
    //是否已执行删除动画
    var isDelete: Boolean = false

    var mPagesVideoTopRangeDistance = 0

    var position = 0 //用于记录底层对象在Capalist中的排序位置


    /**
     * 绘制外边框、删除按钮和缩放按钮
     */
    fun drawStrokeAndBtn(canvas: Canvas) {
        // Nothing is drawn unless this sticker is active and the shared enableStroke flag, common
        // to every instance, is on.
        if (!isActived) return
        if (enableStroke.not()) return

        val dDelete = view.resources.getDrawable(R.drawable.tags_ic_delete_text)
        val dScale = view.resources.getDrawable(R.drawable.tags_icon_sticker_scaling_red)
        val dragRect = view.resources.getDrawable(R.drawable.tags_bg_xhs_sticker_rect)
        val offset = DensityUtils.dp2px(20f)
        // The frame extends 20dp beyond each edge; the delete icon fills the 20dp square outside
        // the top-left corner and the scale icon the square outside the bottom-right.
        dragRect.setBounds(left.toInt() - offset, top.toInt() - offset, right.toInt() + offset, bottom.toInt() + offset)
        dragRect.draw(canvas)
        dDelete.setBounds(left.toInt() - offset, top.toInt() - offset, left.toInt(), top.toInt())
        dDelete.draw(canvas)
        dScale.setBounds(right.toInt(), bottom.toInt(), right.toInt() + offset, bottom.toInt() + offset)
        dScale.draw(canvas)
    }

    abstract fun moveToUnitCenter(unitWidth: Int, unitHeight: Int, offsetX: Float, offsetY: Float, animate: Boolean)

    fun setScale(scale: Float) {
        if (view is CapaPagesView) return
        val originScale = CapaScaleView.getMatrixScale(mMatrix)
        // The current scale is checked before the requested one, so an out-of-range matrix is
        // pulled back to the nearest limit; with current scale 2, a request of 15 gives factor 5
        // (final scale 10) and a request of 4 gives factor 2.
        val scaleFactor = when {
            originScale > STICKER_MAX_SCALE_FACTOR -> STICKER_MAX_SCALE_FACTOR / originScale
            originScale < STICKER_MIN_SCALE_FACTOR -> STICKER_MIN_SCALE_FACTOR / originScale
            scale > STICKER_MAX_SCALE_FACTOR -> STICKER_MAX_SCALE_FACTOR / originScale
            scale < STICKER_MIN_SCALE_FACTOR -> STICKER_MIN_SCALE_FACTOR / originScale
            else -> scale / originScale
        }
        mMatrix.postScale(scaleFactor, scaleFactor, mPoints[8], mPoints[9])
    }

    fun postScale(mScaleBy: Float) {
        if (view is CapaPagesView) return

        val originScale = CapaScaleView.getMatrixScale(mMatrix)
        var mScaleBy = mScaleBy
        // Same clamp as setScale but on the product: current scale 2 with mScaleBy 6 would reach
        // 12, so the factor becomes 5 and the scale stays at 10.
        mScaleBy = if (originScale > STICKER_MAX_SCALE_FACTOR) {
            STICKER_MAX_SCALE_FACTOR / originScale
        } else if (originScale < STICKER_MIN_SCALE_FACTOR) {
            STICKER_MIN_SCALE_FACTOR / originScale
        } else if (mScaleBy * originScale > STICKER_MAX_SCALE_FACTOR) {
            STICKER_MAX_SCALE_FACTOR / originScale
        } else if (mScaleBy * originScale < STICKER_MIN_SCALE_FACTOR) {
            STICKER_MIN_SCALE_FACTOR / originScale
        } else {
            mScaleBy
        }
        mMatrix.postScale(mScaleBy, mScaleBy, mPoints[8], mPoints[9])
    }

    /**
     * 绕中心点旋转
     */
    fun postRotate(mRotateBy: Float) {
        if (view is CapaPagesView) return
        mMatrix.postRotate(mRotateBy, mPoints[8], mPoints[9])
        //相对中心旋转
    }

    open fun deleteAction(p: PointF, dx: Float, dy: Float) {
        // A second call does nothing until resetDelete clears isDelete.
        if (isDelete) return
        mDeleteIconCenter = p
        mDeleteMatrix.reset()
        mDeleteMatrix = Matrix(mMatrix)

        /***
         * 刪除貼紙有動畫
         */
        val animator: ValueAnimator by lazy {
            ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener {
                    (it.animatedValue as Float).apply {
                        //修改动画进度百分比
                        val mClearBy = it.animatedValue as Float
                        //对当前组件大小进行缩放变换
                        mDeleteMatrix.postScale(mClearBy, mClearBy, mDeleteIconCenter.x, mDeleteIconCenter.y)
                    }
                }
                duration = 300
            }
        }
        // Over 300ms each frame post-scales mDeleteMatrix by the current value, which falls from 1
        // to 0, around the clicked point, so the shrink compounds frame by frame.
        animator.start()
        isDelete = true
    }

    open fun resetDelete() {
        isDelete = false
    }

    /**
     * 判断是否点击删除按钮
     */
    fun isClickDelBtn(x: Float, y: Float, exX: Int, exY: Int): Boolean {
        //默认可以点击一周距离
        if (view.visibility != View.VISIBLE) return false
        val offset = DensityUtils.dp2px(20f)
        // Same square the delete icon is drawn in, so only the 20dp area outside the top-left
        // corner counts.
        return RectF(left - offset, top - offset, left, top).contains(x, y)
    }

    /**
     * 判断是否点击旋转按钮
     */
    fun isInDragScaleBtn(x: Float, y: Float, diffH: Int): Boolean {
        if (view.visibility != View.VISIBLE) return false
        //默认可以点击一周距离
        val offset = DensityUtils.dp2px(20f)

        val pointF = PointF(x, y)

        // When diffH is 2 and the soft keyboard is open, the touch y is moved down 50dp before the
        // test.
        if (diffH == 2) {
            //键盘弹起时需要修正触摸点
            if (KeyboardUtils.isKeyboardOpen(view.context)) {
                pointF.y += DensityUtils.dp2px(50f)
            }
        }

        // The hit area runs from the left edge to 20dp past the right and from the bottom edge
        // down 20dp.
        return RectF(left, bottom, right + offset, bottom + offset).contains(pointF.x, pointF.y)
    }

    /**
     * 触摸点是否在区域内
     */
    fun isPointIn(x: Float, y: Float, diffX: Int, diffY: Int): Boolean {
        if (view.visibility != View.VISIBLE) return false
        //默认可以点击一周距离
        val newPointF = when (diffY) {
            4 -> PointF(x, y + diffX)
            5 -> PointF(x, y + diffX)
            2 -> {
                // 发布页,底部隐藏的时候，处理底部区域点击千万别响应的问题
                PointF(x, y).apply { this.y += view.context.resources.getDimension(ThemeR.dimen.xhs_theme_dimension_60).toInt() }
            }
            else -> PointF(x, y)
        }

        // Active stickers take touches up to 20dp outside their box, matching the drawn frame;
        // inactive ones only inside it.
        val offset = if (isActived) {
            DensityUtils.dp2px(20f)
        } else {
            0
        }

        // Axis-aligned box around the four mapped points, so a rotated sticker is tested by its
        // enclosing rectangle; top and bottom are also shifted by diffX.
        val boxRect = RectF(
            min(min(mPoints[0], mPoints[2]), min(mPoints[4], mPoints[6])) - offset,
            min(min(mPoints[1], mPoints[3]), min(mPoints[5], mPoints[7])) + diffX - offset,
            max(max(mPoints[0], mPoints[2]), max(mPoints[4], mPoints[6])) + offset,
            max(max(mPoints[1], mPoints[3]), max(mPoints[5], mPoints[7])) + diffX + offset
        )

        return boxRect.contains(newPointF.x, newPointF.y)
    }


    /**
     * Only a positive mPoints[0] replaces the cached value; if it drops to 0 or below, the last
     * positive x is returned, and getLeftBottom does the same for mPoints[1].
     */
    fun getLeftTop(): Float {
        if (mPoints[0] > 0) {
            tempLeftTop = mPoints[0]
        }
        return tempLeftTop
    }

    fun getLeftBottom(): Float {
        if (mPoints[1] > 0) {
            tempLeftBottom = mPoints[1]
        }
        return tempLeftBottom
    }

    fun getLeftTopHeight(): Float {
        return mPoints[1]
    }

    fun getLeftBottomHeight(): Float {
        return mPoints[7]
    }

    /**
     * 触摸点限制,使其不出视图
     */
    open fun moveEdgeHandle(toY: Float, centerY: Float, topMax: Int, maxY: Int) {
        //不支持 X轴
        if (toY - centerY / 2 < topMax) {
            //Y轴 超过最大视图顶部
            mMatrix.preTranslate(0f, topMax + centerY / 2 - toY)
        } else if (toY + centerY / 2 + topMax > maxY) {
            //Y轴 超过最底部
            mMatrix.preTranslate(0f, maxY - topMax - centerY / 2 - toY)
        }
    }

    /**
     * 获取中心点
     */
    fun getCenterPoint(): PointF {
        // Midpoint of the points at indices 0,1 and 4,5.
        return PointF((mPoints[4] + mPoints[0]) / 2f, (mPoints[5] + mPoints[1]) / 2f)
    }

    fun postTranslate(mdx: Float, mdy: Float) {
        mMatrix.postTranslate(mdx, mdy)
    }

    /**
     * 计算当前的缩放比例
     */
    fun getScaleProportion(): Float {
        // Distance between the first two points divided by width; points 150 apart with width 100
        // give 1.5, and a zero width returns 1 instead of dividing.
        val x1 = mPoints[0]
        val y1 = mPoints[1]
        val x3 = mPoints[2]
        val y3 = mPoints[3]
        val pointDistance = sqrt(
            ((x1 - x3) * (x1 - x3) + (y1 - y3) * (y1 - y3)).toDouble()
        )
        if (width == 0f) return 1f
        return (pointDistance / width).toFloat()
    }

    companion object {
        /**
         * 是否允许绘制贴纸边框
         */
        var enableStroke = true

        /**
         * 贴纸最大缩放比例
         */
        val STICKER_MAX_SCALE_FACTOR = 10f


        /**
         * 贴纸最小缩放比例
         */
        val STICKER_MIN_SCALE_FACTOR = 0.1f

        /**
         * Clamps a value to 0.1–10 without touching any matrix: 12 becomes 10, 0.05 becomes 0.1,
         * and 3 stays 3.
         */
        fun getValidScale(scale: Float): Float {
            val maxScale = STICKER_MAX_SCALE_FACTOR
            val minScale = STICKER_MIN_SCALE_FACTOR
            if (scale > maxScale) {
                return maxScale
            }
            if (scale < minScale) {
                return minScale
            }
            return scale
        }
    }
}
