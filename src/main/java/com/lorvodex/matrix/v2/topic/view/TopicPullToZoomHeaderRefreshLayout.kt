/*
 * Makes a header image stretch as the user pulls past the top of this swipe-refresh layout, then
 * eases it back when the pull ends. setupViews must run first: it records the image, a view placed
 * below it and a resting header height, then installs an over-scroll listener on the layout.
 * During the pull, the listener resizes the image and moves the view below it to follow the
 * image's height. When the pull ends, it runs an animator set that returns both to fixed resting
 * values. The listener reaches the layout's private fields and margin helper through its reference
 * back to the layout.
 */
package com.lorvodex.matrix.v2.topic.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.common.utils.ViewSizeUtils
import app.utils.display.DensityUtils
import com.lorvodex.matrix.profile.view.SwipeRefreshLayout
import com.lorvodex.matrix.profile.view.SwipeRefreshLayoutVpFix
import kotlin.math.min

open class TopicPullToZoomHeaderRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayoutVpFix(context, attrs) {

    /**
     * Resting header height in pixels, zero until setupViews runs; 172dp becomes 516px at a
     * density of 3.
     */
    private var headerHeight = 0
    private var headerImage: ImageView? = null
    /**
     * View whose top margin follows the header's bottom edge; it is optional, and both listener
     * callbacks skip it when null.
     */
    private var secondView: View? = null

    /**
     * Must be called before any pull; calling it again replaces both views and installs a fresh
     * listener.
     */
    fun setupViews(headerImage: ImageView, secondView: View, compact: Boolean) {
        this.headerImage = headerImage
        this.secondView = secondView
        headerHeight = if (compact) {
            // Converted with the system display metrics rather than this view's context, then
            // truncated to whole pixels.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140f, Resources.getSystem().displayMetrics)
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 172f, Resources.getSystem().displayMetrics)
        }.toInt()
        setOnOverScrollListener(OverScrollListener(this, compact))
    }

    /**
     * Holds the layout so its nested listeners can reach headerHeight and setViewTopMargin;
     * compact picks the matching resting margin when the pull ends.
     */
    internal class OverScrollListener(private val layout: TopicPullToZoomHeaderRefreshLayout, private val compact: Boolean) : SwipeRefreshLayout.OnOverScrollListener {

        override fun onOverScroll(offset: Float) {
            // Nothing happens before setupViews has supplied an image.
            val image = layout.headerImage ?: return

            // The header grows with the pull, capped at half of the screen width
            val realScreenWidth = DensityUtils.getRealScreenWidth() / 2
            // With headerHeight 516 and offset 200, the sum 716 is capped at 540 on a screen
            // 1080px wide.
            ViewSizeUtils.setHeight(image, min(realScreenWidth, offset.toInt() + layout.headerHeight))

            val secondView = layout.secondView ?: return
            // Uses the image's current measured height rather than the value just requested, so
            // the view sits 12dp above the image's bottom edge as of the last layout.
            layout.setViewTopMargin(
                secondView,
                image.height - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            )
        }

        /**
         * Animates from the current state back to rest over 70 percent of the given duration, so
         * 300 gives 210 ms.
         */
        override fun onEndOverScroll(duration: Float) {
            val image = layout.headerImage ?: return
            val animSet = AnimatorSet()
                .setDuration((duration * 0.7).toLong())

            // Runs from the current height down to the resting header height; ofInt without a
            // target only produces values, and the listener below applies them.
            val headerAnim = ObjectAnimator.ofInt(image.height, layout.headerHeight)
            headerAnim.addUpdateListener(ImageHeightUpdateListener(image))
            var secondAnim: ValueAnimator? = null
            val secondView = layout.secondView
            if (secondView != null) {
                val marginTop =
                    (secondView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                // Resting top margin for the view below, either 130dp or 160dp depending on
                // compact.
                val targetM = if (compact) {
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130f, Resources.getSystem().displayMetrics)
                } else {
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160f, Resources.getSystem().displayMetrics)
                }
                secondAnim = ObjectAnimator.ofInt(marginTop, targetM.toInt())
                secondAnim?.addUpdateListener(
                    MarginUpdateListener(secondView, this)
                )
            }
            // When there is no second view, only the header is animated.
            if (secondAnim != null) {
                animSet.playTogether(headerAnim, secondAnim)
            } else {
                animSet.playTogether(headerAnim)
            }
            animSet.start()
        }

        private class ImageHeightUpdateListener(private val view: ImageView) : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                ViewSizeUtils.setHeight(view, animation.animatedValue as Int)
            }

        }

        private class MarginUpdateListener(private val view: View, private val listener: OverScrollListener) : ValueAnimator.AnimatorUpdateListener {

            override fun onAnimationUpdate(animation: ValueAnimator) {
                listener.layout.setViewTopMargin(view, animation.animatedValue as Int)
            }

        }

    }

    /**
     * Keeps the left, right and bottom margins and replaces only the top; the cast throws unless
     * the view's layout params are MarginLayoutParams.
     */
    private fun setViewTopMargin(view: View, margin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, margin, params.rightMargin, params.bottomMargin)
    }

}
