/*
 * Builds a shareable card for a note by binding its nickname, avatar, description and one image
 * into an inflated layout, then rendering the laid-out view into a JPEG. loadInfo starts a
 * callback chain: load the avatar, then size and load the note image, then save a blurred copy and
 * a snapshot of the view. Disk work runs on the IO scheduler and view updates run on the main
 * thread. The fields collect the output paths and the chosen image's file id, which
 * finishCollecting hands to the stored callback; failing steps call its onFail instead.
 */
package app.share.action

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.facebook.drawee.drawable.RoundedBitmapDrawable
import com.facebook.imagepipeline.nativecode.NativeBlurFilter
import com.lorvodex.entities.ImageBean
import com.lorvodex.entities.MultiItemBean
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.sharesdk.R
import java.io.File
import java.io.FileOutputStream
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import app.image.storage.BitmapSaver
import app.error.ErrorLogger
import app.utils.async.SchedulerProvider
import app.utils.display.DensityUtils
import app.storage.FileUtils
import app.utils.view.ViewUtils2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.sharesdk_view_snapshot.view.*
import share.callback.ShareFileHelper
import share.util.BitmapLoadCallback
import share.util.ShareBitmapUtils
import share.util.UrlUtils

/**
 * The view is not attached to a window here; collectSnapshot measures, lays out and draws it by
 * hand at screen width.
 */
class SnapshotView(context: Context, val noteItemBean: NoteItemBean) : LinearLayout(context), HeyCoverLoader {

    /**
     * Set by loadInfo; later steps report through it, and while it is null their results are
     * dropped.
     */
    private var callback: ShareImageCallback? = null
    /**
     * Holds the snapshot path first, then the blurred image path if one was saved, which is the
     * order onImagesReady receives.
     */
    private val imagePaths = arrayListOf<String>()
    /**
     * Zero means no file name has been made yet; the first createFilePath call fixes it, so both
     * files share one timestamp.
     */
    private var snapshotTime = 0L
    /**
     * Path of the blurred copy of the note image; it stays empty when that save fails, so
     * finishCollecting leaves it out.
     */
    private var pendingPath = ""
    /**
     * Taken from the image chosen in layoutTagImage and passed along with the paths.
     */
    private var fileId = ""

    init {
        inflate(context, R.layout.sharesdk_view_snapshot, this)
    }

    private fun setIvImageBitmap(bitmap: Bitmap) {
        // Width is the screen width minus twice the theme margin, and height keeps the bitmap's
        // aspect: 1000 px wide with a 900x1200 bitmap gives 1000*1200/900 = 1333.
        val width = context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(com.lorvodex.xhstheme.R.dimen.xhs_theme_dimension_15) * 2
        ivTagImage.layoutParams.width = width
        // This replaces the size layoutTagImage set before loading, because it runs after the
        // cropped bitmap arrives.
        ivTagImage.layoutParams.height = width * bitmap.height / bitmap.width
        //设置圆角
        val bitmapDrawable = RoundedBitmapDrawable(resources, bitmap)
        val radius = DensityUtils.dpToPxFloat(12f)
        // The eight values are x/y radius pairs per corner, clockwise from top-left, so only the
        // two top corners are rounded.
        bitmapDrawable.radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        ivTagImage.setImageDrawable(bitmapDrawable)
    }

    private fun createFilePath(key: String): String {
        // The first call stamps the current time and yields "saved<time>.jpg"; every later call
        // yields "saved<time>_1.jpg". In this flow the blurred copy takes the first name and the
        // snapshot takes the second.
        val fileKey = if (snapshotTime <= 0) {
            snapshotTime = System.currentTimeMillis()
            "$snapshotTime"
        } else {
            "${snapshotTime}_1"
        }
        return "${ShareFileHelper.instance.getCachePath(context)}$key$fileKey.jpg"
    }

    /**
     * Runs after the snapshot save; an empty list means no snapshot path arrived, which is a
     * failure even if a blurred copy exists.
     */
    private fun finishCollecting() {
        if (imagePaths.isEmpty()) {
            callback?.onFail()
            return
        }
        if (!TextUtils.isEmpty(pendingPath)) {
            imagePaths.add(pendingPath)
        }
        callback?.onImagesReady(imagePaths, fileId)
    }

    /**
     * Fills the text views at once, then starts the async chain; index picks the note image to
     * show.
     */
    override fun loadInfo(index: Int, callback: ShareImageCallback) {
        this.callback = callback
        if (!TextUtils.isEmpty(noteItemBean.user.nickname)) {
            nickname.text = noteItemBean.user.nickname.trim()
        }
        // The title, followed by one space, comes before the share text; either part may be
        // missing, and if both are missing the fallback line below is used.
        var content = ""
        if (!TextUtils.isEmpty(noteItemBean.title)) {
            content += "${noteItemBean.title.trim()} "
        }
        if (noteItemBean.shareInfo != null && !TextUtils.isEmpty(noteItemBean.shareInfo.content)) {
            content += UrlUtils.removeNewlines(noteItemBean.shareInfo.content.trim())
        }

        if (!TextUtils.isEmpty(content)) {
            // The text starts with an opening curly quote and has no closing one.
            desc.text = "“${content}"
            ViewUtils2.show(desc)
        } else {
            // A fixed line for a video or an image note, chosen by the note type.
            emptyDesc.text = if (noteItemBean.type == "video") "发布了一篇视频笔记" else "发布了一篇图片笔记"
            ViewUtils2.show(emptyDesc)
        }

        if (noteItemBean.type == "video") {
            ivTagIcon.visibility = View.VISIBLE
        }

        // Both load outcomes and the no-avatar case go on to showUserIcon, so a missing avatar
        // does not stop the chain.
        if (!TextUtils.isEmpty(noteItemBean.user.image)) {
            ShareBitmapUtils.loadBitmap(noteItemBean.user.image, object : BitmapLoadCallback {
                override fun onSuccess(bitmap: Bitmap) {
                    showUserIcon(bitmap, index)
                }

                override fun onFail() {
                    showUserIcon(null, index)
                }
            })
        } else {
            showUserIcon(null, index)
        }
    }

    private fun showUserIcon(bitmap: Bitmap?, index: Int) {
        // A null bitmap falls back to the bundled default image, which is also shown as a circle.
        val bm = bitmap ?: BitmapFactory.decodeResource(resources, R.drawable.sharesdk_miniprogram_default)
        val roundedDrawable = RoundedBitmapDrawable(resources, bm)
        roundedDrawable.isCircle = true
        userIcon.setImageDrawable(roundedDrawable)
        // The image step starts only after the avatar is set, so the later snapshot includes the
        // avatar.
        layoutTagImage(index)
    }

    /**
     * Renders this view at screen width and natural height, saves it as JPEG and passes the path
     * to onCollected on the main thread; on failure it calls onFail and never calls onCollected.
     */
    private fun collectSnapshot(onCollected: (String) -> Unit) {
        setBackgroundColor(Color.WHITE)
        val width = context.resources.displayMetrics.widthPixels
        // AT_MOST with (1 shl 30) - 1, the largest size a MeasureSpec holds, leaves the height
        // effectively unbounded so the whole card fits.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        val itemBean = noteItemBean as MultiItemBean
        // Checked after a first layout pass; with no images there is nothing to snapshot.
        if (itemBean.imagesList.isEmpty()) {
            callback?.onFail()
            return
        }

        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST))
        // ARGB_8888 uses 4 bytes per pixel, so a tall card can run out of memory; that case logs,
        // fails and yields null, so nothing is drawn or saved.
        val bitmap = try {
            Bitmap.createBitmap(this.measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            ErrorLogger.log(e)
            callback?.onFail()
            null
        }
        if (bitmap != null) {
            // Layout must match the measured size so that draw fills the whole bitmap.
            layout(0, 0, this.measuredWidth, measuredHeight)
            val canvas = Canvas(bitmap)
            this.draw(canvas)
            ErrorLogger.log("draw image")
            val path = createFilePath("saved")
            Observable.just(path)
                .map {
                    val result = FileOutputStream(File(path)).use {
                        ErrorLogger.log("height:${this.measuredHeight}" + "quality:" + 100)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    }
                    // Logs an approximate size using integer division: 1080x2000 gives 8,640,000 /
                    // 1024 = 8437, then 8.
                    ErrorLogger.log("save image and share, size：${bitmap.getWidth() * bitmap.getHeight() * 4 / 1024 / 1000}")
                    result
                }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(SaveResultConsumer(path) { onCollected(it) }, Consumer { ex: Throwable ->
                    ErrorLogger.log(ex)
                    callback?.onFail()
                })
        }
    }

    /**
     * accept ignores the Boolean, so a false result from compress still refreshes the file and
     * passes the path on.
     */
    private class SaveResultConsumer(private val path: String, private val onSaved: (String) -> Unit) : Consumer<Boolean> {
        override fun accept(it: Boolean) {
            FileUtils.refreshFile(path)
            onSaved(path)
        }
    }

    /**
     * Once the snapshot is saved, its path is added and finishCollecting runs, which ends in
     * either onImagesReady or onFail.
     */
    private fun collectImages() {
        collectSnapshot { path ->
            if (path.isNotEmpty()) {
                imagePaths.add(path)
            }
            finishCollecting()
        }
    }

    /**
     * Sizes the image view from the first image, then loads the image at index, blurs it, saves it
     * and crops it before calling collectImages; a missing image, a missing URL or a load error
     * ends in onFail.
     */
    private fun layoutTagImage(index: Int) {
        if ((noteItemBean as MultiItemBean).imagesList.size > 0) {
            // The longer side of the box is the screen width minus 24 dp.
            val imgMaxWidth: Int = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(24f)
            val imageBean: ImageBean = (noteItemBean as MultiItemBean).imagesList[0] as ImageBean
            // Landscape or square images fill that length as width, and portrait images fill it as
            // height: with 1000 px and a 600x800 image, height is 1000 and width is 1000*600/800 =
            // 750.
            if (imageBean.width >= imageBean.height) {
                val width: Int = imgMaxWidth
                val height: Int = (width.toFloat() * imageBean.height.toFloat() * 1.0f / imageBean.width.toFloat()).toInt()
                ivTagImage.layoutParams.width = width
                ivTagImage.layoutParams.height = height
            } else {
                val height: Int = imgMaxWidth
                val width: Int = (height.toFloat() * imageBean.width.toFloat() * 1.0f / imageBean.height.toFloat()).toInt()
                ivTagImage.layoutParams.height = height
                ivTagImage.layoutParams.width = width
            }
        }
        ivTagImage.isClickable = false
        if ((noteItemBean as MultiItemBean).imagesList.size > 0) {
            // An index past the end of the list falls back to the first image.
            val bean: ImageBean = if ((noteItemBean as MultiItemBean).imagesList.size > index) {
                (noteItemBean as MultiItemBean).imagesList[index] as ImageBean
            } else {
                (noteItemBean as MultiItemBean).imagesList[0] as ImageBean
            }
            if (!TextUtils.isEmpty(bean.url)) {
                fileId = bean.fileid
                ShareBitmapUtils.loadBitmap(bean.url, object : BitmapLoadCallback {
                    override fun onSuccess(bitmap: Bitmap) {
                        Observable.just(bitmap).map {
                            val path = createFilePath("saved")
                            // A mutable copy is blurred in place so the original stays sharp for
                            // the card.
                            val temp: Bitmap = bitmap.copy(bitmap.config, true)
                            NativeBlurFilter.iterativeBoxBlur(temp, 35, 10)
                            // If the save fails, pendingPath stays empty and the chain goes on
                            // with the sharp image.
                            if (BitmapSaver.save(temp, path)) {
                                pendingPath = path
                                temp.recycle()
                            }
                            // The original is recycled only when cropToRatio returned a new
                            // bitmap, since it can return the same instance.
                            val targetRatioBitmap = cropToRatio(bitmap)
                            if (targetRatioBitmap != bitmap) {
                                bitmap.recycle()
                            }
                            targetRatioBitmap
                        }.subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread())
                            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                            .subscribe(Consumer {
                                // Runs on the main thread because it changes the view's layout;
                                // collectImages must come after it so the snapshot shows this
                                // image.
                                setIvImageBitmap(it)
                                collectImages()
                            }, Consumer { ex: Throwable ->
                                callback?.onFail()
                                ErrorLogger.log(ex)
                            })
                    }

                    override fun onFail() {
                        callback?.onFail()
                    }
                })

            } else {
                callback?.onFail()
            }
        } else {
            callback?.onFail()
        }
    }

    companion object {
        // Center-crops the bitmap to 3:4 or 4:3 when its ratio is outside that range
        fun cropToRatio(bitmap: Bitmap): Bitmap {
            // Width over height, computed in float so the result is not truncated.
            val ratio = bitmap.width / (bitmap.height * 1.0f)
            // 1.34 is slightly above 4/3, so ratios between about 1.333 and 1.34 pass through
            // uncropped.
            if (ratio >= 0.75f && ratio <= 1.34f) {
                return bitmap
            }
            if (ratio < 0.75f) {
                val width = bitmap.width
                // A 1000x2000 image (ratio 0.5) gives height 1333, and source rows 333 to 1667 are
                // drawn into a 1000x1333 bitmap.
                val maxHeight = width * 4 / 3
                val b = Bitmap.createBitmap(width, maxHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(b)
                canvas.drawBitmap(
                    bitmap,
                    Rect(0, (bitmap.height - maxHeight) / 2, width, bitmap.height - (bitmap.height - maxHeight) / 2),
                    Rect(0, 0, width, maxHeight),
                    null
                )
                canvas.save()
                canvas.restore()
                return b
            } else {
                val height = bitmap.height
                // A 3000x1000 image (ratio 3) gives width 1333, and source columns 833 to 2167 are
                // drawn into a 1333x1000 bitmap.
                val maxWidth = height * 4 / 3
                val b = Bitmap.createBitmap(maxWidth, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(b)
                canvas.drawBitmap(
                    bitmap,
                    Rect((bitmap.width - maxWidth) / 2, 0, bitmap.width - (bitmap.width - maxWidth) / 2, height),
                    Rect(0, 0, maxWidth, height),
                    null
                )
                canvas.save()
                canvas.restore()
                return b
            }
        }
    }
}
