/*
 * Fades the score icon row and the use button from transparent to opaque over 800 ms, while
 * growing the icon row from 0 to 86 dp over 300 ms, with all three started together in one
 * AnimatorSet. The class also implements () -> Unit, so it can be passed where a no-argument
 * function is expected, and invoking it just calls play.
 */
package com.lorvodex.tags.library.pages.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvodex.tags.library.R
import app.common.utils.ViewSizeUtils
import app.utils.display.DensityUtils

class ExpandAnimation(private val holder: BaseViewHolder) : () -> Unit {

    override fun invoke() {
        play()
    }

    fun play() {
        val alphaAnimator1 = ObjectAnimator.ofFloat(holder.convertView.findViewById<LinearLayout>(R.id.lottieIconContainer), "alpha", 0f, 1f)
        val alphaAnimator2 = ObjectAnimator.ofFloat(holder.convertView.findViewById<TextView>(R.id.gotoUseBtn), "alpha", 0f, 1f)
        val heightAnimator =
            ValueAnimator.ofInt(0, DensityUtils.dp2px(86f)).apply {
                // On each frame, the row's height is set to the current animated int and a layout
                // is requested, so the parent re-measures while the row grows.
                addUpdateListener {
                    ViewSizeUtils.setHeight(holder.convertView.findViewById<LinearLayout>(R.id.lottieIconContainer), this.animatedValue as Int)
                    holder.convertView.findViewById<LinearLayout>(R.id.lottieIconContainer).requestLayout()
                }
            }

        alphaAnimator1.duration = 800
        alphaAnimator2.duration = 800
        heightAnimator.duration = 300

        AnimatorSet().apply {
            playTogether(alphaAnimator1, alphaAnimator2, heightAnimator)
        }.start()
    }
}
