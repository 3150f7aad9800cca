/*
 * Keeps an ordered list of bitmap stickers on a sticker layout and turns touch events into
 * selecting, dragging, pinch-scaling, rotating and deleting those stickers. List order is z-order:
 * the last element is drawn on top, and most gestures act on it, because a down that hits a
 * sticker moves that sticker to the end. Down records the touch point and selection, a second
 * pointer records the span and angle baselines, and move either drags or scales and rotates
 * against those baselines. Up handles the delete zone, taps and deselection. fillStickerModel
 * exports the type 1 stickers into a StickerModel.
 */
package teldetro.touch

import android.graphics.PointF
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import app.capa.tags.sticker.AnimationConstants
import app.capa.tags.sticker.TagsActionHandler
import app.framework.arch.BasePresenter
import lib.core.sticker.model.StickerItem
import app.sticker.pages.OutBitmapStickerView
import app.utils.display.DensityUtils

import capa.sticker.view.BitmapStickerLayout
import capa.sticker.view.BaseStickerLayout

import com.lorvodex.tags.library.entity.StickerModel
import com.lorvodex.tags.library.entity.UnitCenterModel
import com.lorvodex.tags.library.sticker.model.CapaBitmapModel
import com.lorvodex.tags.library.sticker.model.CapaStickerModel

import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Also serves as the StickerScaleTouch.ScaleView for its own dragHelper, which calls back into
 * getStickerModel and setScale.
 */
class StickerTouchController(private val overlay: BaseStickerLayout) : BaseStickerGesture(overlay),
    StickerScaleTouch.ScaleView {
    /**
     * Pointer span at the last accepted two-finger step, used as the denominator of the
     * incremental scale factor; onPointerDown seeds it.
     */
    private var lastDistance: Float = 0f
    /**
     * Pointer angle in degrees at the previous two-finger step, used to compute the rotation
     * delta.
     */
    private var lastAngle2: Float = 0f
    /**
     * Z-ordered stickers; the last element is the topmost.
     */
    private val stickers = ArrayList<CapaBitmapModel>()

    /**
     * Set when a down lands on a sticker; move handling does nothing unless it is true, and up and
     * addSticker clear it.
     */
    private var isDragging = false
    /**
     * Set from outside; while true, findActivedSticker returns the topmost sticker and
     * single-finger moves bypass dragHelper.
     */
    private var isRotating = false
    /**
     * Receives down, single-finger move and up events; on move its result decides whether the
     * helper consumed the gesture.
     */
    private val dragHelper = StickerScaleTouch(this)
    private var stickerListener: BasePresenter? = null
    /**
     * Holds a type 0 sticker that a tap removed in onActionUp; addSticker either restores it or
     * copies its matrix to the new sticker.
     */
    private var pendingSticker: CapaBitmapModel? = null

    override fun getStickerModel(): CapaStickerModel =
        findActivedSticker() as CapaStickerModel


    /**
     * Does nothing when no sticker is active.
     */
    override fun setScale(scale: Float) {
        findActivedSticker()?.setScale(scale)
    }

    /**
     * Adds a sticker on top, deselecting the others first, and always clears pendingSticker and
     * isDragging before refreshing.
     */
    fun addSticker(sticker: CapaBitmapModel?, hasEventBus: Boolean) {
        (overlay as BitmapStickerLayout).shouldGenerateSnapshot = true
        // In this branch the sticker argument is ignored and the held pending sticker, if any, is
        // put back on top.
        if (hasEventBus) {
            pendingSticker?.let { stickers.add(it) }
        } else if (sticker != null) {
            // Only OutBitmapStickerView stickers are positioned here; other stickers keep whatever
            // matrix they already have.
            if (sticker.pagesView is OutBitmapStickerView) {
                val bitmapStickerModel = sticker.getBitmapStickerModel()
                // With no saved left or top, the sticker is centred at unit point (0.5, 0.5) of
                // the overlay's float size.
                if (bitmapStickerModel.left == null || bitmapStickerModel.top == null) {
                    //居中
                    val unitCenterModel = UnitCenterModel(0.5f, 0.5f)
                    sticker.moveToUnitCenter(
                        getFloatWidth2(),
                        getFloatHeight2(),
                        unitCenterModel.x,
                        unitCenterModel.y,
                        true
                    )
                } else {
                    // A saved position is applied only when bitmapFile is non-empty.
                    if (bitmapStickerModel.bitmapFile.length > 0) {
                        sticker.moveToPosition(bitmapStickerModel.left!!, bitmapStickerModel.top!!)
                    }
                }
            }
            // A sticker added while one is pending takes over that sticker's transform, so it
            // appears where the removed one was.
            pendingSticker?.let { sticker.mMatrix = it.mMatrix }
            hasOldPage()
            // The new sticker becomes active only if the scale view accepts touches.
            if ((overlay as BitmapStickerLayout).mScaleView.touchAble) {
                sticker.isActived = true
            }

            stickers.add(sticker)
            hasTextPages()
        }
        pendingSticker = null
        isDragging = false
        (overlay as BitmapStickerLayout).refreshView()
    }


    /**
     * Stores the cached compose path on each type 1 sticker; a null file returns at once, and a
     * null cache result leaves the previous path in place.
     */
    fun setComposeFile(composeFile: String?) {
        composeFile ?: return
        for (sticker in stickers) {
            if (sticker.type == 1) {
                val cacheFilePath = cacheBitmap(composeFile, sticker)
                if (cacheFilePath != null) {
                    sticker.getBitmapStickerModel().composeBitmapFile = cacheFilePath
                }
            }
        }
    }

    fun setStickerListener(stickerListener: BasePresenter?) {
        this.stickerListener = stickerListener
    }

    /**
     * True only when the point is on the active sticker's drag-scale button; false when no sticker
     * is active.
     */
    override fun dispatchTouch(event: MotionEvent, containerScaleTop: Int): Boolean {
        return findActivedSticker()?.isInDragScaleBtn(
            event.getX(),
            event.getY(),
            (overlay as BitmapStickerLayout).mSourceType
        ) ?: false
    }

    /**
     * Distance between pointers 0 and 1, so at least two pointers are required; for example, (0,0)
     * and (30,40) give 50.
     */
    private fun pointerSpan(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }

    fun setRotating(isRotating: Boolean) {
        this.isRotating = isRotating
    }

    /**
     * Checks the topmost sticker's current scale proportion against a ceiling when the fingers
     * spread, and against a floor when they pinch.
     */
    private fun isScaleAllowed(scale: Float): Boolean {
        // A ratio above 1 means the span grew since the last accepted step.
        if (scale / lastDistance > 1) {
            val page = stickers.last()
            val height = (overlay as BitmapStickerLayout).floatHeight.toFloat().toDouble()
            val width = (overlay as BitmapStickerLayout).floatWidth.toFloat().toDouble()
            val intrinsicWidth = page.width
            val intrinsicHeight = page.height
            val scaleCount = page.getScaleProportion()
            var maxScale = 1.0
            if (!(intrinsicHeight == 0.0f || intrinsicWidth == 0.0f)) {

                // Ceiling is 1.5 times the overlay over the sticker size on the looser axis; for
                // an overlay of 1000x2000 and a sticker of 200x400, that is max(7.5, 7.5) = 7.5.
                maxScale = max(height * 1.5 / intrinsicHeight, width * 1.5 / intrinsicWidth)
            }
            // Server watermark stickers also stop growing once their proportion exceeds
            // WATERMARK_MAX_SCALE.
            if (page.stickerType == StickerItem.SERVER_WATER_MARKER && scaleCount > WATERMARK_MAX_SCALE) {
                return false
            }
            if (scaleCount > maxScale) {
                return false
            }
        } else {
            val page = stickers.last()
            val intrinsicWidth = page.width
            val intrinsicHeight = page.height
            val scaleCountTemp = page.getScaleProportion()
            // Floor keeps the sticker's smaller side near 5dp; with 15px padding and a 300x150
            // sticker, minScale1 = min(0.1, 0.05) = 0.05.
            val defaultPadding: Int = DensityUtils.dp2px(5f)
            var minScale1 = 1.0f
            if (!(intrinsicHeight == 0.0f || intrinsicWidth == 0.0f)) {
                minScale1 = min(defaultPadding / intrinsicHeight, defaultPadding / intrinsicWidth)
            }
            if (scaleCountTemp < minScale1) {
                return false
            }
        }
        return true
    }

    /**
     * Angle in degrees, in the range -180 to 180, of the vector from pointer 1 to pointer 0; with
     * pointer 0 at (0,10) and pointer 1 at (0,0) it is 90.
     */
    private fun pointerAngle(event: MotionEvent): Float {
        val x = (event.getX(0) - event.getX(1)).toDouble()
        val y = (event.getY(0) - event.getY(1)).toDouble()
        return Math.toDegrees(atan2(y, x)).toFloat()
    }

    /**
     * Selection happens before the helper sees the event, so the helper works on the sticker that
     * was just brought to the top.
     */
    override fun onActionDown(event: MotionEvent, containerScaleTop: Int) {
        touchPoint = PointF(event.getX(), event.getY())
        lastDownTime = System.currentTimeMillis()
        dragSelected(event, containerScaleTop)
        dragHelper.onTouchEvent(event, containerScaleTop)
    }

    /**
     * Runs one two-finger step on the topmost sticker after making it the only active one.
     */
    private fun isBelowOrigin(event: MotionEvent) {
        stickerListener?.handleAction(TagsActionHandler.StopMoveStickerAction(overlay))
        val distance = pointerSpan(event)
        val angle = pointerAngle(event)   //自旋的角度
        getAudioInfos()
        // Scale is relative to the last accepted span: going from 100 to 120 posts 1.2. A rejected
        // step leaves lastDistance unchanged.
        if (isScaleAllowed(distance)) {
            stickers.last()
                .postScale(distance / lastDistance) //与上一次比较 获取缩放系数
            lastDistance = distance
        }
        // Rotation is incremental: going from 30 to 45 degrees posts 15.
        if (isRotating) {
            stickers.last().postRotate(angle - lastAngle2)
            lastAngle2 = angle
        }
    }

    /**
     * allow is true when the helper consumed a single-finger move; only unconsumed moves during a
     * drag reach the sticker.
     */
    override fun onActionMove(event: MotionEvent, containerScaleTop: Int) {
        val allow = (stickers.size > 0 && event.getPointerCount() == 1 && !isRotating
                && dragHelper.onTouchEvent(event, containerScaleTop))
        if (isDragging && !allow && stickers.size > 0) {
            if (event.getPointerCount() >= 2) { //多指触摸
                isBelowOrigin(event)
            } else {
                dragSticker(event, containerScaleTop)
            }
        }
    }


    /**
     * Seeding both baselines here makes the first two-finger move post a factor near 1 and a delta
     * near 0.
     */
    override fun onPointerDown(event: MotionEvent, containerScaleTop: Int) {
        lastDistance = pointerSpan(event)
        lastAngle2 = pointerAngle(event)
    }

    /**
     * When pointer 0 or 1 lifts, the touch point jumps to the other one, so the next single-finger
     * drag delta does not leap.
     */
    override fun onPointerUp(event: MotionEvent, containerScaleTop: Int) {
        when (event.getActionIndex()) {
            0 -> {
                touchPoint = PointF(event.getX(1), event.getY(1))
            }
            1 -> {
                touchPoint = PointF(event.getX(0), event.getY(0))
            }
        }
    }

    /**
     * Deselects all stickers, then marks the topmost active and resets the scale view.
     */
    private fun getAudioInfos() {
        countCrossTags()

        if (!stickers.isEmpty()) {
            stickers.last().isActived = true
            (overlay as BitmapStickerLayout).resetScaleView()
        }
    }

    /**
     * Releasing over the delete zone while dragging removes the topmost sticker.
     */
    override fun onActionUp(event: MotionEvent, containerScaleTop: Int) {
        if (hitTestDelete(event, containerScaleTop) && isDragging) {
            getPages()
        }

        stickerListener?.handleAction(TagsActionHandler.StopMoveStickerAction(overlay))
        if (stickers.size > 0 && event.getPointerCount() == 1) {
            dragHelper.onTouchEvent(event, containerScaleTop)
        }
        if (isTapGesture(event)) {
            dragSelected(event, containerScaleTop)
            if (isDragging) {
                val sticker = stickers.last()
                // Tapping a type 0 sticker removes it and holds it in pendingSticker; tapping a
                // type 1 sticker makes it active.
                if (sticker.type == 0) {
                    stickers.removeAt(stickers.size - 1)
                    (overlay as BitmapStickerLayout).refreshView()
                    pendingSticker = sticker
                } else if (sticker.type == 1) {
                    getAudioInfos()
                }
                isDragging = false
            } else {
                isDragging = false
            }
        } else {
            isDragging = false
        }

        // A hit on the topmost sticker's delete button removes it; an up outside every visible
        // sticker deselects all.
        if (hitVisiblePage(event, containerScaleTop)) {
            getPages()
        } else if (!selectPage(event, containerScaleTop)) {
            countCrossTags()
        }
        touchPoint = PointF()
    }

    /**
     * Does nothing unless some sticker is active; otherwise it clears every flag, commits the
     * scale and refreshes.
     */
    private fun countCrossTags() {
        val model = findActivedSticker()
        if (model != null) {
            for (sticker in stickers) {
                sticker.isActived = false
            }
            (overlay as BitmapStickerLayout).commitScale()
            (overlay as BitmapStickerLayout).refreshView()
        }

    }

    /**
     * Tests only the topmost sticker's delete button and returns false on an empty list.
     */
    fun hitVisiblePage(event: MotionEvent, containerScaleTop: Int): Boolean {
        return if (!stickers.isEmpty()) {
            stickers.last()
                .isClickDelBtn(event.getX(), event.getY(), containerScaleTop, (overlay as BitmapStickerLayout).mSourceType)
        } else false
    }

    /**
     * Removes the topmost sticker and commits the scale without refreshing the view here.
     */
    private fun getPages() {
        if (stickers.isEmpty()) {
            return
        }

        stickers.removeAt(stickers.size - 1)
        isDragging = false

        (overlay as BitmapStickerLayout).commitScale()

    }

    /**
     * True if the point lies inside any sticker whose view is VISIBLE.
     */
    private fun selectPage(event: MotionEvent, containerScaleTop: Int): Boolean {
        val pages: MutableList<CapaBitmapModel> = ArrayList()
        for (sticker in stickers) {
            if (sticker.view.visibility == View.VISIBLE) {
                pages.add(sticker)
            }
        }
        return pages.any {
            it.isPointIn(event.getX(), event.getY(), containerScaleTop, (overlay as BitmapStickerLayout).mSourceType)
        }
    }

    /**
     * Returns the live list itself, so callers see and affect later changes.
     */
    fun getEventId() = stickers

    fun findActivedSticker(): CapaBitmapModel? {
        // While rotating, this returns the topmost sticker whether or not it is active.
        // It returns null on an empty list.
        return if (isRotating) stickers.lastOrNull() else stickers.firstOrNull { it.isActived }
    }

    /**
     * The last hit in list order, which is the topmost one, wins and is moved to the end of the
     * list.
     */
    private fun dragSelected(event: MotionEvent, containerScaleTop: Int) {
        var selected: CapaBitmapModel? = null
        for (model in stickers) {
            if (model.isPointIn(event.getX(), event.getY(), containerScaleTop, (overlay as BitmapStickerLayout).mSourceType)) {
                selected = model
            }
        }
        //把选中的摆到最上层
        if (selected != null) {
            stickers.remove(selected)
            stickers.add(selected)
            isDragging = true
        }
    }

    /**
     * 拖动贴纸。
     *
     * @param event 拖动事件。
     */
    private fun dragSticker(event: MotionEvent, containerScaleTop: Int) {
        stickerListener?.handleAction(TagsActionHandler.MoveStickerAction(overlay))

        // Does nothing without an active sticker, but the move action has already been sent.
        val model = findActivedSticker() ?: return
        val garbage = (overlay as BitmapStickerLayout).garbageIcon
        garbage?.animate()?.setDuration(AnimationConstants.getDurationMs())
        // Inside the delete zone the sticker runs its delete action toward the zone's centre and
        // size, and the garbage icon grows to 1.2.
        if (hitTestDelete(event, containerScaleTop)) {
            model.deleteAction(deleteCenter,
                deleteBounds.width(),
                deleteBounds.height())
            (overlay as BitmapStickerLayout).garbageIcon?.scaleX = 1.2f
            (overlay as BitmapStickerLayout).garbageIcon?.scaleY = 1.2f
        } else {
            // Outside the zone the topmost sticker becomes active, any pending delete state is
            // undone and the sticker follows the finger.
            getAudioInfos()
            val flagAction = TagsActionHandler.FlagAction(false)
            stickerListener?.handleAction(flagAction)
            if (((model.isDelete))) {
                model.resetDelete()
            }

            model.postTranslate(event.getX() - touchPoint.x,
                event.getY() - touchPoint.y)
            (overlay as BitmapStickerLayout).garbageIcon?.scaleX = 1.0f
            (overlay as BitmapStickerLayout).garbageIcon?.scaleY = 1.0f
        }
        // Updated on every move so deltas stay incremental; going from x 100 to 112 moves the
        // sticker by 12.
        touchPoint = PointF(event.getX(), event.getY())
    }

    /**
     * True if any sticker has type 1.
     */
    fun getPageView(): Boolean {
        return stickers.any { page -> page.type == 1 }
    }


    private fun hasTextPages() {
        (overlay as BitmapStickerLayout).resetScaleView()
    }

    private fun hasOldPage() {
        countCrossTags()
    }

    companion object {

        /**
         * Ceiling for a server watermark's scale proportion while it grows.
         */
        const val WATERMARK_MAX_SCALE = 1.5f

    }

    /**
     * Appends an entry for each type 1 sticker and the text of every sticker with non-empty text,
     * then returns the same model.
     */
    fun fillStickerModel(composeStickerModel: StickerModel): StickerModel {
        for (model in stickers) {
            if (model.type == 1) {
                val bitmapStickerModel = model.bitmapStickerModel.copy()
                bitmapStickerModel.left = model.left
                bitmapStickerModel.top = model.top
                val array = bitmapStickerModel.matrix
                // Fills the entry's matrix array with the sticker's current Matrix values.
                model.mMatrix.getValues(array)
                bitmapStickerModel.startTime = model.startTime
                // Duration is the span between the times; a start of 1000 and an end of 3500 give
                // 2500.
                bitmapStickerModel.showDuration = model.endTime - model.startTime
                bitmapStickerModel.composeMatrix = computeMatrixValues(model)
                // A view without an id gets a generated one, so every exported entry carries a
                // real view id.
                if ((model.pagesView as LinearLayout).id == View.NO_ID) {
                    (model.pagesView as LinearLayout).id = View.generateViewId()
                }
                bitmapStickerModel.id = (model.pagesView as LinearLayout).id
                bitmapStickerModel.firstCategory = model.firstCategory
                bitmapStickerModel.subCategory = model.subCategory
                composeStickerModel.bitmapStickers.add(bitmapStickerModel)
            }
            if (!TextUtils.isEmpty(model.text)) {
                composeStickerModel.getText().add(model.text)
            }
        }
        return composeStickerModel
    }
}
