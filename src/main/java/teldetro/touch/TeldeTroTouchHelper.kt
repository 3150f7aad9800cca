/*
 * Keeps a list of page models shown on a sticker layout and turns touch events into selection,
 * one-finger drags, two-finger pinch-zoom and rotation, tap clicks and drag-to-delete. The last
 * element of the pages list is treated as the current page: selectPage moves a hit page to the end
 * and sets dragging, and onActionMove and onActionUp then act only on that last page. Drags of
 * floating pages go through dragPage, which keeps vertical movement inside the container margins
 * and, depending on the page view's style, shrinks or widens its text instead of moving it.
 * copyStateTo hands the pages to a new helper, which gets them back with restorePages.
 */
package teldetro.touch

import android.graphics.Point
import android.graphics.PointF
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.capa.tags.sticker.TagsActionHandler
import app.input.TagLog
import app.framework.arch.BasePresenter
import app.sticker.pages.CapaPagesView
import app.sticker.pages.PageViewTypes
import capa.sticker.view.BaseStickerLayout
import capa.sticker.view.StickerLayout
import com.lorvodex.tags.library.entity.AudioInfoBean
import com.lorvodex.tags.library.entity.StickerModel
import com.lorvodex.tags.library.sticker.model.CapaPageModel
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * The view is cast to BaseStickerLayout throughout, so every layout given here must also be a
 * BaseStickerLayout.
 */
class TeldeTroTouchHelper(val view: StickerLayout) : BaseStickerGesture(view) {

    private val tag = "TeldeTroTouchHelper"

    /**
     * Order matters: the last page is the current one, and addPageWithCenter inserts new pages at
     * index 0, so a new page does not become current.
     */
    val pages = ArrayList<CapaPageModel>()
    /**
     * Filled by copyStateTo and shared by reference with the helper it copies to.
     */
    private var savedPages = ArrayList<CapaPageModel>()

    /**
     * Adds the floating pages to [stickers] and records how many pages overlap.
     */
    fun fillStickerModel(stickers: StickerModel): StickerModel {
        // Appends to the floating list already in stickers, so calling this twice on the same
        // model adds the same pages twice.
        for (page in pages) {
            if (PageViewTypes.isFloatingType(page.type)) {
                stickers.floating.add(page.floatingStickerModel)
            }
        }
        // This counts distinct pages that overlap at least one other page, not overlapping pairs.
        stickers.crossPagesNum = countCrossTags()
        return stickers
    }

    /**
     * Pages are copied into savedPages before pages is cleared. The new helper then gets the same
     * savedPages list object, and its pages stay as they are until it calls restorePages.
     */
    fun copyStateTo(newTouchHelper: TeldeTroTouchHelper): TeldeTroTouchHelper {
        savedPages.clear()
        savedPages.addAll(pages)
        pages.clear()
        newTouchHelper.listener = listener
        newTouchHelper.savedPages = savedPages
        newTouchHelper.dragging = dragging
        newTouchHelper.lastSpan = lastSpan
        newTouchHelper.lastAngle = lastAngle
        return newTouchHelper
    }


    /**
     * Two-finger baselines, set when a second pointer goes down and updated on each move so that
     * scale and rotation are applied in steps.
     */
    private var lastAngle = 0f
    private var lastSpan = 0f

    private var dragging = false
    private var listener: BasePresenter? = null


    /**
     * The touch point is the origin for the move deltas that follow. selectPage may set dragging,
     * which gates onActionMove.
     */
    override fun onActionDown(event: MotionEvent, location: Int) {
        setTouchPoint(PointF(event.x, event.y))
        setLastDownTime(System.currentTimeMillis())
        selectPage(event, location)
    }

    /**
     * Takes the current distance and angle between pointers 0 and 1 as the baseline for
     * zoomAndRotate.
     */
    override fun onPointerDown(event: MotionEvent, location: Int) {
        lastSpan = pointerSpan(event)
        lastAngle = pointerAngle(event)
    }


    override fun onActionMove(event: MotionEvent, location: Int) {
        // Nothing moves unless a page was hit on the down event.
        if (!dragging || pages.size <= 0) return

        // Only pointers 0 and 1 are used, even when more fingers are down.
        if (event.pointerCount >= 2) {
            zoomAndRotate(event)
        } else {
            dragSelected(event, location)
        }
    }

    override fun onPointerUp(event: MotionEvent, location: Int) {
        // When one of the first two pointers lifts, the touch point moves to the other one, so the
        // next one-finger delta does not jump. Lifting any pointer with index 2 or higher changes
        // nothing.
        when (event.actionIndex) {
            0 -> setTouchPoint(PointF(event.getX(1), event.getY(1)))
            1 -> setTouchPoint(PointF(event.getX(0), event.getY(0)))
        }
    }

    override fun onActionUp(event: MotionEvent, location: Int) {


        // A release over the delete area while dragging removes the last page, which is the one
        // being dragged.
        if (hitTestDelete(event,location) && dragging) {
            pages.removeAt(pages.size - 1)
            dragging = false
            listener?.dispatch(TagsActionHandler.StopMoveStickerAction(view))
            (view as BaseStickerLayout).refreshView()
        }
        // Dispatched on every release, whether or not a drag took place.
        listener?.dispatch(TagsActionHandler.StopMoveStickerAction(view))

        if (isTapGesture(event)) {
            // 点击选中贴纸
            selectPage(event , location)
            if (dragging) {
                val model = pages.last()
                if(PageViewTypes.isFloatingType(model.type)){
                    model.floatingStickerModel.event.value.onClickListener?.let {
                        it.onClick(Point(event.rawX.toInt(), event.rawY.toInt()))
                    }
                }
                dragging = false
            } else {

                dragging = false
            }

        } else {
            dragging = false
        }

        // Resets the origin to (0,0) until the next down event.
        setTouchPoint(PointF())
    }

    /**
     * Only visible pages are tested. With no pages the filter is empty, so pages.last() is never
     * called and the result is false.
     */
    fun hitVisiblePage(event: MotionEvent, location: Int): Boolean {
        val filter = pages.filter {
            it.view.visibility == View.VISIBLE
        }

        return filter.any {
            it.isPointIn(event.x, event.y, location, (view as BaseStickerLayout).mSourceType, pages.last())
        }
    }


    private fun selectPage(event: MotionEvent, location: Int) {
        var selectedPage: CapaPageModel? = null
        for (page in pages) {
            // The loop keeps the last match, so when pages overlap at the point, the one latest in
            // the list wins and is moved to the end.
            if (page.isPointIn(event.x, event.y, location, (view as BaseStickerLayout).mSourceType, pages.last())) {
                selectedPage = page
            }
        }
        selectedPage?.let {
            pages.remove(it)
            pages.add(it)
            dragging = true
        }
    }

    private fun zoomAndRotate(event: MotionEvent) {

        // Two-finger moves dispatch the stop action, so a pinch does not count as moving the
        // sticker.
        listener?.dispatch(TagsActionHandler.StopMoveStickerAction(view))

        val span = pointerSpan(event)
        val angle = pointerAngle(event)
        // The scale is the ratio to the previous span. For example, fingers going from 100 to 120
        // px apart give postScale(1.2), and 120 becomes the new baseline.
        pages.last().postScale(span / lastSpan)
        lastSpan = span
        // The rotation is the change in degrees since the last move, for example from 30 to 45
        // gives postRotate(15).
        pages.last().postRotate(angle - lastAngle)
        lastAngle = angle
    }

    private fun dragSelected(event: MotionEvent, location: Int) {

        listener?.dispatch(TagsActionHandler.MoveStickerAction(view))

        val currentPage = pages.last()
        val pagesView = currentPage.pagesView

        // The time popup is dismissed during a drag only for these three source types.
        if (pagesView is CapaPagesView && ((view as BaseStickerLayout).mSourceType == 4 || (view as BaseStickerLayout).mSourceType == 5
                    || (view as BaseStickerLayout).mSourceType == 2)){
            pagesView.mPagesVideoTimePopView?.dismiss()
        }

        // Source type 2 uses a fixed minimum text length of 7
        if (pagesView is CapaPagesView) {
            val oldMinTextLenght = pagesView.floatingStickModel.event.value.textMinLenght

            // The value is only written when it differs, which avoids calling setTextMinWidth on
            // every move.
            if ((view as BaseStickerLayout).mSourceType == 2 &&
                    oldMinTextLenght != 7) {
                pagesView.floatingStickModel.event.value.textMinLenght = 7
                pagesView.setTextMinWidth(7)
            }
        }


        // Over the delete area the page runs deleteAction toward the delete icon's center and
        // size, and the garbage icon is enlarged to 1.2.
        if (hitTestDelete(event,location)) {
            listener?.dispatch(TagsActionHandler.FlagAction(true))
            currentPage.deleteAction(getDeleteCenter(),getDeleteBounds().width(),getDeleteBounds().height())
            currentPage.pagesView.refresh()

            (view as BaseStickerLayout).garbageIcon?.scaleX = 1.2f
            (view as BaseStickerLayout).garbageIcon?.scaleY = 1.2f

        } else {

            (view as BaseStickerLayout).garbageIcon?.scaleX = 1.0f
            (view as BaseStickerLayout).garbageIcon?.scaleY = 1.0f

            // Leaving the delete area clears the flag and undoes any delete state the page was put
            // in.
            listener?.dispatch(TagsActionHandler.FlagAction(false))
            if (currentPage.isDelete) {
                currentPage.resetDelete()
            }

            // Floating pages use the bounded dragPage. Other pages move freely by the delta since
            // the last event.
            if (PageViewTypes.isFloatingType(currentPage.type)) {

                view.replacePagesView(currentPage)
                dragPage(event, view as BaseStickerLayout, currentPage , location)
                currentPage.pagesView.refresh()

            } else {
                currentPage.postTranslate(event.x - getTouchPoint().x, event.y - getTouchPoint().y)
            }

        }

        // The origin is updated after each move, so every delta is relative to the previous event
        // and not to the down point.
        setTouchPoint(PointF(event.x, event.y))
    }

    //-------------Page Translation Area---------------
    private fun dragPage(event: MotionEvent, container: BaseStickerLayout, page: CapaPageModel, location: Int) {


        // Horizontal movement depends on the page view's style: 0 or 1 change the text width at
        // the edges, and any other style just translates.
        val pagesView = page.pagesView as CapaPagesView
        val shiftX = event.x - getTouchPoint().x
        val shiftY = event.y - getTouchPoint().y
        val maxX = container.right
        val maxLimit = container.marginLimit
        val minX = container.left
        val minLimit = container.marginLimit
        // maxY holds the upper limit (container top plus margin) and minY the lower limit (bottom
        // minus bottom margin).
        val maxY = container.top + container.marginLimit
        val minY = container.bottom - container.bottomMarginLimit
        // Horizontal direction is checked first, so any move with an x change takes one of the
        // first two branches. The vertical-only branches run only when x is unchanged.
        if (isRightOfOrigin(event)) {
            var moveY = shiftY
            // This clamps the vertical shift to the limits. For example, top=50, maxY=40 and
            // shiftY=-20 give 30-40<0, so moveY=-10 and the top lands at 40.
            if (page.top + shiftY - maxY < 0) {
                moveY = -(page.top - maxY)
            }
            if (page.bottom + shiftY - minY > 0) {
                moveY = -(page.bottom - minY)
            }

            // overflow is how far the right edge would pass the right limit. For other styles an
            // overflow means no horizontal move at all.
            val overflow = page.right + shiftX - (maxX - maxLimit)
            if (overflow > 0.1) {
                if (pagesView.style == 0) {
                    val shrinkWidth = Math.min(overflow, pagesView.textReduceLimit)
                    if (shrinkWidth > 0.1) {
                        // With right=980, limit 1000 and shiftX=30, the overflow is 10. If
                        // textReduceLimit is at least 10, the page moves 30 so its right edge
                        // reaches 1010, then its text shrinks by 10.
                        page.postTranslate(maxX - maxLimit + shrinkWidth - page.right, 0f)
                        pagesView.reduceRightTextWidth(shrinkWidth)
                    }
                }
            } else if (pagesView.style == 1) {
                // Style 1 first widens the text by up to textIncreaseLimit, and only the rest
                // moves the page. For example, shiftX=15 with a limit of 10 widens by 10 and moves
                // by 5.
                val shiftWidth = Math.min(shiftX, pagesView.textIncreaseLimit)
                if (shiftWidth > 0.1) {
                    pagesView.setRightTextWidth(shiftWidth)
                }

                val rawRectShift = shiftX - shiftWidth
                if (rawRectShift > 0.1) {
                    page.postTranslate(rawRectShift, 0f)
                }
            } else {
                page.postTranslate(shiftX, 0f)
            }
            translateY(moveY, location, page)
            return
        }
        if (isLeftOfOrigin(event)) {
            var moveY = shiftY
            if (page.top + shiftY - maxY < 0) {
                moveY = -(page.top - maxY)
            }
            if (page.bottom + shiftY - minY > 0) {
                moveY = -(page.bottom - minY)
            }
            // A negative overflow means the left edge would pass the left limit. Style 1 then
            // shrinks its text by that amount, and the page does not move sideways.
            val overflow = page.left + shiftX - (minX + minLimit)
            if (overflow < 0) {
                if (pagesView.style == 1) {
                    pagesView.reduceRightTextWidth(-overflow)
                }

            } else {
                // -shiftX is positive here because the move is leftward. A style 0 page grows its
                // text to the left by up to textIncreaseLimit instead of moving.
                val shrinkWidth = Math.min(-shiftX, pagesView.textIncreaseLimit)
                if (shrinkWidth > 0.1 && pagesView.style == 0) {
                    pagesView.setRightTextWidth(shrinkWidth)
                    page.postTranslate(-shrinkWidth, 0f)
                } else {
                    page.postTranslate(shiftX, 0f)
                }
            }
            translateY(moveY, location, page)

            return
        }
        if (isAboveOrigin(event)) {
            var moveY = shiftY
            // Clamps only the top edge, because the move is upward.
            if (page.top + shiftY - maxY < 0) {
                moveY = -(page.top - maxY)
                page.postTranslate(shiftX, 0f)
            }

            page.postTranslate(shiftX, 0f)
            translateY(moveY, location, page)
            return
        }
        if (isBelowOrigin(event)) {
            var moveY = shiftY
            // Clamps only the bottom edge, because the move is downward.
            if (page.bottom + shiftY - minY > 0) {
                moveY = -(page.bottom - minY)
                page.postTranslate(shiftX, 0f)
            }
            page.postTranslate(shiftX, 0f)
            translateY(moveY, location, page)
            return
        }
        // Reached only when the event point equals the touch point, so both shifts are zero.
        page.postTranslate(shiftX, 0f)
        translateY(shiftY, location, page)
    }

    /**
     * location is not used, and the shift is applied unchanged.
     */
    private fun translateY(shiftY: Float, location: Int, page: CapaPageModel) {
        page.postTranslate(0f, shiftY)
    }


    //-------------Legion Area--------------------
    fun hasSticker() = pages.any { PageViewTypes.isFloatingType(it.type) }

    /**
     * A page counts only if its floating type is non-empty and is a text type.
     */
    fun hasTextPages() = pages.filter { it.floatingStickerModel.type.isNotEmpty() && PageViewTypes.isTextType(it.floatingStickerModel.type) }.isNotEmpty()

    fun hasOldPage() = pages.any { it.floatingStickerModel.isOldPage }

    /**
     * Each pair (i, j) with j > i is tested once. The set keeps each page once, so if A overlaps B
     * and B overlaps C, the result is 3.
     */
    private fun countCrossTags(): Int {
        val start = System.currentTimeMillis()
        val temp = LinkedHashSet<CapaPageModel>()
        pages.forEachIndexed { i, page ->
            pages.filterIndexed { index, _ -> index > i }.forEach {
                if (page.mContentRect.intersects(it.mContentRect.left, it.mContentRect.top, it.mContentRect.right, it.mContentRect.bottom)) {
                    temp.add(page)
                    temp.add(it)
                }
            }
        }

        // Logs how long the pair comparison took, in milliseconds.
        TagLog.logVerbose(tag, "get cross tags --> ${System.currentTimeMillis() - start}")
        return temp.size
    }

    private fun isAboveOrigin(event: MotionEvent): Boolean {
        return event.y < getTouchPoint().y
    }

    private fun isBelowOrigin(event: MotionEvent): Boolean {
        return event.y > getTouchPoint().y
    }

    private fun isLeftOfOrigin(event: MotionEvent): Boolean {
        return event.x < getTouchPoint().x
    }

    private fun isRightOfOrigin(event: MotionEvent): Boolean {
        return event.x > getTouchPoint().x
    }

    /**
     * The Euclidean distance between pointers 0 and 1, for example (0,0) and (60,80) give 100.
     */
    private fun pointerSpan(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }

    /**
     * The angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0.
     */
    private fun pointerAngle(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.toDegrees(atan2(y.toDouble(), x.toDouble())).toFloat()
    }

    fun getEventId(): String {
        for (page in pages) {
            // Returns the event id of the first page in list order that has popzi data and a popzi
            // type. Otherwise it falls back to an empty string.
            if (page.floatingStickerModel.popzi != null && PageViewTypes.isPopziType(page.floatingStickerModel.type)) {
                return page.floatingStickerModel.event.value.id
            }
        }
        return ""
    }


    fun addPage(page: CapaPageModel?, isCoverTopic: Boolean) {
        addPageWithCenter(page, isCoverTopic, false)
    }

    /**
     * The snapshot flag is set at once, but placement and insertion wait until the message queue
     * is idle. For a null page or a cover topic, the idle work only resets dragging and refreshes.
     */
    fun addPageWithCenter(page: CapaPageModel?, isCoverTopic: Boolean, needZoomAnim: Boolean) {
        (view as BaseStickerLayout).shouldGenerateSnapshot = true
        Looper.myQueue().addIdleHandler {
            if (!isCoverTopic && page != null) {
                if (page.pagesView is CapaPagesView) {
                    page.floatingStickerModel?.run {
                        // Placement rule: with neither center the page is centered, with only a
                        // unit center it moves there, and otherwise the anchor center is used. A
                        // null floating model also centers the page.
                        if (unit_center.isNullOrEmpty() && anchor_center.isNullOrEmpty()) {
                            page.moveToCenter(getFloatWidth2(), getFloatHeight2())
                        } else if (anchor_center.isNullOrEmpty()) {
                            getUnitCenterModel().run {
                                page.moveToUnitCenter(getFloatWidth2(), getFloatHeight2(), x, y, needZoomAnim)
                            }
                        } else {
                            getAnchorCenterModel().run {
                                page.moveToAnthorCenter(getFloatWidth2(), getFloatHeight2(), x, y, needZoomAnim)
                            }
                        }
                    } ?: page.moveToCenter(getFloatWidth2(), getFloatHeight2())
                }
                page.refreshData()
                pages.add(0, page)
            }
            dragging = false
            (view as BaseStickerLayout).refreshView()

            // Returning false removes the idle handler, so it runs only once.
            false
        }
    }

    fun setListener(listener: BasePresenter?) {
        this.listener = listener
    }

    // Restores the pages saved by copyStateTo
    fun restorePages() {
        // Replaces the current pages with the contents of savedPages, which may be the list handed
        // over by another helper's copyStateTo.
        pages.clear()
        pages.addAll(savedPages)
    }

    fun hideAudioPages() {
        pages.forEach {
            // Audio pages are matched by the type string, and their page view is cast to
            // LinearLayout.
            if (it.floatingStickerModel.type == "audio") {
                ((it.pagesView as LinearLayout)).visibility = View.INVISIBLE
            }

        }
    }

    fun showAudioPages() {
        pages.forEach {
            if (it.floatingStickerModel.type == "audio") {
                ((it.pagesView as LinearLayout)).visibility = View.VISIBLE
            }
        }
    }

    fun getAudioInfos(): List<AudioInfoBean> {
        val results = ArrayList<AudioInfoBean>()
        // Collects audio info only from audio pages that have it, in list order.
        pages.filter {
            it.floatingStickerModel.audio_info !=null && it.floatingStickerModel.type == "audio"
        }.forEachIndexed { _, page -> results.add(page.floatingStickerModel.audio_info!!) }
        return results
    }

}
