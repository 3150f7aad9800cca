/*
 * Drives each frame of the follow-guide transition from the animator's fraction. A progress value,
 * equal to the fraction when showing and to its complement when hiding, rotates and resizes
 * mainContent, fades the follow-guide views, moves both video guidelines and resizes the video
 * widget. The vote list then interpolates its margins and width straight from the raw fraction.
 * Later steps read sizes that earlier steps just wrote, so the order matters.
 */
package app.feed.item

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget
import kotlin.jvm.internal.Ref
import app.common.utils.ViewSizeUtils
import app.utils.display.DensityUtils

class TransitionUpdateListener(
    private val presenter: VideoFeedGuidePresenter,
    private val isShow: Boolean,
    private val constraintSet: ConstraintSet,
    private val rotation: Float,
    private val startLeftMargin: Float,
    private val endLeftMargin: Int,
    private val startTopMargin: Float,
    private val endTopMargin: Int,
    private val voteListWidth: Ref.FloatRef,
    private val endVoteListWidth: Float,
    containers_width: Int,
    containers_height: Int
) : ValueAnimator.AnimatorUpdateListener {


    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // The formulas reach their endpoints at fractions 0 and 1, so the animator is expected to
        // run over that range.
        val cur = animation?.animatedValue as Float
        val value = if (isShow) {
            cur
        } else {
            1 - cur
        }
        val screenHeight = DensityUtils.getScreenHeight()
        // Width and height trade places as progress goes from 0 to 1, e.g. a 1080 × 2340 screen at
        // 0.5 gives 1710 × 1710 and at 1 gives 2340 × 1080.
        val width = (DensityUtils.getScreenWidth() + (screenHeight - DensityUtils.getScreenWidth()) * value).toInt()
        val height = (screenHeight - (screenHeight - DensityUtils.getScreenWidth()) * value).toInt()

        // The pivot is the centre of this frame's size, so the rotation, scaled by progress, turns
        // about the middle.
        constraintSet.setTransformPivot(R.id.mainContent, width.toFloat() / 2, height.toFloat() / 2)
        constraintSet.setRotation(R.id.mainContent, rotation * value)
        constraintSet.constrainWidth(R.id.mainContent, width)
        constraintSet.constrainHeight(R.id.mainContent, height)
        constraintSet.applyTo(presenter.rootView)
        followGuide(1 - value)
        //guideline update
        val topguidePercent = 0f + presenter.topGuidePercent * (1 - value)
        presenter.rootView.findViewById<Guideline>(R.id.videoTopGuideline).setGuidelinePercent(topguidePercent)
        // Both branches equal bottomGuidePercent + (1 − bottomGuidePercent) × progress, e.g. 0.7
        // at progress 0.5 gives 0.85.
        val bottomGuidePercent = if (isShow) {
            presenter.bottomGuidePercent + (1.0f - presenter.bottomGuidePercent) * cur
        } else {
            1.0f - (1.0f - presenter.bottomGuidePercent) * cur
        }
        presenter.rootView.findViewById<Guideline>(R.id.videoBottomGuideline).setGuidelinePercent(bottomGuidePercent)
        //video width height
        val videoLayoutParams = presenter.rootView.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).layoutParams
        if (videoLayoutParams != null) {
            // Height follows the guideline span of this frame's content height, and width keeps
            // the ratio carried in the params from the previous frame.
            val videoHeight = (height * (bottomGuidePercent - topguidePercent)).toInt()
            videoLayoutParams.width =
                (videoHeight.toFloat() / videoLayoutParams.height * videoLayoutParams.width).toInt()
            videoLayoutParams.height = videoHeight
        }

        //vote margin and width height
        val voteLayoutParams = presenter.rootView.findViewById<LinearLayout>(R.id.voteListLayout).layoutParams
        val layoutParams = voteLayoutParams as ConstraintLayout.LayoutParams
        // Vote margins and width move from their end values at fraction 0 to their start values at
        // fraction 1 in either direction, e.g. end 40 and start 100 at 0.25 give 55.
        layoutParams.leftMargin =
            (endLeftMargin + (startLeftMargin - endLeftMargin) * cur).toInt()
        layoutParams.topMargin =
            (endTopMargin + (startTopMargin - endTopMargin) * cur).toInt()
        val startVoteListWidth = voteListWidth.element
        val endVoteListWidth = endVoteListWidth
        // Right and bottom margins are measured against the video widget params written just
        // above.
        layoutParams.rightMargin =
            presenter.rootView.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).layoutParams.width - layoutParams.width - layoutParams.leftMargin
        layoutParams.bottomMargin =
            presenter.rootView.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).layoutParams.height - layoutParams.height - layoutParams.topMargin
        ViewSizeUtils.setWidth(
            presenter.rootView.findViewById<LinearLayout>(R.id.voteListLayout),
            (endVoteListWidth + (startVoteListWidth - endVoteListWidth) * cur).toInt()
        )

    }

    private fun followGuide(value: Float) {
        presenter.followGuideViewIds.forEach {
            val dissolveView = presenter.rootView.findViewById<View>(it)
            if (dissolveView != null) {
                dissolveView.alpha = value
            }
        }
    }
}
