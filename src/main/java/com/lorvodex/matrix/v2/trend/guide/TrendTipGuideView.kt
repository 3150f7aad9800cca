/*
 * Dims the whole view except a rounded cutout over an anchor view, draws a bouncing guide image
 * pointing at it, and reports each tap as on the guide or elsewhere. showAtAnchor must run first:
 * it scales the chosen image to guideWidth, records the anchor's on-screen rectangle with
 * per-manufacturer corrections, and starts an endless bounce that updates translationY. draw and
 * onTouchEvent both place the image from anchorRect and translationY, so the hit area follows the
 * bounce. Taps go out through viewClicks, and detaching stops the bounce.
 */
package com.lorvodex.matrix.v2.trend.guide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.lorvodex.matrix.R
import io.reactivex.subjects.PublishSubject
import lib.core.module.common.config.ExperimentConfig
import ui.statusbar.StatusBarUtils

class TrendTipGuideView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : View(context, attrs, defStyle) {

    enum class ClickArea {
        GUIDE, OTHER
    }

    enum class GuideType {
        NEW_TREND, NEW_SEARCH, SEARCH
    }

    /**
     * Bounce range of translationY in raw pixels, before the dp offset from showAtAnchor is added.
     */
    private val TRANSLATION_MIN = 0
    private val TRANSLATION_MAX = 30

    /**
     * Set on DOWN and cleared once a MOVE strays past touchSlop; UP emits a click only while it is
     * still true.
     */
    private var tapValid = false
    private var touchSlop = 0
    private var downX = 0
    private var downY = 0
    private var anchorView: View? = null
    /**
     * Anchor bounds in window coordinates, shifted in showAtAnchor; the cutout, the image origin
     * and the tap band all derive from it.
     */
    private val anchorRect = Rect()
    private val maskRect = RectF()
    private val clipPath = Path()
    private val anchorVisibleRect = Rect()
    private val guideRect = Rect()


    private var guideDrawable: Drawable? = null
    private var animatorSet = AnimatorSet()

    private var translationY = TRANSLATION_MIN
    private var maskColor: Int = 0
    /**
     * Fixed at construction: style 1 with trend enabled gives NEW_TREND, style 1 without it gives
     * NEW_SEARCH, and any other style gives SEARCH.
     */
    private val guideType: GuideType = if (ExperimentConfig.isTrendEnabled() && ExperimentConfig.getTipGuideStyle() == 0x1) GuideType.NEW_TREND else if (ExperimentConfig.getTipGuideStyle() == 0x1) GuideType.NEW_SEARCH else GuideType.SEARCH
    /**
     * Each read fetches a fresh drawable for the current guideType.
     */
    private val drawable: Drawable?
        get() {
            return ContextCompat.getDrawable(context, when (guideType) {
                GuideType.NEW_TREND -> R.drawable.matrix_trend_tip_trend
                GuideType.NEW_SEARCH -> R.drawable.matrix_trend_tip_trend_v2
                GuideType.SEARCH -> R.drawable.matrix_trend_tip_explore
            })
        }


    private var guideWidth = 0
    private var arrowHeight = 0

    /**
     * Uses system display metrics, so at density 3 the 230dp width becomes 690px and the 53dp
     * arrow height becomes 159px.
     */
    init {
        if (guideType != GuideType.NEW_TREND) {
            guideWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230f, Resources.getSystem().displayMetrics).toInt()
        } else {
            guideWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 174f, Resources.getSystem().displayMetrics).toInt()
        }
        arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53f, Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * Draws the drawable into a bitmap, using RGB_565 only for opaque drawables; both sizes must
     * be positive or Bitmap.createBitmap throws.
     */
    private fun createBitmap(drawable: Drawable?, widthPixels: Int, heightPixels: Int): Bitmap {
        val config = if (drawable != null && drawable.opacity == PixelFormat.OPAQUE) Bitmap.Config.RGB_565 else
            Bitmap.Config.ARGB_8888

        val bitmap = Bitmap.createBitmap(widthPixels, heightPixels, config)
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, widthPixels, heightPixels)
        drawable?.draw(canvas)

        return bitmap
    }

    private fun scaleDrawable(drawable: Drawable?): Drawable? {
        val drawableWidth = drawable?.intrinsicWidth ?: 0
        val drawableHeight = drawable?.intrinsicHeight ?: 0

        val bitmap = createBitmap(drawable, drawableWidth, drawableHeight)
        val matrix = Matrix()
        // The same ratio scales both axes to keep the aspect: a 460px-wide image with guideWidth
        // 690 gives 1.5.
        val scaleRatio = guideWidth * 1.0f / drawableWidth
        matrix.postScale(scaleRatio, scaleRatio)
        val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, drawableWidth, drawableHeight, matrix, true)

        return BitmapDrawable(context.resources, scaledBitmap)
    }

    /**
     * Moves the rect up by the status bar height, then pushes only the top back down 15dp: with a
     * 72px bar and 45px for 15dp, top 300 becomes 273 and bottom 400 becomes 328.
     */
    private fun shiftRectUpForStatusBar() {
        val navigationBarHeight = StatusBarUtils.getStatusBarHeight(context)
        anchorRect.top = anchorRect.top - navigationBarHeight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, Resources.getSystem().displayMetrics).toInt()
        anchorRect.bottom -= navigationBarHeight
    }

    /**
     * Plays a 500ms accelerating fall from max to min, then a 500ms decelerating rise back; with
     * offset 15 the values run 45 to 15 to 45. Each update redraws.
     */
    private fun startTranslationAnimation(offset: Int) {
        val animFrom = ValueAnimator.ofInt(TRANSLATION_MAX + offset, TRANSLATION_MIN + offset)
        val animTo = ValueAnimator.ofInt(TRANSLATION_MIN + offset, TRANSLATION_MAX + offset)
        animFrom.duration = 500
        animFrom.addUpdateListener { animation -> translationY = animation.animatedValue as Int; invalidate() }
        animFrom.interpolator = AccelerateInterpolator()
        animTo.duration = 500
        animTo.addUpdateListener { animation -> translationY = animation.animatedValue as Int; invalidate() }
        animTo.interpolator = DecelerateInterpolator()
        animatorSet = AnimatorSet()
        animatorSet.playSequentially(animFrom, animTo)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                // Restarting on end makes the bounce loop forever, which is why detaching removes
                // this listener before cancelling.
                animatorSet.start()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }
        })

        // The first run starts 100ms after the call.
        this.postDelayed({ animatorSet.start() }, 100L)

    }

    /**
     * animY only changes the result on HUAWEI and Xiaomi devices.
     */
    fun showAtAnchor(anchorView: View, animY: Boolean) {
        this.anchorView = anchorView
        guideDrawable = scaleDrawable(drawable)

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        maskColor = ContextCompat.getColor(context, com.lorvodex.xhstheme.R.color.xhsTheme_colorBlack_alpha_40)

        this.anchorView?.getGlobalVisibleRect(anchorRect)


        // Vendor-specific correction of the anchor position
        when (Build.MANUFACTURER) {
            "HUAWEI", "Xiaomi" -> {
                // animY picks the status-bar shift; otherwise only the top moves down 15dp,
                // shrinking the cutout.
                if (animY) {
                    shiftRectUpForStatusBar()
                } else {
                    anchorRect.top += TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, Resources.getSystem().displayMetrics).toInt()
                }
            }
            "OPPO", "vivo" -> {
                // Among OPPO and vivo devices, only model PDEM10 gets the status-bar shift.
                if (Build.MODEL == "PDEM10") {
                    shiftRectUpForStatusBar()
                } else {
                    anchorRect.top += TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, Resources.getSystem().displayMetrics).toInt()
                }
            }
            else -> shiftRectUpForStatusBar()
        }

        maskRect.set(anchorRect)


        // 5dp lifts the whole bounce range, so translationY moves between offset and offset plus
        // 30px.
        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, Resources.getSystem().displayMetrics).toInt()
        startTranslationAnimation(offset)
        // Software rendering lets the path clip in draw take effect even where hardware
        // acceleration lacks clipPath support.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Nothing beyond the default view drawing appears until showAtAnchor has set an anchor.
        if (anchorView == null) {
            return
        }

        // Restoring to this count at the end also undoes the translate below.
        val count = canvas.save()

        //绘制不规则区域
        clipPath.reset()
        clipPath.addRoundRect(maskRect, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, Resources.getSystem().displayMetrics), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, Resources.getSystem().displayMetrics), Path.Direction.CCW)


        //不规则区域外绘制遮罩颜色
        val layerCount = canvas.save()
        canvas.clipRect(0, 0, measuredWidth, measuredHeight)
        // DIFFERENCE leaves the rounded cutout unclipped, so the mask colour covers everything
        // except the anchor.
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE)
        canvas.drawColor(maskColor)
        canvas.restoreToCount(layerCount)

        //绘制指示箭头和文案
        canvas.translate((anchorRect.left + anchorRect.width() / 2).toFloat(), (anchorRect.top - translationY).toFloat())
        if (guideType == GuideType.SEARCH) {
            // SEARCH centres the image on the anchor, and the bounds force its height to
            // arrowHeight with its bottom at the origin.
            guideDrawable?.setBounds(-guideWidth / 2, -arrowHeight, guideWidth / 2, 0)
        } else {
            // Other types put the anchor point 43% across the image: guideWidth 522 gives offSet
            // 224 and bounds from -224 to 298.
            val offSet = (guideWidth * 0.43).toInt()
            guideDrawable?.setBounds(-offSet, -arrowHeight, guideWidth - offSet, 0)
        }
        guideDrawable?.draw(canvas)

        //恢复画布状态
        canvas.restoreToCount(count)
    }


    /**
     * Emits live taps only; subscribers get no earlier clicks.
     */
    private val clickSubject: PublishSubject<ClickArea> = PublishSubject.create()
    val viewClicks: PublishSubject<ClickArea>
        get() = clickSubject


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling fires onAnimationEnd, which would restart the bounce on the detached view.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        // Raw screen coordinates, compared with the global rects below.
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                tapValid = true
                return true//DOWN 事件必须消耗，否则MOVE事件将不会收到
            }
            MotionEvent.ACTION_MOVE -> {
                //如果移动的距离大于触摸距离，取消click
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    tapValid = false
                }
            }
            MotionEvent.ACTION_UP -> {
                // A drag is consumed without emitting anything.
                if (!tapValid) {
                    return true
                }
                // Reads the anchor's current, uncorrected visible rect at tap time.
                anchorView?.getGlobalVisibleRect(anchorVisibleRect)

                // The horizontal tap band is fixed from the screen's left edge: 26dp to 200dp for
                // SEARCH, 15dp to 245dp otherwise, whatever the anchor's position.
                val left = if (guideType == GuideType.SEARCH) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, Resources.getSystem().displayMetrics) else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics)
                guideRect.left = left.toInt()

                val right = if (guideType == GuideType.SEARCH) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, Resources.getSystem().displayMetrics) else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 245f, Resources.getSystem().displayMetrics)
                guideRect.right = right.toInt()
                // The vertical band matches the drawn image at the current bounce height.
                guideRect.top = anchorRect.top - translationY - arrowHeight
                guideRect.bottom = anchorRect.top - translationY

                // A tap inside either the anchor or the guide band counts as GUIDE.
                if (!anchorVisibleRect.contains(x, y) && !guideRect.contains(x, y)) {
                    clickSubject.onNext(ClickArea.OTHER)
                } else {
                    clickSubject.onNext(ClickArea.GUIDE)
                }
                return true
            }
            else -> return super.onTouchEvent(event)
        }
        // A MOVE falls through to here after its slop check.
        return super.onTouchEvent(event)
    }

}
