/*
 * Shows a stack of three rounded images from a URL list and cycles through them. setImageList
 * inflates one view per URL into a waiting queue, and layoutImageStack moves the first three on
 * screen with z 0, -1 and -2: the front view is 61dp at the bottom-start, the two others 51dp at
 * the bottom-end. playAnimation fades the front view and grows the next one toward the front slot.
 * When it ends, rotateImages moves the faded view to the queue's tail and brings in the head, then
 * the next cycle starts. Each cycle emits on imageImpressionSubject. The loop stops on detach and
 * resumes on attach.
 */
package com.lorvodex.matrix.v2.store.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.widgets.ImageRequestOptions
import com.lorvodex.matrix.R
import com.lorvodex.widgets.XYImageView
import io.reactivex.subjects.PublishSubject

class StripIntellectInfoImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Waiting queue of inflated views not on screen: layoutImageStack takes the first three out,
     * and rotateImages appends the faded front view to the tail and takes the next back view from
     * the head.
     */
    private val imageList = arrayListOf<ConstraintLayout>()

    /**
     * On-screen views in stacking order, front first, with z equal to minus the index; these empty
     * layouts are placeholders until layoutImageStack replaces them.
     */
    private val showingImageList = arrayListOf(ConstraintLayout(context), ConstraintLayout(context), ConstraintLayout(context))

    private var currentImageView = ConstraintLayout(context)

    private var nextImageView = ConstraintLayout(context)

    private var animatorSet: AnimatorSet? = null

    val imageImpressionSubject = PublishSubject.create<Unit>()

    /**
     * The front view has no tag until a stack of at least three images is laid out, and casting
     * null to String then throws.
     */
    val currentUrl: String get() {
        return currentImageView.tag as String
    }

    /**
     * The first URL inflates matrix_store_strip_intellect_image and the rest the _v2 layout. Each
     * image is center-cropped with a 5dp corner radius, and its URL is stored as the view tag read
     * by currentUrl and onAttachedToWindow.
     */
    private fun createImageView(url: String, isFront: Boolean): ConstraintLayout {
        val resId = if (isFront) {
            R.layout.matrix_store_strip_intellect_image
        } else {
            R.layout.matrix_store_strip_intellect_image_v2
        }
        val imageView = LayoutInflater.from(context).inflate(resId, this, false) as ConstraintLayout
        imageView.findViewById<XYImageView>(R.id.image)!!.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
            loadImage(ImageRequestOptions(url, cornerRadius = radius))
        }
        imageView.tag = url
        return imageView
    }

    /**
     * 滚动的过程中，z轴层级变换，以保证有层叠感及轮转显示相关部分
     */
    private fun rotateImages() {
        // With showing [A,B,C] and queue [D], A is removed and queued, giving queue [D,A]. D then
        // joins the back, leaving showing [B,C,D] and queue [A]. With exactly three images, A is
        // queued and taken straight back.
        removeView(currentImageView)

        currentImageView.alpha = 1f

        /**
         * 1、当前图片ui任务完成，移除当前层级，放到队列尾部
         */
        showingImageList.remove(currentImageView)
        imageList.add(currentImageView)

        /**
         * 2、取等待队列头部的图片，重置状态，加入展示图片列表
         */
        val frontImage = imageList[0]
        showingImageList.add(frontImage)
        imageList.removeAt(0)
        // The new back view enters at the small 51dp size, anchored bottom-end, with alpha,
        // translation and scale reset so earlier animations leave no trace.
        val sizeSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51f, Resources.getSystem().displayMetrics).toInt()
        val layoutParams = LayoutParams(sizeSmall, sizeSmall)
        layoutParams.bottomToBottom = 0
        layoutParams.endToEnd = 0
        frontImage.apply {
            alpha = 1f
            translationX = 0f
            translationY = 0f
            scaleY = 1f
            scaleX = 1f
        }
        /**
         * 提升层级，置顶显示
         */
        showingImageList[0].z = 0f
        showingImageList[1].z = -1f
        showingImageList[2].z = -2f
        addView(frontImage, layoutParams)

        // The new front view keeps the translation and scale from the last animation, so it stays
        // in the enlarged front position without a layout change.
        currentImageView = showingImageList[0]
        nextImageView = showingImageList[1]
    }

    /**
     * 布局stack视图
     */
    private fun layoutImageStack() {
        // With fewer than three URLs nothing is added, the front view keeps no tag and no
        // animation starts.
        if (imageList.isEmpty() || imageList.size < 3) return
        // Counting down lets imageList.remove leave the lower indices in place: [A,B,C,D] loses C,
        // then B, then A, leaving [D]. It also makes the front view the last child added.
        for (i in 2 downTo 0) {
            val sizeBig = if (i == 0) {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 61f, Resources.getSystem().displayMetrics).toInt() /**明确层级，第一层较大，其他都 较小同层*/
            } else {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51f, Resources.getSystem().displayMetrics).toInt()
            }
            val params = LayoutParams(sizeBig, sizeBig)
            if (i == 0) {
                params.bottomToBottom = 0
                params.startToStart = 0
            } else {
                params.bottomToBottom = 0
                params.endToEnd = 0
            }

            val view = imageList[i]
            /**提升层级，置顶显示*/
            view.z = -i.toFloat()
            showingImageList[i] = view
            addView(view, params)
            imageList.remove(view)
        }
        currentImageView = showingImageList[0]
        nextImageView = showingImageList[1]
        playAnimation()
    }

    private fun playAnimation() {
        // Each cycle waits 3500ms then runs 500ms. The front view fades to 0 while the next view
        // moves 20dp left and 4dp up and scales by 61/51, about 1.196, growing from 51dp toward
        // the 61dp front size.
        val alphaAnimationOfFront = ObjectAnimator.ofFloat(currentImageView, "alpha", 1f, 0f)
        val translationYAnimationOfNextToFront = ObjectAnimator.ofFloat(nextImageView, "translationY", 0f,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4f, Resources.getSystem().displayMetrics))
        val translationXAnimationOfNextToFront = ObjectAnimator.ofFloat(nextImageView, "translationX", 0f,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -20f, Resources.getSystem().displayMetrics))
        val scaleXAnimationOfNextToFront = ObjectAnimator.ofFloat(nextImageView, "scaleX", 1f,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 61f, Resources.getSystem().displayMetrics) /
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51f, Resources.getSystem().displayMetrics))
        val scaleYAnimationOfNextToFront = ObjectAnimator.ofFloat(nextImageView, "scaleY", 1f,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 61f, Resources.getSystem().displayMetrics) /
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51f, Resources.getSystem().displayMetrics))
        animatorSet = AnimatorSet().apply {
            this.duration = 500
            this.startDelay = 3500
            playTogether(
                alphaAnimationOfFront,
                translationYAnimationOfNextToFront,
                translationXAnimationOfNextToFront,
                scaleXAnimationOfNextToFront,
                scaleYAnimationOfNextToFront
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    /** 发出播放图片事件 */
                    imageImpressionSubject.onNext(Unit)
                }

                override fun onAnimationEnd(animator: Animator) {
                    /**移除该对象*/
                    animatorSet?.removeAllListeners()
                    animatorSet?.cancel()
                    animatorSet = null
                    rotateImages()
                    playAnimation()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }
        animatorSet?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the loop after reattachment only if no cycle is running and the front view
        // carries a URL tag, so a real stack is in place.
        if (animatorSet == null && currentImageView.tag != null) {
            playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Listeners are removed before cancel because cancelling also reports onAnimationEnd,
        // which would otherwise rotate the images and schedule another cycle.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
        super.onDetachedFromWindow()
    }

    fun setImageList(urlList: ArrayList<String>) {
        // Stops any running cycle and resets views, queue, placeholders and the front and next
        // references, so a new list never mixes with views from the previous one.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
        removeAllViews()
        imageList.clear()
        showingImageList.clear()
        showingImageList.addAll(arrayListOf(ConstraintLayout(context), ConstraintLayout(context), ConstraintLayout(context)))
        currentImageView = ConstraintLayout(context)
        nextImageView = ConstraintLayout(context)

        /** 一次性构造完视图，并且置入临时容器，进行布局摆放*/
        for (i in 0 until urlList.size) {
            val url = urlList[i]
            imageList.add(createImageView(url, i == 0))
        }
        layoutImageStack()
    }
}
