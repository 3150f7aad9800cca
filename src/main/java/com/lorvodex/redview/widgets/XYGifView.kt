/*
 * Shows a still image on top of an animated image and cross-fades to the animation once it is
 * ready. Each load cancels any running fade, makes the still image fully opaque again and attaches
 * a Fresco controller listener. That listener stamps the start time on submit and, when the final
 * image is set, reports the elapsed milliseconds to the registered OnLoadedListener. Measuring
 * follows mAspectRatio through Fresco's AspectRatioMeasure, and setAspectRatio keeps both child
 * views on the same ratio.
 */
package com.lorvodex.redview.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.AspectRatioMeasure
import com.facebook.imagepipeline.image.ImageInfo
import com.lorvodex.widgets.XYImageView
import android.animation.AnimatorListenerAdapter as SimpleAnimatorListener
import app.core.utils.view.hide
import app.core.utils.view.show
import lib.app.widgets.image.loadImageWithSize

class XYGifView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Gets the load time through onTick after each final image. Returning true from isFinished
     * detaches it, so it stops getting ticks.
     */
    interface OnLoadedListener {
        fun onTick(cost: Long)
        fun isFinished(): Boolean
    }

    val mImageView = XYImageView(context, attrs).apply { hierarchy.fadeDuration = 200 }
    val mGifView = XYImageView(context, attrs).apply { hierarchy.fadeDuration = 200 }
    var mAspectRatio: Float = 0f

    /**
     * Fades the still image from 1 to 0.5 over 200 ms and then hides it. On Android a cancel also
     * reaches onAnimationEnd, so a cancelled fade hides the image as well.
     */
    private val mImageAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofFloat(1f, 0.5f).apply {
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    mImageView.hide()
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            addUpdateListener(object :ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    mImageView.alpha = animation?.animatedValue as Float
                }
            })
            duration = 200
        }
    }
    /**
     * Raises the animated view from 0.5 to 1 while the still image fades. It runs together with
     * mImageAnimator in gifLoadListener.
     */
    private val mGifAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofFloat(0.5f, 1f).apply {
            addUpdateListener(object :ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animation: ValueAnimator?) {
                    mGifView.alpha = animation?.animatedValue as Float
                }
            })
            duration = 200
        }
    }

    /**
     * The gif view is added first so the still image, added second, draws above it in the
     * FrameLayout.
     */
    init {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(mGifView, params)
        addView(mImageView, params)
    }

    private var loadStartTime = 0L
    private var onLoadedListener: OnLoadedListener? = null

    /**
     * Elapsed time is measured from the last onSubmit, e.g. loadStartTime 1000 and now 1350 gives
     * onTick(350). Does nothing when no listener is set or it has already reported finished.
     */
    fun reportProgress() {
        onLoadedListener?.also {
            it.onTick(System.currentTimeMillis() - loadStartTime)
            if (it.isFinished()) {
                onLoadedListener = null
            }
        }
    }

    fun loadImages(bigUrl: String?, gifUrl: String?) {
        // Cancelling fires onAnimationEnd, which hides mImageView, so this must come before the
        // show() and alpha reset below.
        if (mImageAnimator.isRunning) mImageAnimator.cancel()
        if (mGifAnimator.isRunning) mGifAnimator.cancel()

        mImageView.show()
        mImageView.alpha = 1f
        mImageView.setImageUrl(bigUrl)
        // Without an animated URL the still image's own listener drives timing. With one, only
        // gifLoadListener is attached, and the still image gets no listener here.
        if (gifUrl.isNullOrEmpty()) {
            mGifView.hide()
            // rebuild the controller without a listener instead of setting a null controller
            mGifView.controller = (mGifView.controllerBuilder
                .setControllerListener(null) as PipelineDraweeControllerBuilder).build()

            var mImageViewController=(mImageView.controllerBuilder.setControllerListener(imageLoadListener)
                    as PipelineDraweeControllerBuilder).build()
            mImageView.controller=mImageViewController


        } else {
            mGifView.show()
            mGifView.setImageUrl(gifUrl)
            var mGifViewController=(mGifView.controllerBuilder
                .setControllerListener(gifLoadListener) as PipelineDraweeControllerBuilder)
                .setAutoPlayAnimations(true).build()
            mGifView.controller=mGifViewController
        }
    }

    fun loadImagesSized(
        imageUrl: String,
        gifUrl: String?,
        fixWidth: Int,
        fixHeight: Int,
        fixAspectRatio: Float
    ) {
        // Same reset order as loadImages: cancel first, because a cancelled image fade hides
        // mImageView.
        if (mImageAnimator.isRunning) mImageAnimator.cancel()
        if (mGifAnimator.isRunning) mGifAnimator.cancel()

        mImageView.show()
        mImageView.alpha = 1f
        mImageView.loadImageWithSize(imageUrl, fixWidth, fixHeight, fixAspectRatio)

        // Unlike loadImages, a blank string here also counts as no animated image. No timing
        // listener is passed in this branch, so nothing reaches reportProgress from this load.
        if (gifUrl.isNullOrBlank()) {
            mGifView.hide()

            mGifView.controller = (mGifView.controllerBuilder
                .setControllerListener(null) as PipelineDraweeControllerBuilder).build()

        } else {
            mGifView.show()
            mGifView.loadImageWithSize(
                gifUrl,
                fixWidth,
                fixHeight,
                fixAspectRatio,
                gifLoadListener
            )

        }

    }

    /**
     * Times loads of the still image only. loadImages attaches it when there is no animated URL.
     */
    private val imageLoadListener =
        object : BaseControllerListener<ImageInfo>() {
            override fun onSubmit(id: String?, callerContext: Any?) {
                super.onSubmit(id, callerContext)
                loadStartTime = System.currentTimeMillis()
            }

            override fun onFinalImageSet(
                id: String?,
                imageInfo: ImageInfo?,
                anim: Animatable?
            ) {
                super.onFinalImageSet(id, imageInfo, anim)
                reportProgress()
            }
        }

    /**
     * When the animated image arrives it reports timing, starts playback if Fresco supplied an
     * Animatable, and cross-fades the two views. On failure it hides the animated view and drops
     * its listener, leaving the still image showing.
     */
    private val gifLoadListener =
        object : BaseControllerListener<ImageInfo>() {
            override fun onSubmit(id: String?, callerContext: Any?) {
                super.onSubmit(id, callerContext)
                loadStartTime = System.currentTimeMillis()
            }

            override fun onFinalImageSet(
                id: String?,
                imageInfo: ImageInfo?,
                anim: Animatable?
            ) {
                super.onFinalImageSet(id, imageInfo, anim)
                reportProgress()

                AnimatorSet().apply {
                    anim?.also { it.start() }
                    playTogether(mImageAnimator, mGifAnimator)
                }.start()
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                super.onFailure(id, throwable)
                // Leaves the view untouched when mImageView has no context.
                if (mImageView.context == null) return
                mGifView.hide()
                mGifView.controller = (mGifView.controllerBuilder
                    .setControllerListener(null) as PipelineDraweeControllerBuilder).build()
            }
        }

    /**
     * Reused on every measure pass to hold the specs that AspectRatioMeasure rewrites.
     */
    private val mMeasureInfo = AspectRatioMeasure.Spec()
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mMeasureInfo.width = widthMeasureSpec
        mMeasureInfo.height = heightMeasureSpec

        // With a ratio of 0 or less, Fresco leaves the specs unchanged. Otherwise, for example, an
        // exact width of 600 with a wrap_content height and ratio 1.5 gives an exact height of 400
        // (ignoring padding).
        AspectRatioMeasure.updateMeasureSpec(
            mMeasureInfo,
            mAspectRatio,
            layoutParams,
            paddingLeft + paddingRight,
            paddingTop + paddingBottom
        )
        super.onMeasure(mMeasureInfo.width, mMeasureInfo.height)
    }

    fun setAspectRatio(aspectRatio: Float) {
        // An unchanged ratio skips the requestLayout call.
        if (aspectRatio == mAspectRatio) return
        mImageView.aspectRatio = aspectRatio
        mGifView.aspectRatio = aspectRatio
        mAspectRatio = aspectRatio
        requestLayout()
    }

    fun setOnLoadedListener(listener: OnLoadedListener) {
        onLoadedListener = listener
    }

    fun setPlaceHolder(drawable: Drawable) {
        mImageView.hierarchy.setPlaceholderImage(drawable)
        mGifView.hierarchy.setPlaceholderImage(drawable)
    }
}
