/*
 * Shares a screenshot with an info strip, which holds a QR code, title and subtitle, drawn over
 * its bottom edge. doShare first gets a QR bitmap, either from bitmapSource or generated from the
 * page's short URL, on the io scheduler. It then decodes the screenshot at imgPath, renders the
 * strip on the main thread and composites the two on io. Finally it saves the result and points
 * imgPath at it before calling the base doShare. Whenever no composite is produced or the chain
 * errors, the base doShare runs with the entity as it was. prepareData only extends the Weibo
 * description.
 */
package note.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.error.ErrorLogger
import app.image.storage.BitmapSaver
import app.share.ShareHandler
import app.share.ShareSdk
import app.share.action.QrCodeGenerator
import share.util.ShareBitmapUtils
import share.callback.ShareFileHelper
import app.utils.async.SchedulerProvider
import app.utils.display.DensityUtils
import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.socialsdk.ShareEntity
import com.lorvodex.sharesdk.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ScreenshotShareProvider(val activity: Activity,
                              private val title: String,
                              private val subTitle: String,
                              private val bitmapSource: Observable<Optional<Bitmap>>?
) : ShareHandler() {


    /**
     * Returns null when there is no QR bitmap, which later makes doShare share the plain
     * screenshot.
     */
    private fun renderScreenshot(bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val layoutInflater = LayoutInflater.from(activity)
        val screenshotView = layoutInflater.inflate(R.layout.sharesdk_view_screenshot, activity.window.decorView as ViewGroup, false)
        // A platformId of zero or less leaves the layout's own icon in place.
        if (ShareSdk.platformId > 0) {
            screenshotView.findViewById<ImageView>(R.id.iconImage).setImageResource(ShareSdk.platformId)
        }
        screenshotView.findViewById<ImageView>(R.id.qrcode).setImageBitmap(bitmap)
        screenshotView.findViewById<TextView>(R.id.title).text = title
        screenshotView.findViewById<TextView>(R.id.subTitle).text = subTitle
        // The strip is 80 dp tall; at density 3 that is 240 px, so the screenshot must be taller
        // than 480 px.
        val expectHeight = DensityUtils.dpToPx(80f)
        // If the screenshot is too short, the exception reaches the subscriber's error handler,
        // which falls back to the plain share.
        return if (expectHeight * 2 < height) {
            ShareBitmapUtils.captureView(screenshotView, width, expectHeight)
        } else {
            throw Exception("截图太小")
        }
    }

    private fun overlayQrCode(localBitmap: Bitmap, qrCodeBitmap: Bitmap): Bitmap {
        // The canvas has the screenshot's own size, so the strip covers its bottom rows rather
        // than extending the image.
        val canvasBitmap = Bitmap.createBitmap(localBitmap.width, localBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(canvasBitmap)
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(localBitmap, 0.0f, 0.0f, null)
        // The strip is stretched to the full screenshot width at its own height; for a 1080x1920
        // screenshot and a 240 px strip, the target rect is (0, 1680, 1080, 1920).
        canvas.drawBitmap(qrCodeBitmap, Rect(0, 0, qrCodeBitmap.width, qrCodeBitmap.height),
                Rect(0, localBitmap.height - qrCodeBitmap.height, localBitmap.width, localBitmap.height),
                null)
        return canvasBitmap
    }

    override fun prepareData(shareEntity: ShareEntity) {
        if (shareEntity.shareType == 3) { //微博分享
            val pageUrl = shareEntity.pageUrl
            val desc = shareEntity.description
            // The tips text and page URL are appended before the base prepareData runs, so the
            // base sees the extended description.
            shareEntity.description = desc + "${activity.getString(R.string.sharesdk_weibo_format_tips)}$pageUrl"
        }
        ErrorLogger.logMessage("ScreenshotShareProvider ${shareEntity.pageUrl}")
        // This base call comes after the Weibo edit, unlike the page providers, which call the
        // base first.
        super.prepareData(shareEntity)
    }

    override fun doShare(shareEntity: ShareEntity) {
        // These types consult bitmapSource; any other type skips it.
        val isNeedQrCode = shareEntity.shareType == 0 || shareEntity.shareType == 1 || shareEntity.shareType == 2
        // 在截图底部拼接带二维码的信息栏后再分享
        (if(!isNeedQrCode) {
            Observable.just(Optional.absent<Bitmap>())
        } else {
            // A missing source, or one that emits an absent value, leads to generating a 50 dp QR
            // code from pageUrl in the flatMap below.
            bitmapSource ?: Observable.just(Optional.absent<Bitmap>())
        }).flatMap { shotBitmap ->
            if (shotBitmap.isPresent) {
                Observable.just(shotBitmap)
            } else {
                val dp50 = DensityUtils.dpToPx(50f)
                return@flatMap QrCodeGenerator.INSTANCE.loadShortUrlQrCode(shareEntity.pageUrl, dp50, 0)
            }
        }.subscribeOn(SchedulerProvider.io())
                .map { qrCodeBitmap ->
                    val source = BitmapFactory.decodeFile(shareEntity.imgPath)
                    // If the image at imgPath cannot be decoded, reading its width in the next
                    // step throws, and the error handler shares without the strip.
                    return@map Pair(qrCodeBitmap, source)
                }.observeOn(AndroidSchedulers.mainThread()).map { pair ->
                    return@map Pair(renderScreenshot(pair.first.orNull(),
                            pair.second.width,
                            pair.second.height), pair.second)
                }.observeOn(SchedulerProvider.io())
                .map { pair ->
                    val screenshot = pair.first ?: return@map Optional.absent<Bitmap>()
                    // The order matters: the decoded screenshot is the base layer and the rendered
                    // strip is the overlay.
                    return@map Optional.of(overlayQrCode(pair.second, screenshot))
                }.observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe({ bitmap ->
                    if (!bitmap.isPresent) {
                        // No strip could be rendered, so the entity is shared unchanged.
                        super@ScreenshotShareProvider.doShare(shareEntity)
                        return@subscribe
                    }
                    val filename = ShareFileHelper.instance.newImageFileName()
                    val savePath = BitmapSaver.saveBitmap(activity, bitmap.get(), filename)
                    // If saving yields an empty path, imgPath keeps the original screenshot, which
                    // is then shared.
                    if (!TextUtils.isEmpty(savePath)) {
                        shareEntity.imgPath = savePath
                    }
                    super@ScreenshotShareProvider.doShare(shareEntity)
                }, {
                    // Every error in the chain, including the too-short exception, ends in the
                    // plain base share, and the error is logged.
                    super@ScreenshotShareProvider.doShare(shareEntity)
                    ErrorLogger.logError(it)
                })
    }
}
