/*
 * Builds and shares an image of a note. The picture is read from Fresco's main disk cache, gets a
 * watermark and filter overlay, and for share platforms 0 and 1 also gets a QR-code strip and a
 * small thumbnail. The composed bitmap is then saved to a file whose path goes to
 * shareWithFallback. The heavy work runs on the io scheduler and the result is delivered on the
 * main thread, disposed with the activity's lifecycle. Any failure along the way, or a cache entry
 * that is not a file, falls back to the parent class's doShare.
 */
package note.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.media.overlay.OverlayBitmapHelper
import share.util.ShareUtil
import app.share.ShareHandler
import app.share.ShareLinkHelper
import app.share.action.QrCodeGenerator
import app.share.save.WatermarkUtils
import share.util.ShareBitmapUtils
import app.image.storage.BitmapSaver
import app.utils.async.SchedulerProvider
import app.utils.display.DensityUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.ImageBean
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.sharesdk.R
import com.lorvodex.socialsdk.ShareEntity
import com.uber.autodispose.AutoDispose
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.common.SimpleCacheKey
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class NoteImageShareHandler(val activity: XhsActivity, val noteItemBean: NoteItemBean, val imageInfo: ImageBean, val userBean: BaseUserBean) : ShareHandler() {

    override fun prepareData(entity: ShareEntity) {
    }

    /**
     * The chain emits exactly one value: either the loaded QR code or an absent Optional. So the
     * map step always runs once, and the subscriber picks the share path.
     */
    override fun doShare(shareEntity: ShareEntity) {
        val imagePipeline = Fresco.getImagePipelineFactory()
        val dataSource =
            imagePipeline.diskCachesStoreSupplier.get().mainFileCache.getResource(SimpleCacheKey(imageInfo.realUrl))
        // Only a file-backed cache entry can be decoded from a path; anything else, including a
        // cache miss, goes straight to the base share.
        if (dataSource !is FileBinaryResource) {
            super.doShare(shareEntity)
            return
        }
        // Only platforms 0 and 1 request a QR code for this note. Every other platform gets an
        // absent Optional, which later leaves the image without a QR strip.
        val qrCodeBitmap =
            if (shareEntity.sharePlatform == 0 || shareEntity.sharePlatform == 1) {
                val shareSourceName = ShareLinkHelper.getShareSourceName(false, shareEntity.sharePlatform)
                QrCodeGenerator.INSTANCE.loadNoteQrCode(
                    noteItemBean.id,
                    "note_image",
                    shareSourceName
                )
            } else {
                Observable.just(Optional.absent<Bitmap>())
            }
        // 生成分享图片的文件路径
        qrCodeBitmap.map {
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = false
            opts.inPreferredConfig = Bitmap.Config.RGB_565
            val file = dataSource.file
            var resultBitmap =
                BitmapFactory.decodeFile(file.path)
            val imageFilter = imageInfo.filter
            val filterBitmap = OverlayBitmapHelper.loadBitmap(imageFilter?.path)
            // An absent Optional turns into null here, which skips the whole QR-strip block below.
            val qrCode = it.orNull() as Bitmap?
            val redId = userBean.redId
            val watermarkZone = WatermarkUtils.INSTANCE.createMarkerBitmap(activity, redId)
            // The watermark and the optional filter overlay are merged first, so the QR strip is
            // appended under the already watermarked image.
            resultBitmap =
                WatermarkUtils.INSTANCE.composeWatermark(resultBitmap, watermarkZone, filterBitmap)
            if (qrCode != null) {
                val sharePhoto = makeQrShareImage(
                    activity,
                    qrCode,
                    resultBitmap.width,
                    resultBitmap.height, true
                )
                // The new bitmap is the watermarked image plus 72 dp of extra height, the same 72
                // dp (48 × 1.5) that makeQrShareImage uses for its strip. At density 3 that adds
                // 216 px below the image.
                val bitmap = Bitmap.createBitmap(
                    resultBitmap.width,
                    resultBitmap.height + DensityUtils.dpToPx(36 * 2f),
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                canvas.setDrawFilter(
                    PaintFlagsDrawFilter(
                        0,
                        Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                    )
                )
                canvas.drawBitmap(resultBitmap, 0f, 0f, null)
                // The whole captured strip is scaled into the band from the bottom of the original
                // image to the bottom of the new bitmap, across the full width.
                canvas.drawBitmap(
                    sharePhoto,
                    Rect(0, 0, sharePhoto.width, sharePhoto.height),
                    Rect(
                        0,
                        resultBitmap.height,
                        bitmap.width,
                        bitmap.height
                    ), null
                )
                resultBitmap = bitmap
            }
            // 渠道 0 和 1 需要压缩后的缩略图
            if (shareEntity.sharePlatform == 0 || shareEntity.sharePlatform == 1) {
                val compressedBytes =
                    toCompressedBytes(resultBitmap)
                shareEntity.thumbData = compressedBytes
            }
            // The saved file path becomes the value passed to the success consumer.
            return@map BitmapSaver.saveBitmap(activity.applicationContext, resultBitmap)
        }.subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(activity)).subscribe(
            Consumer{s->
                if (s.isNotEmpty()) {
                    // An empty path leaves imgPath as it was, but sharing still goes ahead.
                    shareEntity.imgPath = s
                }
                shareWithFallback(shareEntity)
            },
            Consumer { u->
                super.doShare(shareEntity)
            })
    }


    /**
     * Inflates the QR layout without attaching it to the window, fills in the QR image and the tip
     * text, then captures it as a bitmap of the given width and 72 dp height. It throws when the
     * image is no taller than two strips; at density 3 the strip is 216 px, so heights up to 432
     * px fail.
     */
    private fun makeQrShareImage(
        activity: Activity,
        qrBitmap: Bitmap,
        width: Int,
        height: Int,
        appendShareTips: Boolean
    ): Bitmap {
        val captureView = LayoutInflater.from(activity)
            .inflate(R.layout.sharesdk_view_note_image, activity.window.decorView as ViewGroup, false)
        captureView.findViewById<ImageView>(R.id.qrcode).setImageBitmap(qrBitmap)
        captureView.findViewById<TextView>(R.id.desc).setText(
            if (appendShareTips)
                R.string.sharesdk_screenshot_qr_code_tips_mini_program
            else R.string.sharesdk_screenshot_qr_code_tips
        )
        val maxHeight = DensityUtils.dpToPx(48 * 1.5f)
        if (maxHeight * 2 >= height) {
            throw Exception("截图太小")
        }
        val sharePhoto =
            captureView?.let { ShareBitmapUtils.captureView(it, width, maxHeight) } ?: throw Exception("生成图片失败")
        return sharePhoto
    }

    /**
     * 把图片缩小到边长不超过 128 px, 且按每像素 4 字节计算不超过 64KB, 并生成相应的字节数组.
     */
    private fun toCompressedBytes(bitmap: Bitmap): ByteArray {
        val imagePxWidth = bitmap.width
        val imagePxHeight = bitmap.height
        // Example: for 1080×1440 the longer side becomes 128 and the other side becomes 128 × 1080
        // / 1440 = 96. That gives 96 × 128 × 4 = 49152 bytes, under the 65536 limit. Integer
        // division truncates the shorter side.
        val normalLen = 128
        var len1 = imagePxWidth
        var len2 = imagePxHeight
        if (len1 > normalLen || len2 > normalLen) {
            len1 = if (imagePxWidth > imagePxHeight) normalLen else normalLen * imagePxWidth / imagePxHeight
            len2 = if (imagePxHeight > imagePxWidth) normalLen else normalLen * imagePxHeight / imagePxWidth
        }
        val targetNormalLen = 64 * 1024
        val times = (len1 * len2 * 4) * 1.0f / targetNormalLen * 1.0f
        if (times > 1.0f) {
            val ratio = Math.sqrt(times.toDouble()).toFloat()
            len1 = (len1.toFloat() / ratio).toInt()
            len2 = (len2.toFloat() / ratio).toInt()
        }
        // Filtering is enabled, so the downscale is smoothed before PNG encoding.
        val target = Bitmap.createScaledBitmap(bitmap, len1, len2, true)
        return ShareUtil.bitmapToPngBytes(target, true)
    }

}
