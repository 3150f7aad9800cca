/*
 * Drives the video marks widget. It shows or hides the root and collapses the marks bar to 30dp
 * while fading out its title. It binds an info panel with an image and title, growing that panel's
 * width and height from zero, and exposes the panel's clicks. Child views are looked up by id on
 * every call. Sizes change by editing layoutParams and assigning them back, which makes the view
 * lay out again. Before each expand, both stored animators are cancelled so two expands never run
 * together.
 */
package feed.videomarks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.VideoMarkInfo
import com.lorvodex.widgets.XYImageView

import app.framework.BasePresenter2
import app.widgets.ImageRequestOptions
import app.core.utils.view.clicks
import app.core.utils.view.gone
import app.core.utils.view.setVisible
import app.core.utils.view.show

import io.reactivex.Observable


class MarksPresenter(view: View) : BasePresenter2<View>(view) {

    /**
     * Holds the latest expand animator so the next bindInfo can cancel it.
     */
    private var infoAnimator: ValueAnimator? = null  // 信息动画器
    private var layoutAnimator: ValueAnimator? = null  // 布局动画器

    fun setMarksVisible(visible: Boolean) {
        view.setVisible(visible)
    }

    /**
     * 收起标记，折叠展开的信息
     */
    fun collapseMarks() {
        // Animates only while the info panel is shown; otherwise the bar snaps straight to 30dp.
        if (view.findViewById<RelativeLayout>(R.id.marksInfoLayout).isShown) {
            // Example at density 3: a measured width of 200 px minus 90 px gives 110. At value 0.5
            // the width is 110 + 90 - 55 = 145, so it shrinks from 200 to 90 px.
            val measureWidth = view.findViewById<RelativeLayout>(R.id.marksLayout).measuredWidth - 30.dp()
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener { valueAnimator ->
                // 更新透明度
                val value = valueAnimator.animatedValue as? Float
                value?.let {
                    view.findViewById<TextView>(R.id.marksTitle).alpha = 1 - value
                    view.findViewById<RelativeLayout>(R.id.marksLayout).apply {
                        val params = layoutParams as? ViewGroup.LayoutParams
                        params?.apply {
                            width = measureWidth + 30.dp() - (measureWidth * value).toInt()
                        }
                        layoutParams = params
                    }
                }
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                // Pins the final alpha and width; Android also calls onAnimationEnd after a
                // cancel. This animator is not stored, so nothing here cancels it.
                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    view.findViewById<TextView>(R.id.marksTitle).alpha = 0f
                    view.findViewById<RelativeLayout>(R.id.marksLayout).apply {
                        val params = layoutParams as? ViewGroup.LayoutParams
                        params?.apply {
                            width = 30.dp()
                        }
                        layoutParams = params
                    }
                }
            })
            animator.start()
        } else {
            view.findViewById<RelativeLayout>(R.id.marksLayout).apply {
                val params = layoutParams as? ViewGroup.LayoutParams
                params?.apply {
                    width = 30.dp()
                }
                layoutParams = params
            }
        }
    }

    /**
     * 更新标题
     */
    fun setTitle(title: String) {
        // Skips the assignment when the text already matches, avoiding a needless text update.
        if (view.findViewById<TextView>(R.id.marksTitle).text == title) {
            return
        }
        view.findViewById<TextView>(R.id.marksTitle).text = title
    }

    /**
     * 设置标记信息
     * @param info 标记信息，为null时隐藏信息布局
     */
    fun bindInfo(info: VideoMarkInfo?) {
        // A non-null info loads the image, sets the title and expands; null hides the panel.
        info?.let {
            view.findViewById<XYImageView>(R.id.marksInfoImage)
                 .loadImage(ImageRequestOptions(info.image))
            view.findViewById<TextView>(R.id.marksInfoTitle).text = info.title
            expandInfoLayout(info)
        } ?: hideInfo()
    }

    /**
     * 展开信息布局动画
     * @param info 标记信息，用于计算动画宽度
     */
    private fun expandInfoLayout(info: VideoMarkInfo) {
        infoAnimator?.cancel()
        layoutAnimator?.cancel()
        // 计算展开宽度：与110dp比较后的文本宽度 + 68dp - 39dp
        val measureWidth = minOf(
            view.findViewById<TextView>(R.id.marksInfoTitle).paint.measureText(info.title),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, Resources.getSystem().displayMetrics)
        ).toInt() + 68.dp() - 39.dp()
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as? Float ?: 1f
            // Frames are skipped while the panel is not shown, for example after hideInfo during
            // the animation.
            if (view.findViewById<RelativeLayout>(R.id.marksInfoLayout).isShown) {
                // 更新透明度和宽度（实现展开动画效果）
                view.findViewById<RelativeLayout>(R.id.marksInfoLayout).alpha = value
                view.findViewById<RelativeLayout>(R.id.marksInfoLayout).apply {
                    val params = layoutParams as ViewGroup.LayoutParams
                    params.apply {
                        // Width goes from 39dp to measureWidth + 39dp, and height from 0 to 42dp.
                        // With 278 at density 2, the end size is 356 by 84 px.
                        width = (measureWidth * value).toInt() + 39.dp()
                        height = (42.dp() * value).toInt()  // 高度也同步变化
                    }
                    layoutParams = params
                }
            }
        }
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            // Alpha is set to 0 before show, so the panel does not flash fully opaque before the
            // first update.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // 动画开始时重置状态并显示布局
                view.findViewById<RelativeLayout>(R.id.marksInfoLayout).alpha = 0f
                view.findViewById<RelativeLayout>(R.id.marksInfoLayout).show()
            }
        })
        animator.start()
        infoAnimator = animator
    }

    /**
     * 隐藏信息布局
     */
    fun hideInfo() {
        // A running expand animator is not cancelled here; its updates simply skip while the panel
        // is gone.
        view.findViewById<RelativeLayout>(R.id.marksInfoLayout).gone()
    }

    /**
     * 获取上下文
     */
    fun getContext9(): Context {
        return view.context
    }

    /**
     * 信息布局点击事件流
     */
    fun infoClicks(): Observable<Unit> {
        // Each call looks up the panel again and returns a new click stream for it.
        return view.findViewById<RelativeLayout>(R.id.marksInfoLayout).clicks()
    }

    // dp转px
    private fun Int.dp(): Int {
        // Uses the system display metrics, not the view's resources, and truncates toward zero
        // with toInt.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }
}
