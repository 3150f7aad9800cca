/*
 * Runs the open effect for a page row's rating panel: the panel and its confirm button fade from
 * clear to opaque while the panel's height grows from 0 to 86dp. The class is a function object,
 * so the adapter calls it like a lambda, and each call starts new animators on the holder's
 * current views.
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

class RevealAnimation(
    private val holder: BaseViewHolder,
) : () -> Unit {
    override fun invoke() {
        val iconContainer = holder.convertView.findViewById<LinearLayout>(R.id.lottieIconContainer)
        val alphaIcon = ObjectAnimator.ofFloat(iconContainer, "alpha", 0.0F, 1.0F)
        val alphaButton = ObjectAnimator.ofFloat(holder.convertView.findViewById<TextView>(R.id.gotoUseBtn), "alpha", 0.0F, 1.0F)
        val heightAnimator = ValueAnimator.ofInt(0, DensityUtils.dp2px(86f))
        heightAnimator.addUpdateListener {
            ViewSizeUtils.setHeight(holder.convertView.findViewById<LinearLayout>(R.id.lottieIconContainer), heightAnimator.animatedValue as Int)
            holder.convertView.findViewById<LinearLayout>(R.id.lottieIconContainer).requestLayout()
        }
        // All three animators start together; the height finishes after 300 ms and the fades after
        // 800 ms.
        alphaIcon.duration = 800
        alphaButton.duration = 800
        heightAnimator.duration = 300
        val set = AnimatorSet()
        set.playTogether(alphaIcon, alphaButton, heightAnimator)
        set.start()
    }
}
