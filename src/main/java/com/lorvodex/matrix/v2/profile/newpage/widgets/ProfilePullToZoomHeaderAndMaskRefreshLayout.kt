/*
 * Makes a header image stretch when the refresh layout is pulled past its top, and spring back
 * when it is released. setupZoomHeader() stores the image and registers an over-scroll listener.
 * Each over-scroll event grows the image and pushes the content view down by the same amount. The
 * end event animates both back together. The header's resting height is taken from the first
 * nonzero measurement seen during an over-scroll and is reused as every spring-back target.
 */
package com.lorvodex.matrix.v2.profile.newpage.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.lorvodex.matrix.profile.view.SwipeRefreshLayout
import com.lorvodex.matrix.profile.view.SwipeRefreshLayoutVpFix
import app.core.utils.log.LogUtils
import app.common.utils.ViewSizeUtils

/**
 * 处理下拉放大Header和MaskView的原理
 * 1. 自身继承SwipeRefreshLayout，在其内部覆盖一个OverScrollListener
 *
 */
open class ProfilePullToZoomHeaderAndMaskRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayoutVpFix(context, attrs) {
    fun setupZoomHeader(headerImage: ImageView, contentView: View) {
        this.headerImage = headerImage
        setOnOverScrollListener(
            object : SwipeRefreshLayout.OnOverScrollListener {
                override fun onOverScroll(offset: Float) {
                    overScrollOffset = offset
                    // The height is cached only once, because later reads would see the already
                    // stretched height.
                    if (headerHeight == 0) {
                        headerHeight = headerImage.measuredHeight
                    }
                    this@ProfilePullToZoomHeaderAndMaskRefreshLayout.headerImage?.also {  // 设置 header 图片
                        // The stretch is capped at half the resting height; e.g. with a 400px
                        // header, an offset of 300 gives 200, so the header becomes 600px and the
                        // content gets a 200px top margin.
                        val ratio = Math.min(offset, headerHeight / 2f)
                        ViewSizeUtils.setHeight(it, (headerHeight + ratio).toInt())
                        ViewSizeUtils.setTopMargin(contentView, ratio.toInt())
                    }
                }

                override fun onEndOverScroll(duration: Float) {
                    // The spring-back takes half the duration passed by the refresh layout; e.g.
                    // 400 gives 200ms.
                    val animatorSet = AnimatorSet().setDuration((duration * 0.5).toLong())
                    val animHeader = ObjectAnimator.ofInt(headerImage.height, headerHeight)
                    animHeader.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            ViewSizeUtils.setHeight(headerImage, animation.animatedValue as Int)
                        }
                    })

                    val lp = contentView.layoutParams as ViewGroup.MarginLayoutParams
                    // This starts from the content's current top margin, so the return begins
                    // where the last over-scroll left it.
                    val animContent = ObjectAnimator.ofInt(lp.topMargin, 0)
                    animContent.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            ViewSizeUtils.setTopMargin(contentView, animation.animatedValue as Int)
                        }
                    })

                    animatorSet.interpolator = AccelerateDecelerateInterpolator()
                    animatorSet.playTogether(animHeader, animContent)

                    // java.lang.UnsupportedOperationException
                    try {
                        animatorSet.start()
                    } catch (e: java.lang.UnsupportedOperationException) {
                        LogUtils.logError("onEndOverScroll fail ", e.message)
                    }
                }
            }
        )
    }

    private var headerImage: ImageView? = null
    private var headerHeight = 0
    /**
     * Latest over-scroll offset, overwritten on each event.
     */
    private var overScrollOffset = 0f
}
