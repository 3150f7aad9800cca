/*
 * Animates a horizontal list of recommended users sliding in and out under a header label.
 * expand() shows the label and drives the list's top margin from minus its measured height up to
 * zero. collapse() hides the label, drives the margin back to minus the height, and then hides the
 * list and its wrapper. Both read only the animator's fraction and request layout on every frame.
 * Callers attach an adapter through getRecyclerView() and listen for the close button through
 * closeClicks().
 */
package com.lorvodex.matrix.v2.profile.newpage.basicinfo.recommenduser

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.base.widgets.slidedrawer.NestedHorizontalRecyclerView
import io.reactivex.Observable
import app.core.utils.view.clicks
import app.core.utils.view.gone
import app.core.utils.view.visible
import app.core.utils.view.visibleIf

class ProfileUserInfoRecommendUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    /**
     * 是否处于展开状态
     */
    private var expanded: Boolean = false

    fun collapse() {
        expanded = false
        // 隐藏推荐信息
        related_recommend_info.gone()
        recommendUserRecyclerview.scaleY = 1.0f
        val va = ValueAnimator.ofFloat(1F)
        va.addUpdateListener {
            val lp = recommendUserRecyclerview.layoutParams as ViewGroup.MarginLayoutParams
            val fraction = -it.animatedFraction
            // The margin runs from 0 to minus the list height, sliding the list up out of view;
            // e.g. a 200px list at fraction 0.5 gets a margin of -100.
            lp.topMargin = (fraction * recommendUserRecyclerview.measuredHeight).toInt()
            recommendUserRecyclerview.requestLayout()
            recommendUserWrapper.postInvalidate()
            // The views are hidden only on the last frame, so the list stays visible for the whole
            // slide.
            if (it.animatedFraction == 1F) {
                recommendUserView.gone()
                recommendUserRecyclerview.gone()
                recommendUserWrapper.gone()
            }
        }
        va.start()
    }


    fun expand() {
        expanded = true
        // 展示推荐信息
        this.related_recommend_info.visible()
        val valueAnimator = ValueAnimator.ofFloat(1F)
        recommendUserRecyclerview.visibleIf(expanded)
        valueAnimator.addUpdateListener {
            val lp = recommendUserRecyclerview.layoutParams as ViewGroup.MarginLayoutParams
            val fraction = it.animatedFraction - 1
            // This mirrors collapse: fraction 0 gives minus the full height and fraction 1 gives
            // 0; e.g. 200px at fraction 0.25 gives -150.
            lp.topMargin = (fraction * recommendUserRecyclerview.measuredHeight).toInt()
            recommendUserRecyclerview.requestLayout()
            recommendUserView.visible()
            recommendUserRecyclerview.visible()
            recommendUserWrapper.visible()
            closeRecommendUser.visible()
            recommendUserWrapper.postInvalidate()
        }
        valueAnimator.start()
    }


    fun getRecyclerView(): RecyclerView {
        return recommendUserRecyclerview
    }

    fun closeClicks(): Observable<Unit> {
        return closeRecommendUser.clicks()
    }

    /**
     * Each of these properties looks the view up again on every access and throws if the id is not
     * in the inflated layout.
     */
    private val related_recommend_info: TextView
        get() = findViewById<TextView>(R.id.related_recommend_info)!!

    private val recommendUserRecyclerview: NestedHorizontalRecyclerView
        get() = findViewById<NestedHorizontalRecyclerView>(R.id.recommendUserRecyclerview)!!

    private val recommendUserView: ProfileUserInfoRecommendUserView
        get() = findViewById<ProfileUserInfoRecommendUserView>(R.id.recommendUserView)!!

    private val recommendUserWrapper: FrameLayout
        get() = findViewById<FrameLayout>(R.id.recommendUserWrapper)!!

    private val closeRecommendUser: TextView
        get() = findViewById<TextView>(R.id.closeRecommendUser)!!
}
