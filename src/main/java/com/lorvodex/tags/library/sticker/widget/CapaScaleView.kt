/*
 * Stacks three full-size sticker layers and a hidden delete icon inside one frame. It routes
 * sticker data, touches and snapshots across those layers. Sticker models are spread to the
 * bitmap, watermark and page layers by setStickers and addSticker, and getStickers collects them
 * back, with each layer handling its own kind. Touches enter through onTouchEvent or handleTouch,
 * which choose a path by source type and then call dispatchTouch, which offers the event to the
 * layers in list order. setSourceType pushes the type into every layer, locks or unlocks the
 * bitmap and watermark layers, and decides whether the layers share the delete icon, so touch
 * behaviour depends on calling it first.
 */
package com.lorvodex.tags.library.sticker.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Looper
import android.os.MessageQueue
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.AudioInfoBean
import com.lorvodex.tags.library.entity.BitmapStickerModel
import com.lorvodex.tags.library.entity.FloatingStickerModel
import com.lorvodex.tags.library.entity.StickerModel
import com.lorvodex.tags.library.entity.WaterMarkerStickerModel
import com.lorvodex.tags.library.event.CapaStickerClickEvent
import com.lorvodex.tags.library.sticker.model.CapaStickerModel
import com.lorvodex.tags.library.sticker.model.CapaWaterMarkerModel
import app.common.tags.core.pages.callback.FloatingStickerCallback
import app.tags.lifecycle.PauseResumeListener
import app.sticker.pages.CapaPagesView
import app.sticker.pages.StickerView
import app.capa.tags.sticker.TagsActionHandler.ClickAction
import app.tags.watermark.WaterMarkLayouts
import capa.sticker.core.StickerController
import capa.sticker.view.BaseStickerLayout
import capa.sticker.view.BitmapStickerLayout
import capa.sticker.view.StickerLayout
import capa.sticker.view.WaterMarkerStickerLayout
import app.audio.download.DownloadLog
import app.common.notch.NotchHelper
import app.modules.base.utils.BitmapFileLoader
import app.utils.display.DensityUtils
import app.modules.base.utils.DisplayUtils
import app.storage.FileUtils
import app.storage.FileDirectory
import app.framework.arch.BasePresenter
import app.core.entities.sticker.StickerType
import org.jetbrains.anko.DimensionsKt
import java.io.File
import java.lang.ref.WeakReference

/**
 * A frame that hosts the sticker layers; it measures itself through onSizeChanged and takes
 * touches only through the routing below.
 */
class CapaScaleView(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs) {

    /**
     * Directory for the PNG snapshots written by getBitmapAndWaterMarkerScreen; the path is
     * resolved on first use.
     */
    private val mBitmapScreenPath by lazy { FileDirectory.CAPA_SECTION_BITMAP_SCREEN_PATH.filePath }
    var onPageClickListener: OnPageClickListener? = null
    private var presenter: BasePresenter? = null
    /**
     * Passed unchanged into the ClickAction sent to the presenter when a sticker tap happens under
     * source type 2 or 4.
     */
    var floatIntent = Intent()

    /**
     * Guards updateSizeState so that originWidth and originHeight record only the first non-zero
     * size.
     */
    private var sizeInitialized = false
    var originWidth = 0
    var originHeight = 0
    /**
     * Set to the current size whenever it differs from the origin size; stays 0 until that first
     * happens.
     */
    var fullScreenWidth = 0
    var fullScreenHeight = 0

    private var onAudioPlay: (() -> Unit)? = null
    private var onAudioStop: (() -> Unit)? = null
    var stickerView: StickerController? = null
    var onLocationStickerClick: (() -> Unit)? = null
    var mDeleteImgView: ImageView? = null
    /**
     * Reapplies the 40dp bottom margin on the view's existing params, so the view must already
     * carry FrameLayout.LayoutParams or the cast throws.
     */
    private fun setDeleteView(view: View?) {
        view?.let {
            val lp: FrameLayout.LayoutParams = it.getLayoutParams() as FrameLayout.LayoutParams
            lp.bottomMargin = DimensionsKt.dip(context, 40f)
            it.setLayoutParams(lp)
        }
    }

    val mCapaTeldeTroView: StickerLayout = StickerLayout(context, this)
    val mCapaFloatBitmapView: BitmapStickerLayout = BitmapStickerLayout(context, this)
    val mCapaFloatWaterMarkerView: WaterMarkerStickerLayout = WaterMarkerStickerLayout(context, this)

    /**
     * Filled in init in a fixed order: bitmap, watermark, page layer. The touch checks,
     * applySticker and getStickers all walk it in this order, so in isTouchOnSticker and
     * isTouchOnPage the first layer that claims an event decides the result.
     */
    val mFloatViewList = ArrayList<BaseStickerLayout>()

    init {
        // A fully transparent background keeps each layer from hiding the layers and content
        // beneath it.
        mCapaTeldeTroView.setBackgroundColor(Color.parseColor("#00000000"))
        mCapaFloatBitmapView.setBackgroundColor(Color.parseColor("#00000000"))
        mCapaFloatWaterMarkerView.setBackgroundColor(Color.parseColor("#00000000"))
        mFloatViewList.add(mCapaFloatBitmapView)
        mFloatViewList.add(mCapaFloatWaterMarkerView)
        mFloatViewList.add(mCapaTeldeTroView)
        mDeleteImgView = ImageView(context).apply {
            setImageResource(R.drawable.tags_icon_delete)
            layoutParams = FrameLayout.LayoutParams(DensityUtils.dp2px(42f), DensityUtils.dp2px(42f)).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bottomMargin = DimensionsKt.dip(context, 40f)
            }
            visibility = View.GONE
        }
        // The layers are added before the delete icon, so the icon is drawn above all of them.
        mFloatViewList.forEach {
            it.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            addView(it)
        }
        addView(mDeleteImgView)
    }

    fun clearPages() {
        mCapaTeldeTroView.resetPages()
    }

    fun resizeViews(w: Int, h: Int) {
        mFloatViewList.forEach {
            it.adjustPositions(w, h)
        }
    }

    fun addFloatingStickerWithCallback(floatingStickerModel: FloatingStickerModel, checkTopStickerSize: Boolean, callback: FloatingStickerCallback?) {
        mCapaTeldeTroView.addFloatingStickerPages(floatingStickerModel, checkTopStickerSize, callback)
    }

    /**
     * Does nothing until the view has a non-zero width and height, so a model passed before layout
     * is dropped rather than queued.
     */
    fun setStickers(model: StickerModel?) {
        if (hasValidSize())
            model?.let { sticker ->
                setBitmapStickers(sticker.bitmapStickers)
                setFloatingPages(sticker.floating)
                setWaterMarkers(sticker.waterMarkStickers)
            }
    }

    /**
     * Every layer receives the same model; each layer's applySticker decides whether the model
     * belongs to it.
     */
    fun addSticker(data: CapaStickerModel?, resize: Boolean) {
        data ?: return
        mFloatViewList.forEach {
            it.applySticker(data, resize)
        }
    }

    fun showTag(tagId: String, showImageIndex: Int) {
        mCapaTeldeTroView.setLottieIconByTagId(tagId, showImageIndex)
    }

    /**
     * Returns early when no watermark is selected. Otherwise it builds a fresh StickerView for the
     * selection's subtype and fills in only the non-null location fields. The view is attached
     * only when the selection is a CapaWaterMarkerModel, but the layer is refreshed in every case.
     */
    fun addLocationSticker(location: String?, city: String?, cityEn: String?) {
        val selectSticker = mCapaFloatWaterMarkerView.selectSticker ?: return
        val stickerView = StickerView(context, WaterMarkLayouts.COMPANION.getLayoutId(selectSticker.stickerSubType), selectSticker.stickerSubType)
        location?.let { stickerView.setLocation(it) }
        city?.let { stickerView.setCity(it) }
        cityEn?.let { stickerView.setCityEn(it) }
        stickerView.setupContent()

        if (selectSticker is CapaWaterMarkerModel) {
            selectSticker.setPagesView(stickerView)
        }

        mCapaFloatWaterMarkerView.refreshView()
    }

    fun setStickerSelection(stickerId: String?, resetScale: Boolean = false) {
        mCapaFloatBitmapView.setTextContent(stickerId)
        mCapaFloatWaterMarkerView.setTextContent(stickerId, resetScale)
    }

    fun setBitmapStickers(list: List<BitmapStickerModel>) {
        mCapaFloatBitmapView.loadBitmapStickers(list)
    }

    /**
     * With onlyAudio true, only stickers without audio_info are passed on; three stickers of which
     * one has audio_info give a list of two.
     */
    fun setFloatingStickers(floatingSticker: List<FloatingStickerModel>?, onlyAudio: Boolean) {
        floatingSticker ?: return
        if (!onlyAudio)
            mCapaTeldeTroView.addStickerList(floatingSticker)
        else {
            val l = ArrayList<FloatingStickerModel>()
            floatingSticker.forEach { sticker ->
                if (sticker.audio_info == null) {
                    l.add(sticker)
                }
            }
            mCapaTeldeTroView.addStickerList(l)
        }
    }

    fun setAudioCallbacks(onAudioPlay: () -> Unit, onAudioStop: () -> Unit) {
        this.onAudioPlay = onAudioPlay
        this.onAudioStop = onAudioStop
    }

    /**
     * Stops at the first layer whose onTouch claims the event, so the later layers are never
     * asked.
     */
    fun isTouchOnSticker(event: MotionEvent?): Boolean {
        mFloatViewList.forEach {
            if (it.onTouch(event))
                return true
        }
        return false
    }

    fun isTouchOnPage(event: MotionEvent?, scaleTop: Int): Boolean {
        mFloatViewList.forEach {
            if (it.dispatchTouch(event, scaleTop))
                return true
        }
        return false
    }

    /**
     * 第一个参数:点击事件
     * 第三个参数:顶部偏移
     * 第四个参数:当前来源
     */
    fun dispatchTouch(event: MotionEvent, canceled: Boolean, scaleTop: Int, sourceType: Int): Boolean {
        // On a finger lift over a sticker but not over a page, source types 2 and 4 send a
        // ClickAction to the presenter. The context must be an Activity here.
        if (event.actionMasked == MotionEvent.ACTION_UP && isTouchOnSticker(event) &&
                !isTouchOnPage(event, scaleTop) && (sourceType == 2 || sourceType == 4)) {
            presenter?.handleAction(ClickAction(context as Activity, floatIntent, event, width, height, scaleTop, mSourceType))
        }

        // A lift that the watermark layer claims fires onLocationStickerClick only for the three
        // location subtypes compared below.
        if (event.actionMasked == MotionEvent.ACTION_UP && isTouchOnSticker(event)) {
            if (mCapaFloatWaterMarkerView.dispatchTouch(event, scaleTop)) {
                val selectSticker = mCapaFloatWaterMarkerView.selectSticker
                if (selectSticker?.stickerSubType == StickerType.LOCATION_STICKER_2.ordinal || selectSticker?.stickerSubType == StickerType.LOCATION_STICKER_3.ordinal || selectSticker?.stickerSubType == StickerType.LOCATION_STICKER_4.ordinal) {
                    onLocationStickerClick?.invoke()
                }
            }
        }

        // On ACTION_DOWN the bitmap and watermark layers skip the press when the page layer claims
        // it, and the bitmap layer also skips it when the watermark layer claims it. The page
        // layer always gets the press, and every other action reaches all three layers.
        mFloatViewList.forEach {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                if ((it == mCapaFloatBitmapView || it == mCapaFloatWaterMarkerView) && mCapaTeldeTroView.dispatchTouch(event, scaleTop)) {
                    return@forEach
                }
                if (it == mCapaFloatBitmapView) {
                    if (mCapaFloatWaterMarkerView.dispatchTouch(event, scaleTop)) {
                        return@forEach
                    }
                }
            }
            it.handleTouch(event, canceled, scaleTop, sourceType)
        }

        // Always reports the event as consumed, whatever the layers did.
        return true
    }

    fun addFloatingStickerOnPage(floatingStickerModel: FloatingStickerModel, checkTopStickerSize: Boolean, floatingStickerCallback: FloatingStickerCallback?) {
        mCapaTeldeTroView.addFloatingStickerIfIdle(floatingStickerModel, checkTopStickerSize, floatingStickerCallback)
    }

    fun setFloatingPages(floatingPages: List<FloatingStickerModel>?) {
        mCapaTeldeTroView.addStickerList(floatingPages)
    }

    fun isTeldeTroActive(): Boolean {
        return mCapaTeldeTroView.isActive()
    }

    /**
     * Always passes source type 2, whatever mSourceType holds. ACTION_DOWN records whether the
     * press began on a page and returns false. Moves are forwarded only after such a press, and a
     * lift reports true only when it lands on a sticker.
     */
    fun handleTouch(event: MotionEvent): Boolean {
        val scaleTop = scaleTop
        var handled = false
        when (event.getActionMasked()) {
            MotionEvent.ACTION_DOWN -> {
                mImageTouchDown = isTouchOnPage(event, scaleTop)
                dispatchTouch(event, false, scaleTop, 2)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                if (isTouchOnSticker(event))
                    handled = dispatchTouch(event, true, scaleTop, 2)
                else
                    dispatchTouch(event, true, scaleTop, 2)
            }
            MotionEvent.ACTION_MOVE ->
                if (mImageTouchDown)
                    handled = dispatchTouch(event, true, scaleTop, 2)
            else -> handled = dispatchTouch(event, true, scaleTop, 2)
        }

        return handled
    }

    /**
     * Written on each ACTION_DOWN in handleTouch; it gates whether later moves are forwarded.
     */
    var mImageTouchDown = false

    fun setWaterMarkers(sticker: MutableList<WaterMarkerStickerModel>?) {
        mCapaFloatWaterMarkerView.loadWaterMarkers(sticker)
    }

    fun hasSelectedSticker(): Boolean {
        return mCapaFloatBitmapView.isTouchActive() || mCapaFloatWaterMarkerView.isTouchActive()
    }

    fun isShowingPages(): Boolean {
        return mCapaTeldeTroView.hasActiveTouch()
    }

    /**
     * For example, a first layout at 1080x1920 fixes the origin. A later 1080x2340 sets the
     * full-screen size to 1080x2340, while a return to 1080x1920 leaves the full-screen values as
     * they were.
     */
    fun updateSizeState() {
        if (!sizeInitialized && width != 0) {
            originWidth = width
            originHeight = height
            sizeInitialized = true
        }
        if ((originWidth != width) || (originHeight != height)) {
            fullScreenWidth = width
            fullScreenHeight = height
        }
    }

    fun hasValidSize(): Boolean {
        return width > 0 && height > 0
    }

    fun invokeAudioPlay() {
        onAudioPlay?.invoke()
    }

    fun invokeAudioStop() {
        onAudioStop?.invoke()
    }

    /**
     * Pauses only the first page whose type is "audio" and then returns; pages whose view lacks
     * PauseResumeListener are passed over silently.
     */
    fun pauseAudio() {
        mCapaTeldeTroView.mTouchHelper.pages.forEach {
            val data = it.floatingStickerModel
            if (data.type == "audio") {
                (it.pagesView as? PauseResumeListener)?.pause()
                return
            }
        }
    }

    fun clearFloatPages() {
        mCapaTeldeTroView.clearPages()
    }

    fun stopStickerView() {
        stickerView?.release()
    }

    /**
     * Layers receive the shared delete icon only under source type 2; under other types they keep
     * whatever icon they already held.
     */
    fun updateDeleteImgView() {
        mFloatViewList.forEach {
            if (getSourceType() == 2) {
                it.mDeleteImgView = mDeleteImgView
            }
        }
    }

    fun releaseStickerView() {
        stickerView?.refresh()
    }

    /**
     * Hides the page layer while drawing, so the snapshot holds only the bitmap and watermark
     * layers, then restores its earlier visibility. Returns null when nothing is selected, when
     * the directory is missing, or when saving fails or throws. The file name comes from the
     * bitmap's hash code. Whenever a selection existed, both shouldGenerateSnapshot flags are
     * cleared afterwards, even if saving failed.
     */
    fun getBitmapAndWaterMarkerScreen(): String? {
        if (hasSelectedSticker()) {
            var path: String? = null
            var oldVis = mCapaTeldeTroView.visibility
            mCapaTeldeTroView.visibility = View.INVISIBLE
            val resultBitmap = getBitmap()
            mCapaTeldeTroView.visibility = oldVis
            try {
                val softDir = File(mBitmapScreenPath)
                FileUtils.createDirs(softDir)
                if (softDir.exists()) {
                    path = softDir.absolutePath + "/" + resultBitmap.hashCode() + ".png"
                    val r = BitmapFileLoader.saveBitmap(resultBitmap, path, Bitmap.CompressFormat.PNG)
                    if (!r) {
                        path = null
                    }
                }
            } catch (e: Exception) {
                path = null
            }
            mCapaFloatBitmapView.shouldGenerateSnapshot = false
            mCapaFloatWaterMarkerView.shouldGenerateSnapshot = false
            return path
        }
        return null
    }

    /**
     * Renders the whole view into a new ARGB_8888 bitmap of its current size; a zero width or
     * height makes Bitmap.createBitmap throw.
     */
    fun getBitmap(): Bitmap {
        buildDrawingCache()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    fun getAudioInfo(): List<AudioInfoBean> {
        return mCapaTeldeTroView.getAudioInfo()
    }

    fun getCapaPages(): List<CapaStickerModel> {
        return mCapaTeldeTroView.capaPages
    }

    fun getNoteId(): String {
        return mCapaTeldeTroView.mNoteId
    }

    fun setNoteId(noteId: String) {
        mCapaTeldeTroView.mNoteId = noteId
    }

    fun getPagesBitmap(): WeakReference<Bitmap>? {
        return mCapaTeldeTroView.showTypePagesBitmap
    }

    fun getPopziId(): String? {
        return mCapaTeldeTroView.popziId
    }

    fun getRecentPagesRealView(): View? {
        return mCapaTeldeTroView.mRecentPagesView?.rightView
    }

    fun getRecentPagesView(): CapaPagesView? {
        return mCapaTeldeTroView.mRecentPagesView
    }

    /**
     * The view's top in window coordinates, less the status bar height on notched devices; it is
     * recomputed on every read.
     */
    val scaleTop: Int
        get() = getViewYInWindow(this)

    fun getSelectedSticker(): CapaStickerModel? {
        // A bitmap selection takes precedence over a watermark selection.
        return mCapaFloatBitmapView.selectSticker ?: mCapaFloatWaterMarkerView.selectSticker
    }

    fun getStickers(): StickerModel {
        val model = StickerModel()
        mFloatViewList.forEach {
            it.addSticker(model)
        }
        return model
    }

    fun getVideoDuration(): Long {
        return stickerView?.getDuration() ?: 0L
    }

    /**
     * Same as getStickers but skips the page layer, so only bitmap and watermark stickers are
     * collected.
     */
    fun getVideoStickers(): StickerModel {
        val model = StickerModel()
        mFloatViewList.forEach {
            if (it != mCapaTeldeTroView) {
                it.addSticker(model)
            }
        }
        return model
    }

    companion object {

        fun getMatrixScale(matrix: Matrix): Float {
            val m = FloatArray(9)
            matrix.getValues(m)
            return getScale(m)
        }

        /**
         * Returns 0 for arrays shorter than 9. atan2 of the first two values is converted from
         * radians to degrees; values[0]=1 and values[1]=1 give atan2 = π/4, which is 45.
         */
        fun getRotationDegrees(matrixValue9: FloatArray): Float {
            if (matrixValue9.size < 9)
                return 0f
            var radian: Double
            try {
                radian = Math.atan2(matrixValue9[1].toDouble(), matrixValue9[0].toDouble())
            } catch (e: Exception) {
                return 0f
            }

            return (radian.toFloat() * 57.29577951308232).toFloat()
        }

        fun getViewXInWindow(view: View): Int {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            return location[0]
        }

        /**
         * Returns 1 for arrays shorter than 9, otherwise the length of the (MSCALE_X, MSKEW_Y)
         * vector; 0.6 and 0.8 give a scale of 1.0.
         */
        fun getScale(matrixValue9: FloatArray): Float {
            if (matrixValue9.size < 9) {
                return 1f
            }
            val x = matrixValue9[Matrix.MSCALE_X]
            val y = matrixValue9[Matrix.MSKEW_Y]
            return Math.sqrt((x * x + y * y).toDouble()).toFloat()
        }

        /**
         * Subtracts the status bar height only when NotchHelper reports a notch, so the same view
         * can report different offsets on different devices.
         */
        fun getViewYInWindow(view: View): Int {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            return if (NotchHelper.hasNotch(view.context)) {
                location[1] - DisplayUtils.statusBarHeight()
            } else location[1]
        }
    }

    interface OnPageClickListener {
        fun onPageClick(event: CapaStickerClickEvent)
    }

    /**
     * Feeds every size change into updateSizeState so that the origin and full-screen sizes stay
     * current.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateSizeState()
    }

    /**
     * Source types 1, 3 and 6 pass only non-move events that hit a page while pages are showing,
     * using a zero top offset. Types 4 and 5 pass every event with the real offset. Any other
     * type, including the initial -1, refuses the touch.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchAble) {
            return false
        }
        val scaleTop = scaleTop
        val sourceType = mSourceType
        if (sourceType == 1 || sourceType == 3 || sourceType == 6) {
            if (isShowingPages() && event.actionMasked != MotionEvent.ACTION_MOVE && isTouchOnPage(event, 0)) {
                return dispatchTouch(event, false, 0, mSourceType)
            }
            return false
        }

        if (sourceType == 4 || sourceType == 5) {
            return dispatchTouch(event, true, scaleTop, mSourceType)
        }

        return false
    }

    /**
     * Resumes or pauses only the first "audio" page, following the window focus, then stops
     * looking.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        DownloadLog.logError("CapaScaleView onWindowFocusChanged hasWindowFocus : $hasWindowFocus")
        mCapaTeldeTroView.mTouchHelper.pages.forEach {
            val data = it.floatingStickerModel
            if (data.type == "audio") {
                if (hasWindowFocus) {
                    (it.pagesView as? PauseResumeListener)?.onResume()
                } else {
                    (it.pagesView as? PauseResumeListener)?.onPause()
                }
                return
            }
        }
    }


    /**
     * The presenter is kept here for ClickAction and is also handed to each layer.
     */
    fun setPresenter(presenter: BasePresenter) {
        this.presenter = presenter
        for (it in mFloatViewList) {
            it.setPresenter(presenter)
        }
    }

    fun setRecentPagesView(recentPagesView: CapaPagesView) {
        // Only reads the page view's current recent pages view; the argument is not applied.
        mCapaTeldeTroView.mRecentPagesView
    }

    /**
     * Stays -1 until setSourceType runs, and onTouchEvent refuses every touch at that value.
     */
    var mSourceType = -1

    fun getSourceType(): Int {
        return mSourceType
    }

    /**
     * The type goes to the layers before this view stores it. The delete-icon margin is reapplied
     * once the message queue goes idle; the handler returns false, so it runs only once. Type 2
     * turns off strokes and locks the bitmap and watermark touch helpers, and every other type
     * turns them back on.
     */
    fun setSourceType(sourceType: Int) {
        for (it in mFloatViewList) {
            it.mSourceType = sourceType
        }
        this.mSourceType = sourceType
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                setDeleteView(mDeleteImgView)
                return false
            }
        })
        if (sourceType == 5) {
            mDeleteImgView?.setImageResource(R.drawable.tag_capa_icon_delete_section)
        }
        if (sourceType == 2) {
            mCapaFloatBitmapView.setEnableStroke(false)
            mCapaFloatWaterMarkerView.setEnableStroke(false)
            mCapaFloatBitmapView.touchHelper.setLocked(true)
            mCapaFloatWaterMarkerView.touchHelper.setLocked(true)
        } else {
            mCapaFloatBitmapView.setEnableStroke(true)
            mCapaFloatWaterMarkerView.setEnableStroke(true)
            mCapaFloatBitmapView.touchHelper.setLocked(false)
            mCapaFloatWaterMarkerView.touchHelper.setLocked(false)
        }

        updateDeleteImgView()
    }

    /**
     * When false, onTouchEvent returns false at once; handleTouch does not check it.
     */
    var touchAble = true

}
