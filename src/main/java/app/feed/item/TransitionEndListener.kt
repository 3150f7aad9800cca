package app.feed.item

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget
import com.lorvodex.matrix.videofeed.item.progress.VideoProgressView
import kotlin.jvm.internal.Ref
import app.common.utils.ViewSizeUtils
import videofeed.slide.mode.SlideMode
import app.utils.display.DensityUtils
import app.utils.view.ViewUtils2

/**
 * Sets the final layout of the show or hide transition directly instead of relying on the last
 * update frame.
 */
class TransitionEndListener(
    private val presenter: VideoFeedGuidePresenter,
    private val isShow: Boolean,
    private val constraintSet: ConstraintSet,
    startLeftMargin: Float,
    private val endLeftMargin: Float,
    startTopMargin: Int,
    private val endTopMargin: Float,
    startVoteListWidth: Int,
    private val voteListWidth: Ref.FloatRef,
    endVoteListWidth: Float,
    private val containers_width: Int,
    private val containers_height: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // Showing ends with the guide views hidden at alpha 0. onAnimationStart shows them again
        // before a hide.
        if (isShow) {
            presenter.followGuideViewIds.forEach {
                val dissolveView = presenter.rootView.findViewById<View>(it)
                if (dissolveView != null) {
                    ViewUtils2.hide(dissolveView)
                    dissolveView.alpha = 0f
                }
            }
        }

        val view = presenter.rootView.findViewById<VideoProgressView>(R.id.matrixVideoProgressContainerCl)
        if (isShow) {
            view.showControls()
        } else {
            // Hiding hides the controls but keeps the progress container and the top bar visible
            // at full alpha.
            view.hideControls()
            ViewUtils2.show(view)
            view.alpha = 1f
            val top = presenter.rootView.findViewById<RelativeLayout>(R.id.topBar)
            ViewUtils2.show(top)
            val topbar = presenter.rootView.findViewById<RelativeLayout>(R.id.topBar)
            topbar.alpha = 1f
            // MATCH_PARENT replaces the fixed pixel size that the update listener set on every
            // frame.
            constraintSet.constrainWidth(R.id.mainContent, ConstraintSet.MATCH_PARENT)
            constraintSet.constrainHeight(R.id.mainContent, ConstraintSet.MATCH_PARENT)
            constraintSet.applyTo(presenter.rootView)
        }
        // A separate set cloned from mainContent, so only the marks bottom anchor changes. Shown
        // anchors it above the progress container; hidden anchors it to getMarksBottomToTopId.
        val constraint = ConstraintSet()
        constraint.clone(presenter.rootView.findViewById<VideoFeedConstraintLayoutV2>(R.id.mainContent))
        if (isShow) {
            constraint.connect(
                R.id.marksContentLayout,
                ConstraintSet.BOTTOM,
                R.id.matrixVideoProgressContainerCl,
                ConstraintSet.TOP
            )
        } else {
            constraint.connect(
                R.id.marksContentLayout,
                ConstraintSet.BOTTOM,
                presenter.rootView.getMarksBottomToTopId(),
                ConstraintSet.TOP
            )
        }
        constraint.applyTo(presenter.rootView.findViewById<VideoFeedConstraintLayoutV2>(R.id.mainContent))

        // Shown: the video band spans the full height. Hidden: the presenter's saved percents are
        // restored.
        val topGuideValue = if (isShow) 0f else presenter.topGuidePercent
        presenter.rootView.findViewById<Guideline>(R.id.videoTopGuideline).setGuidelinePercent(topGuideValue)
        val bottomGuideValue = if (isShow) 1f else presenter.bottomGuidePercent

        presenter.rootView.findViewById<Guideline>(R.id.videoBottomGuideline).setGuidelinePercent(bottomGuideValue)
        //video width height
        val videoLayoutParams = presenter.rootView.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).layoutParams
        if (videoLayoutParams != null) {
            var width = DensityUtils.getScreenWidth()
            var height =
                (DensityUtils.getScreenHeight() * (bottomGuideValue - topGuideValue)).toInt()
            // When shown, the height is the screen width and the width keeps the previous aspect
            // ratio. For example, screen width 1080 with params 1000x500 gives 2160x1080.
            if (isShow) {
                height = DensityUtils.getScreenWidth()
                width =
                    (height.toFloat() / videoLayoutParams.height * videoLayoutParams.width).toInt()
            }
            videoLayoutParams.width = width
            videoLayoutParams.height = height
        }

        //vote margin and width height
        val voteLayoutParams = presenter.rootView.findViewById<LinearLayout>(R.id.voteListLayout).layoutParams
        val layoutParams = voteLayoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = endLeftMargin.toInt()
        layoutParams.topMargin = endTopMargin.toInt()
        // These margins use the container size passed in, not the video widget size the update
        // listener used.
        layoutParams.rightMargin =
            containers_width - layoutParams.width - layoutParams.leftMargin
        layoutParams.bottomMargin =
            containers_height - layoutParams.height - layoutParams.topMargin
        ViewSizeUtils.setWidth(presenter.rootView.findViewById<LinearLayout>(R.id.voteListLayout), voteListWidth.element.toInt())
        // slideMode changes only after the layout has reached its final state.
        if (isShow) {
            presenter.slideMode = SlideMode.FULL_SCREEN_TIME
        } else {
            presenter.slideMode = SlideMode.NORMAL
        }

    }

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        // Before a hide, the guide views must be visible so the update listener's alpha rise from
        // 0 to 1 can be seen. A show leaves them untouched.
        if (!isShow) {
            presenter.followGuideViewIds.forEach {
                val dissolveView = presenter.rootView.findViewById<View>(it)
                if (dissolveView != null) {
                    ViewUtils2.show(dissolveView)
                }
            }
        }
    }

}
