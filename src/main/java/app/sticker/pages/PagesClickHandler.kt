/*
 * Handles clicks on a floating sticker and decides whether to move the sticker or show a guide
 * popup; the pages view is held through a soft reference. onClick does nothing if that view is
 * gone or its activity is finishing or destroyed, then routes by source type. For the remaining
 * types, a hit test on the tag's side view chooses between repositioning and showVideoTimePop. The
 * popup is stored on the pages view, so later clicks can dismiss or reuse it, and TimePopHideTask
 * closes it after a delay.
 */
package app.sticker.pages

import android.app.Activity
import android.graphics.Point
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.utils.display.DensityUtils
import app.capa.tags.sticker.GuidePopupController
import app.common.utils.ViewSizeUtils
import app.tags.prefs.PageGuideUtils
import capa.sticker.view.BaseStickerLayout
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.FloatingStickerValue
import java.lang.ref.SoftReference

open class PagesClickHandler(val pageRef: SoftReference<CapaPagesView>) : FloatingStickerValue.OnClickListener {
    override fun onClick(clickPoint: Point) {
        val pagesView: CapaPagesView = pageRef.get() ?: return
        val activity = ViewSizeUtils.findActivity(pagesView.context)
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Source types 3, 4, 5 and 6 skip the hit test and only reposition; type 1 reaches the
        // same call at the end of onClick.
        if (pagesView.sourceType == 3 || pagesView.sourceType == 4 || pagesView.sourceType == 6 || pagesView.sourceType == 5) {
            refreshStickerPosition()
            return
        }
        if (pagesView.sourceType != 1) {
            var x = 0
            // Every other source type is cast to CapaStickerView here, and the click is dropped
            // when it has no sticker mode.
            val stickMode = (pagesView as CapaStickerView).capaStickerMode
            if (stickMode == null) {
                return
            }
            // The first entry of mPoints is the x the hit test measures from; without it the click
            // is ignored.
            val floatX = stickMode.mPoints?.getOrNull(0) ?: return
            // 1 when the click landed inside the tag's side view, measured from the sticker's left edge
            x = if (pagesView.floatingStickModel.style != 0) {
                // Example: with floatX 100 and a right view 40 wide, a click at x 150 gives 1 and
                // one at x 140 gives 0.
                if (clickPoint.x.toFloat() > floatX + (pagesView.findCachedView(R.id.pageRightView) as LinearLayout).measuredWidth) 1 else 0
            } else {
                if (clickPoint.x.toFloat() <= floatX + (pagesView.findCachedView(R.id.leftView) as LinearLayout).measuredWidth) 1 else 0
            }
            if ((x) != 0) {
                // A side-view hit stores -1 as the guide show time before repositioning.
                PageGuideUtils.setAuthorChangeGuideShowTime(-1L)
                refreshStickerPosition()
                return
            }
            showVideoTimePop()
            return
        }
        refreshStickerPosition()
    }

    open fun showVideoTimePop() {
        val pagesView: CapaPagesView =
            pageRef.get() ?: return
        // Only a parent layout whose mSourceType is 2 shows the popup.
        if ((pagesView.parentLayout as BaseStickerLayout).mSourceType != 2) {
            return
        }
        // A click while the popup is showing dismisses it and clears the bubble flag.
        if (pagesView.mPagesVideoTimePopView != null && pagesView.mPagesVideoTimePopView!!.isShowing) {
            pagesView.mPagesVideoTimePopView!!.dismiss()
            PageGuideUtils.setAuthorChangeGuideBubble(false)
            return
        }
        // The flag is cleared after each show, so the popup appears again only once the flag is
        // set elsewhere.
        if (PageGuideUtils.isAuthorChangeGuideBubble()) {
            val videoPagesGuideType = pagesView.capaStickerMode?.videoPagesGuideType ?: 0
            val guideBodyUrl = pagesView.capaStickerMode?.getAuthorPageCenter(videoPagesGuideType)

            val guideText = pagesView.context?.resources?.getString(R.string.tag_text_audio_guide_text) ?: ""
            // The first show builds the controller at the anchor point; later shows only move its
            // anchor.
            if (pagesView.mPagesVideoTimePopView == null) {
                pagesView.mPagesVideoTimePopView = GuidePopupController(pagesView.context as Activity, guideBodyUrl!!, guideText, videoPagesGuideType)
            } else {
                pagesView.mPagesVideoTimePopView?.setAnchorPoint(guideBodyUrl!!)
            }
            pagesView.mPagesVideoTimePopView?.show()
            PageGuideUtils.setAuthorChangeGuideBubble(false)
            // hide the guide popup again after three seconds
            (pagesView.parentLayout as FrameLayout).postDelayed(
                TimePopHideTask(
                    pagesView
                ), 3000
            )
        }
    }

    open fun refreshStickerPosition() {
        val pagesView: CapaPagesView =
            pageRef.get() ?: return
        val stickMode = (pagesView as CapaStickerView).capaStickerMode
        if (stickMode != null) {
            // For source type 2, the minimum text length is forced to 7 on both the model and the
            // view, and only when it differs.
            if (pagesView.floatingStickModel.event.value.textMinLenght != 7 && pagesView.sourceType == 2) {
                pagesView.floatingStickModel.event.value.textMinLenght = 7
                pagesView.setTextMinWidth(7)
            }
            pagesView.handleStickerClick()
            if ((pagesView.parentLayout as BaseStickerLayout).mSourceType == 2) {
                val translateX: Float
                // Example: a width of 200 px at density 3 gives 200 - 36 = 164, applied rightward
                // for style 0 and leftward otherwise.
                translateX = (stickMode.width
                        - DensityUtils.dp2px(12f))
                stickMode.postTranslate(
                    if (pagesView.floatingStickModel.style == 0) translateX else -translateX,
                    0f
                )
            }
            // The resize flag is set before the parent layout refresh.
            pagesView.needResizeView = true
            (pagesView.parentLayout as BaseStickerLayout).refreshView()
        }
    }

    /**
     * Holds the pages view strongly, unlike the handler's soft reference, and does nothing if no
     * popup exists.
     */
    class TimePopHideTask internal constructor(private val pagesView: CapaPagesView?) : Runnable {
        override fun run() {
            if (pagesView?.mPagesVideoTimePopView != null) {
                pagesView.mPagesVideoTimePopView!!.dismiss()
            }
        }

    }
}
