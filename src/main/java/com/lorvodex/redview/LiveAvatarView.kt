/*
 * Draws a circular avatar and, while marked live, a pulsing two-circle ring and a rounded tag with
 * text and an optional icon straddling the bottom of the circle. The avatar starts as a shared
 * placeholder installed in the constructor and is replaced by a Fresco fetch from setAvatarImage.
 * On API level M and below the image is kept as a pre-cropped circle bitmap; above M it is a
 * BitmapShader on avatarPaint. onMeasure must run before drawing, since it picks the size bucket
 * that indexes every dimension array and sets the center, radius and shader offset. A looping
 * AnimatorSet drives four float properties whose setters invalidate.
 */
package com.lorvodex.redview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.animation.PathInterpolatorCompat
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.lorvodex.utils.XYUtilsCenter
import java.lang.ref.WeakReference
import kotlin.math.min
import lib.ui.theme.skin.api.ItemView
import app.theme.ColorUtils
import lib.core.design.util.TextViewUtils

/**
 * Implements ItemView so refreshTheme can recolor the tag border; all drawing happens in
 * dispatchDraw, not onDraw.
 */
class LiveAvatarView : View, ItemView {

    /*----------------------------ring-----------------------------*/
    override fun refreshTheme() {
        // Resets the tag border to theme white, replacing any color read from the
        // red_view_tag_border_color attribute in the constructor; the ring and tag fill paints
        // keep the red captured at construction.
        tagBorderPaint.setColor(ColorUtils.getColor(R.color.xhsTheme_colorWhite))
    }

    //内圈的linewidth 不会根据动画改变，外圈的大小由ringWidth*borderFraction控制
    private var ringWidth = 0f
    /**
     * Space between the avatar edge and the ring; onMeasure sets it equal to ringWidth from the
     * size bucket's border width.
     */
    private var ringGap = 0f
    /**
     * Multiplier on the static ring radius, animated between 1.0 and 1.05; every setter in this
     * group invalidates, so each animation frame triggers a redraw.
     */
    var scaleInner = 1.0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Multiplier on the breathing ring radius, animated from 1.0 up to 1.24 and held there until
     * the cycle repeats.
     */
    var scaleOuter = 1.0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 0..1 factor on the breathing ring's stroke width; it reaches 0 at the same keyframe where
     * paintAlpha reaches 0, so the hairline a zero stroke would draw is fully transparent.
     */
    var borderFraction = 0f
        set(value) {
            field = value
            invalidate()
        }


    /**
     * 0..1 opacity of the breathing ring, turned into 0..255 in drawRing; for example 0.5 gives
     * alpha 127.
     */
    var paintAlpha = 1f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Gates both ring and tag drawing in dispatchDraw, and whether attaching to a window starts
     * the animation.
     */
    private var live: Boolean = false

    /**
     * The isStarted check keeps repeated true calls from restarting a running cycle; false cancels
     * the set, leaving the properties at their last frame values, though the ring is no longer
     * drawn.
     */
    fun setLive(live: Boolean) {
        this.live = live
        if (live) {
            if (!animatorSet.isStarted) {
                animatorSet.start()
            }
        } else {
            animatorSet.cancel()
        }
    }

    /**
     * Assigned in the constructor body; the stroke width is set again on every drawRing call.
     */
    private val innerRingPaint: Paint
    private val outerRingPaint: Paint
    /**
     * Read once per instance; refreshTheme does not update it.
     */
    private val themeRedColor = ColorUtils.getColor(R.color.xhsTheme_colorRed_night)

    /**
     * Built during property initialization with this view as target; it does not run until
     * setLive(true) or attachment while live.
     */
    private val animatorSet = AvatarAnimations.buildAnimatorSet(this)

    /**
     * Holds keyframes, holders and interpolators in one object, so every view's animator set is
     * built from the same PropertyValuesHolder instances.
     */
    private object AvatarAnimations {
        // Cubic Bézier curves from (0,0) to (1,1); the first drives the static ring, the second
        // the breathing ring. Keyframe fractions below are matched against the interpolated
        // fraction, so they do not map linearly to time.
        private val decelerateInterpolator: Interpolator = PathInterpolatorCompat.create(0.4f, 0.05f, 0.6f, 0.95f)
        private val accelerateInterpolator: Interpolator = PathInterpolatorCompat.create(0.5f, 0.05f, 0.95f, 0.75f)

        // Static ring: holds at 1.0 until 11% of progress, swells to 1.05 by 56% and returns to
        // 1.0 at the end, so a repeat starts without a jump.
        private val scaleInnerStart: Keyframe= Keyframe.ofFloat(0.0f, 1.0f)
        private val scaleInnerHold: Keyframe= Keyframe.ofFloat(0.11f, 1.0f)
        private val scaleInnerPeak: Keyframe= Keyframe.ofFloat(0.56f, 1.05f)
        private val scaleInnerEnd: Keyframe= Keyframe.ofFloat(1.0f, 1.0f)
        // Breathing ring: grows from 1.0 to 1.24 by 65% and then holds while invisible, snapping
        // back to 1.0 when the cycle repeats.
        private val scaleOuterStart: Keyframe= Keyframe.ofFloat(0.0f, 1.0f)
        private val scaleOuterPeak: Keyframe= Keyframe.ofFloat(0.65f, 1.24f)
        private val scaleOuterEnd: Keyframe= Keyframe.ofFloat(1.0f, 1.24f)
        // Opacity stays full for the first 22% and fades to 0 by 65%, the point where the
        // breathing ring stops growing.
        private val alphaStart: Keyframe= Keyframe.ofFloat(0.0f, 1.0f)
        private val alphaHold: Keyframe= Keyframe.ofFloat(0.22f, 1.0f)
        private val alphaPeak: Keyframe= Keyframe.ofFloat(0.65f, 0.0f)
        private val alphaEnd: Keyframe= Keyframe.ofFloat(1.0f, 0.0f)
        // Stroke factor falls from full to 0 over the first 65%, in step with the fade.
        private val borderStart: Keyframe= Keyframe.ofFloat(0.0f, 1.0f)
        private val borderPeak: Keyframe= Keyframe.ofFloat(0.65f, 0.0f)
        private val borderEnd: Keyframe= Keyframe.ofFloat(1.0f, 0.0f)

        // Typed Property adapters let ObjectAnimator write the fields directly instead of looking
        // up setters by the name string.
        class ScaleInnerProperty : Property<LiveAvatarView, Float>(Float::class.java, "scaleInner") {
            override fun set(`object`: LiveAvatarView, value: Float) {
                `object`.scaleInner = value
            }

            override fun get(avatarView: LiveAvatarView): Float {
                return avatarView.scaleInner
            }
        }

        class ScaleOuterProperty : Property<LiveAvatarView, Float>(Float::class.java, "scaleOuter") {

            override fun set(`object`: LiveAvatarView, value: Float) {
                `object`.scaleOuter = value
            }

            override fun get(avatarView: LiveAvatarView): Float {
                return avatarView.scaleOuter
            }
        }

        class BorderProperty : Property<LiveAvatarView, Float>(Float::class.java, "border") {

            override fun set(`object`: LiveAvatarView, value: Float) {
                `object`.borderFraction = value
            }

            override fun get(avatarView: LiveAvatarView): Float {
                return avatarView.borderFraction
            }

        }

        class AlphaProperty : Property<LiveAvatarView, Float>(Float::class.java, "paintAlpha") {
            override fun get(`object`: LiveAvatarView): Float {
                return `object`.paintAlpha
            }

            override fun set(`object`: LiveAvatarView, value: Float) {
                `object`.paintAlpha = value
            }

        }

        // Each holder pairs one adapter with its own keyframes; the number of keyframes differs
        // between properties.
        private val scaleInnerHolder = PropertyValuesHolder.ofKeyframe(ScaleInnerProperty(), scaleInnerStart, scaleInnerHold, scaleInnerPeak, scaleInnerEnd)
        private val borderHolder = PropertyValuesHolder.ofKeyframe(BorderProperty(), borderStart, borderPeak, borderEnd)
        private val scaleOuterHolder = PropertyValuesHolder.ofKeyframe(ScaleOuterProperty(), scaleOuterStart, scaleOuterPeak, scaleOuterEnd)
        private val alphaHolder = PropertyValuesHolder.ofKeyframe(AlphaProperty(), alphaStart, alphaHold, alphaPeak, alphaEnd)


        internal fun buildAnimatorSet(targetView: View): AnimatorSet {
            // The breathing ring's three properties share one animator and one interpolator, so
            // they stay in phase.
            val animator = ObjectAnimator.ofPropertyValuesHolder(targetView, AvatarAnimations.borderHolder, AvatarAnimations.scaleOuterHolder, AvatarAnimations.alphaHolder)
            animator.interpolator = accelerateInterpolator
            animator.repeatCount = ValueAnimator.INFINITE
            val innerAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView, AvatarAnimations.scaleInnerHolder)
            innerAnimator.interpolator = decelerateInterpolator
            innerAnimator.repeatCount = ValueAnimator.INFINITE
            val animatorSet = AnimatorSet()
            // The set's duration overrides both children, giving each an 1800 ms cycle; repeat is
            // set on each child because AnimatorSet has no repeat count, and equal durations keep
            // their cycles aligned.
            animatorSet.duration = 1800L
            animatorSet.playTogether(innerAnimator, animator)
            return animatorSet
        }
    }

    /*----------------------------avatar------------------------------------*/
    private val avatarPaint = Paint().also {
        it.isAntiAlias = true
    }

    /**
     * Avatar diameter in pixels from red_view_avatar_size; 0 skips placeholder setup, ignores
     * fetched images and selects the SMALL_X bucket.
     */
    private var avatarSize: Int = 0

    /**
     * Used only on API level M and below, holding an already circle-cropped bitmap that is drawn
     * as is.
     */
    private var avatarBitmap: Bitmap? = null

    /**
     * Moves the origin to the avatar's top-left, so the shader bitmap, anchored at (0,0), lines up
     * with the circle drawn above M.
     */
    private val shaderMatrix = Matrix()

    /**
     * Holds the view weakly, so a result arriving after the view is gone is dropped.
     */
    private class AvatarImageSubscriber(view: LiveAvatarView) : BaseBitmapDataSubscriber() {
        private val viewRef = WeakReference(view)
        override fun onNewResultImpl(bitmap: Bitmap?) {
            val avatarView = viewRef.get()
            // Results are ignored while avatarSize is 0, since there is no target size to scale
            // to.
            if (bitmap != null && avatarView != null && avatarView.avatarSize > 0) {
                val result: Bitmap
                // API M and below: stretches the whole image to an avatarSize square, then clips
                // it to a circle.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, avatarView.avatarSize, avatarView.avatarSize, true)
                    result = avatarView.toCircleBitmap(scaledBitmap)
                    avatarView.avatarBitmap = result
                } else {
                    val avatarBitmap: Bitmap
                    // Center-crops to a square first; for example 300x200 gives side 200 and x
                    // offset 50, keeping columns 50 to 249.
                    if (bitmap.width != bitmap.height) {
                        val scaleRect = min(bitmap.width, bitmap.height)
                        val scaleX = if (bitmap.width > bitmap.height) ((bitmap.width - bitmap.height) / 2) else 0
                        val scaleY = if (bitmap.width < bitmap.height) ((bitmap.height - bitmap.width) / 2) else 0
                        avatarBitmap = Bitmap.createBitmap(bitmap, scaleX, scaleY, scaleRect, scaleRect, null, false)
                    } else {
                        avatarBitmap = bitmap
                    }
                    // Scaled without filtering; CLAMP repeats edge pixels outside the bitmap,
                    // which the inscribed circle of radius avatarSize/2 never reaches.
                    val finalBitmap = Bitmap.createScaledBitmap(avatarBitmap, avatarView.avatarSize, avatarView.avatarSize, false)
                    avatarView.avatarPaint.shader = BitmapShader(finalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                }
                avatarView.invalidate()
            }
        }

        // A failed fetch leaves the placeholder or an earlier image in place.
        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        }
    }

    /**
     * Returns a square bitmap that is transparent outside its inscribed circle: an opaque circle
     * is drawn first, then SRC_IN keeps the image only where that circle covered. Portrait or
     * square input keeps the top square, e.g. 120x160 uses src (0,0,120,120); landscape keeps the
     * center square, e.g. 160x120 gives x 20 and src (20,0,140,120).
     */
    private fun toCircleBitmap(originBitmap: Bitmap): Bitmap {
        val width = originBitmap.width
        val height = originBitmap.height
        val x: Float
        val y: Float
        val imgWidth: Float
        val imgHeight: Float
        if (width <= height) {
            x = 0f
            y = 0f
            imgWidth = width.toFloat()
            imgHeight = width.toFloat()
        } else {
            x = (width - height) / 2f
            y = 0f
            imgWidth = width - x
            imgHeight = height.toFloat()
        }

        val result = Bitmap.createBitmap(imgHeight.toInt(), imgHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        val src = Rect(x.toInt(), y.toInt(), imgWidth.toInt(), imgHeight.toInt())
        val rect = Rect(0, 0, imgHeight.toInt(), imgHeight.toInt())
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        // A round rect whose corner radius is half its side is a circle; the default paint is
        // opaque black and serves only as coverage for SRC_IN.
        canvas.drawRoundRect(rectF, imgHeight / 2f, imgHeight / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(originBitmap, src, rect, paint)
        return result
    }

    /**
     * Scales to tx by ty with filtering, skipping the scale when the size already matches, then
     * crops to a circle.
     */
    private fun toCircleBitmapScaled(originBitmap: Bitmap, dx: Int, dy: Int, tx: Int, ty: Int): Bitmap {
        val matrix = Matrix()
        val bitmapWidth = originBitmap.width
        val bitmapHeight = originBitmap.height
        if (bitmapWidth != tx || ty != bitmapHeight) {
            val sx = tx.toFloat() / bitmapWidth
            val sy = ty.toFloat() / bitmapHeight
            matrix.setScale(sx, sy)
        }
        val canvasBitmap = Bitmap.createBitmap(originBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
        return toCircleBitmap(canvasBitmap)
    }


    /*----------------------------live tag stuff-----------------------------*/
    private val tagFillPaint = Paint().also {
        it.color = themeRedColor
        it.style = Paint.Style.FILL
        it.isAntiAlias = true
        it.alpha = 255
        it.strokeWidth = 0f
    }
    private val tagBorderPaint = Paint().also {
        it.color = ColorUtils.getColor(R.color.xhsTheme_colorWhite)
        it.style = Paint.Style.STROKE
        it.alpha = 255
        it.isAntiAlias = true
    }
    private var tagIconPaint = Paint().also {
        it.isAntiAlias = true
    }
    private val tagTextPaint = Paint().also {
        it.color = ColorUtils.getColor(R.color.xhsTheme_colorWhitePatch1)
        it.alpha = 255
        it.isAntiAlias = true
        it.typeface = TextViewUtils.getTypeface(context)
        // The real size is set per bucket in drawLiveTag before the font metrics are read.
        it.textSize = 0f
    }

    /**
     * Places a pill across the bottom of the avatar circle. For MIDDLE at density 3: tag height
     * 60, border 6, inner height 48, padding 24, so the top is centerY + radius - 36 + 6 = centerY
     * + radius - 30 and the bottom 18px below the circle's edge; with an icon the width is 126 and
     * the left edge centerX - 63.
     */
    private fun drawLiveTag(canvas: Canvas) {
        val displayMetrics = Resources.getSystem().displayMetrics
        val mtagH = tagHeights[size.index] - borderWidths[size.index] * 2f
        // Width follows whether an icon is set even in SMALL_X, where no icon is drawn; both
        // widths are 20dp there.
        val mTagWidth = if (liveTagIcon != null) liveTagWidthWithIcon[size.index] else liveTagWidthWithoutIcon[size.index]
        val tagTopY = centerY + radius - (tagHeights[size.index] - tagPaddings[size.index]) + borderWidths[size.index]
        // mTagWidth is an Int, so halving truncates odd widths.
        val mLeft = centerX - mTagWidth / 2
        val mRight = mLeft + mTagWidth
        val mBottom = tagTopY + mtagH
        val r = RectF(mLeft, tagTopY, mRight, mBottom)
        // Corner radius is a fixed 10dp in every bucket.
        canvas.drawRoundRect(r, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics), tagFillPaint)
        tagBorderPaint.strokeWidth = borderWidths[size.index]
        val borderRect = RectF(r)
        // The border rect grows by half the ring width on each side; since ringWidth equals this
        // bucket's border width, the stroke's inner half ends on the fill's edge.
        borderRect.bottom += ringWidth / 2
        borderRect.top -= ringWidth / 2
        borderRect.left -= ringWidth / 2
        borderRect.right += ringWidth / 2
        canvas.drawRoundRect(borderRect, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics), tagBorderPaint)

        val bitmap = liveTagIcon
        // With an icon the text starts after it, e.g. MIDDLE: 4 + 11 + 2 = 17dp from the left
        // edge; without one it starts at tagTextStartOffset, 5dp for MIDDLE.
        val offsetX = if (bitmap == null) {
            //没有icon了
            tagTextStartOffset[size.index]
        } else {
            //有icon
            tagIconOffsetX[size.index] + tagIconSizes[size.index] + tagIconSpacing[size.index]
        }
        tagTextPaint.textSize = tagTextSizes[size.index]
        // Baseline that centers the font's top-to-bottom box on the tag's inner middle: middle,
        // plus half the box height, minus the descent.
        val y = tagTopY + mtagH / 2 + (tagTextPaint.fontMetrics.bottom - tagTextPaint.fontMetrics.top) / 2 - tagTextPaint.fontMetrics.bottom
        canvas.drawText("直播", mLeft + offsetX, y, tagTextPaint)

        //drawTagIcon
        if (size.index <= 0) {
            return
        }
        if (bitmap == null) {
            return
        }
        val iconSize = tagIconSizes[size.index]
        val iconLeft = mLeft + tagIconOffsetX[size.index]
        val iconTop = tagTopY + tagIconTopOffset[size.index]
        val iconRight = iconLeft + iconSize
        val iconBottom = iconTop + iconSize
        val dst = RectF(iconLeft, iconTop, iconRight, iconBottom)
        // The icon is stretched into an iconSize square, so its aspect ratio is not kept.
        canvas.drawBitmap(bitmap, null, dst, tagIconPaint)
    }

    /**
     * Both circles use the radius avatar radius + gap + ring width. For SMALL at density 3 with a
     * 120px avatar: 60 + 4.5 + 4.5 = 69, so the static ring is centered on 69 to 72.45 as it
     * swells, and the breathing ring on up to 85.56 at scale 1.24.
     */
    private fun drawRing(canvas: Canvas) {
        //static ring
        val radius = radius + ringGap + ringWidth
        val sizeR = scaleInner
        innerRingPaint.strokeWidth = ringWidth
        canvas.drawCircle(centerX, centerY, radius * sizeR, innerRingPaint)
        //breathing ring
        val sizeB = scaleOuter
        outerRingPaint.strokeWidth = ringWidth * borderFraction
        // Alpha is reassigned each frame; the color stays theme red.
        outerRingPaint.alpha = (255 * paintAlpha).toInt()
        canvas.drawCircle(centerX, centerY, radius * sizeB, outerRingPaint)
    }

    /**
     * API M and below draws the pre-cropped bitmap at the circle's top-left, skipping it when none
     * is set. Above M it draws a circle filled through the shader after translating by
     * shaderMatrix; without a shader the circle gets avatarPaint's plain color.
     */
    private fun drawAvatar(canvas: Canvas) {
        val bitmap = avatarBitmap
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, centerX - radius, centerY - radius, avatarPaint)
            }
        } else {
            canvas.save()
            canvas.concat(shaderMatrix)
            canvas.drawCircle(radius, radius, radius, avatarPaint)
            canvas.restore()
        }
    }

    /**
     * Buckets a diameter by the dp ranges in sizeRanges, whose order must match AvatarSize's,
     * because the matching index picks from sizeValues. The ranges leave gaps, so a 29dp, 49dp or
     * 57dp avatar matches none and falls back to SMALL_X.
     */
    private fun sizeForDimension(dimension: Int): AvatarSize {
        sizeRanges.forEachIndexed { index, range ->
            if (dimension.toFloat() in range) {
                return sizeValues[index]
            }
        }
        return AvatarSize.SMALL_X
    }

    private val sizeValues = AvatarSize.values()

    /**
     * index picks the entry from every per-size dimension array, each holding four values in this
     * order.
     */
    enum class AvatarSize(val index: Int) {
        SMALL_X(0),
        SMALL(1),
        MIDDLE(2),
        LARGE(3)
    }

    //small_x, small, middle, large
    private val sizeRanges = arrayOf(
        0f..TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics)..TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics)..TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58f, Resources.getSystem().displayMetrics)..Float.MAX_VALUE
    )
    /**
     * Used for the ring width, the ring gap and the tag border stroke.
     */
    private val borderWidths = arrayOf(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics)
    )
    /**
     * Truncated to whole pixels, like the other Int arrays; drawLiveTag mixes them with Float
     * values.
     */
    private val tagPaddings = arrayOf(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
    )
    private val tagTextSizes = arrayOf(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 7f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, Resources.getSystem().displayMetrics)
    )
    private val tagHeights = arrayOf(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
    )

    /**
     * Square icon side per bucket; zero for SMALL_X.
     */
    private val tagIconSizes = arrayOf(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, Resources.getSystem().displayMetrics).toInt()
    )

    private val tagIconOffsetX = arrayOf(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
    )

    private val liveTagWidthWithIcon = arrayOf(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f, Resources.getSystem().displayMetrics).toInt()
    )
    private val liveTagWidthWithoutIcon = arrayOf(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics).toInt()
    )

    /**
     * Icon top, measured from the tag's inner top edge.
     */
    private val tagIconTopOffset = arrayOf(
        0f,
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, Resources.getSystem().displayMetrics)
    )

    private val tagIconSpacing = arrayOf(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
    )

    private val tagTextStartOffset = arrayOf(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics)
    )

    /**
     * Recomputed from avatarSize in every onMeasure; drawing before the first measure uses
     * SMALL_X.
     */
    private var size = AvatarSize.SMALL_X

    private fun borderWidthFor(size: AvatarSize): Float {
        return borderWidths[size.index]
    }

    /**
     * Set in onMeasure; they stay 0 until then.
     */
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var radius: Float = 0f
    /**
     * Set only through setLiveTagIcon; null narrows the tag and moves the text to
     * tagTextStartOffset.
     */
    private var liveTagIcon: Bitmap? = null

    constructor(context: Context) : this(context, null)

    /**
     * Reads the avatar size and tag border color, then installs the shared placeholder in the form
     * drawAvatar expects for the running API level.
     */
    @SuppressLint("ResourceType")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        innerRingPaint = Paint().apply {
            color = themeRedColor
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        outerRingPaint = Paint().apply {
            color = themeRedColor
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        val array = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.red_view_avatar_size, R.attr.red_view_tag_border_color, android.R.attr.layout_height), 0, 0)
        avatarSize = array.getDimensionPixelSize(R.styleable.LiveAvatarView_red_view_avatar_size, 0)
        tagBorderPaint.color = array.getColor(R.styleable.LiveAvatarView_red_view_tag_border_color, ColorUtils.getColor(R.color.xhsTheme_colorWhite))
        val placeholder = array.getDimensionPixelSize(2, 0)
        if (avatarSize <= 0) {
            // Without an avatar size there is nothing to scale the placeholder to.
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            val bitmap = placeHolder
            avatarBitmap = toCircleBitmapScaled(bitmap, (placeholder - avatarSize) / 2, (placeholder - avatarSize) / 2, avatarSize, avatarSize)


        } else {
            val bitmap = placeHolder
            val finalBitmap = Bitmap.createScaledBitmap(bitmap, avatarSize, avatarSize, false)
            avatarPaint.shader = BitmapShader(finalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        }
        // Recycled only after all reads; the TypedArray must not be used after this.
        array.recycle()
    }

    /**
     * The ring and tag are drawn over the avatar, and are skipped entirely when not live.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawAvatar(canvas)
        if (live) {
            drawRing(canvas)
            drawLiveTag(canvas)
        }
    }

    /**
     * Restarts the loop when a live view is reattached, since onDetachedFromWindow cancels it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (live) {
            animatorSet.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet.cancel()
    }

    /**
     * The bucket comes from avatarSize, not the measured size, while the center comes from the
     * spec sizes. For example, a 60dp square spec holding a 40dp avatar gives SMALL, center (30dp,
     * 30dp) and a shader offset of 10dp on each axis.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        size = sizeForDimension(avatarSize)
        //set live tag info
        ringWidth = borderWidthFor(size)
        ringGap = borderWidthFor(size)

        centerX = width / 2f
        centerY = height / 2f
        radius = avatarSize / 2f
        shaderMatrix.reset()
        shaderMatrix.postTranslate(centerX - radius, centerY - radius)
        // The specs are rebuilt with the same size and mode, so View's default measurement decides
        // the final size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec))
        )
    }

    /**
     * Only the latest fetch is kept, so it can be closed when a new URL arrives.
     */
    private var avatarDataSource: DataSource<CloseableReference<CloseableImage>>? = null

    /**
     * The subscriber runs on the UI thread through UiThreadImmediateExecutorService, the same
     * thread on which drawing reads the fields it writes.
     */
    fun setAvatarImage(url: String) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        // Closing the earlier request before starting the new one releases it.
        avatarDataSource?.close()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null)
        avatarDataSource = dataSource
        dataSource.subscribe(AvatarImageSubscriber(this), com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance())
    }

    /*-----------------------public api---------------------------*/
    fun setLiveTagIcon(drawable: Drawable?) {
        // Converted with androidx toBitmap at the drawable's intrinsic size.
        liveTagIcon = drawable?.toBitmap()
    }

    /*-----------------------placeholder mechanism---------------------------*/
    companion object {
        /**
         * A function object, so it can be passed straight to lazy as the initializer.
         */
        private object DefaultPlaceHolderFactory : () -> Bitmap {
            override fun invoke(): Bitmap {
                val application = XYUtilsCenter.getApp()
                return BitmapFactory.decodeResource(application.resources, com.lorvodex.widgets.R.drawable.widgets_user_default_ic)
            }
        }

        /**
         * Decoded on first access in lazy's default synchronized mode, then shared by every
         * LiveAvatarView in the process.
         */
        private val placeHolder: Bitmap by lazy(DefaultPlaceHolderFactory)
    }
}
