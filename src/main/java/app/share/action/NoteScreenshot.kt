/*
 * Produces a saved note screenshot with a QR-code band pasted over its bottom edge, returned as an
 * Observable of the saver's result. buildNoteScreenshotObservable picks a QR code and tags it with
 * whether it is a mini-program code, then decodes the screenshot file. It renders the band on the
 * main thread with renderScreenshot, then merges and saves it on io with drawNoteImage. Any
 * exception thrown in these steps ends the stream with an error, and the final value is delivered
 * on the main thread.
 */
package app.share.action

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
import share.callback.ShareFileHelper
import app.image.storage.BitmapSaver
import share.util.ShareBitmapUtils
import app.utils.display.DensityUtils
import app.utils.async.SchedulerProvider
import com.google.common.base.Optional
import com.lorvodex.entities.MultiItemBean
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.sharesdk.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.io.File

object NoteScreenshot {

    @JvmStatic
    fun buildNoteScreenshotObservable(
        activity: Activity,
        noteBean: NoteItemBean,
        imagePath: String,
        isHaveQrCode: Boolean,
        shareChannelType: String
    ): Observable<String> {
        // The file is checked up front, so a missing image fails at once without requesting any QR
        // code.
        if (!File(imagePath).exists()) {
            return Observable.error(Exception("图片不存在"))
        }
        // The 60 dp pixel size is used only for the short-URL fallback code.
        val qrCodeSize = DensityUtils.dp2px(60f)
        // Without isHaveQrCode the stream starts with an absent code, which sends it down the
        // short-URL branch below, so a QR code is still generated in that case.
        val noteBeanQrCodeObservable = if (isHaveQrCode) {
            QrCodeGenerator.INSTANCE.loadNoteQrCode(noteBean.id, "Screenshot", shareChannelType)
        } else {
            Observable.just(Optional.absent<Bitmap>())
        }
        return noteBeanQrCodeObservable
            .flatMap { result ->
                if (result.isPresent) {
                    // A code from loadNoteQrCode is tagged true, which later selects the
                    // mini-program tip text; the short-URL code is tagged false by QrCodeMapper.
                    Observable.just(result).flatMap(MiniProgramQrMapper())
                } else {
                    // A null link is encoded as an empty URL rather than skipping the code.
                    val shareUrl = ShareLinks.getNoteShareLink(noteBean) ?: ""
                    QrCodeGenerator.INSTANCE.loadShortUrlQrCode(shareUrl, qrCodeSize, 0)
                        .flatMap(QrCodeMapper())
                }
            }
            .subscribeOn(SchedulerProvider.io())
            .map { Triple(it.first, BitmapFactory.decodeFile(imagePath), it.second) }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Inflating and capturing the band needs the main thread; the band is sized to the
                // screenshot's full pixel width so it lines up when pasted.
                val qrCodeBitmap = it.first.orNull()
                val originBitmap = it.second
                val renderSuccessBitmap = renderScreenshot(activity, qrCodeBitmap, originBitmap.width,
                    originBitmap.height, it.third)
                // The original screenshot travels with the band so that drawNoteImage can paste
                // onto it.
                Pair(it.second, renderSuccessBitmap)
            }
            .observeOn(SchedulerProvider.io())
            .map { pair ->
                val shotBitmap =
                    drawNoteImage(activity, noteBean, pair.first, pair.second)
                // Saved on io under a new image file name; subscribers receive whatever string the
                // saver returns.
                BitmapSaver.saveBitmap(
                    activity,
                    shotBitmap,
                    ShareFileHelper.instance.newImageFileName()
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 生成二维码底图
     * @param qrCodeBitmap 二维码Bitmap
     * @param screenshotWidth 底图宽度
     * @param screenshotHeight 底图高度
     * @param isMiniProgram 是否是MiniProgram Code
     * @return 二维码底图
     */
    private fun renderScreenshot(
        activity: Activity,
        qrCodeBitmap: Bitmap?,
        screenshotWidth: Int,
        screenshotHeight: Int,
        isMiniProgram: Boolean
    ): Bitmap {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.sharesdk_view_note_screenshot, activity.window.decorView as ViewGroup, false)
        // A null QR bitmap leaves the image view empty.
        view.findViewById<ImageView>(R.id.qrcode).setImageBitmap(qrCodeBitmap)
        view.findViewById<TextView>(R.id.desc).setText(if (isMiniProgram) R.string.sharesdk_screenshot_qr_code_tips_mini_program else R.string.sharesdk_screenshot_qr_code_tips)
        // The band is 80 dp tall and must take up less than half the screenshot. At 3x density it
        // is 240 px, so the screenshot needs more than 480 px of height, or the stream fails.
        val renderHeight = DensityUtils.dp2px(80f)
        return if (renderHeight * 2 < screenshotHeight) {
            val shareBitmap = ShareBitmapUtils.captureView(view, screenshotWidth, renderHeight)
            // A failed capture is raised as an exception and ends the stream with an error.
            shareBitmap ?: throw Exception("生成图片失败")
        } else {
            throw Exception("截图太小")
        }
    }

    /**
     * 拼接Note截图
     * @param activity 上下文
     * @param noteBean 笔记数据
     * @param originBitmap 截图
     * @param renderBitmap 底图
     * @return 最终的图
     */
    private fun drawNoteImage(
        activity: Activity,
        noteBean: NoteItemBean,
        originBitmap: Bitmap,
        renderBitmap: Bitmap
    ): Bitmap {
        // A fresh mutable bitmap of the screenshot's size is the canvas target, so the band
        // overlays the bottom rows rather than extending the image.
        val result = Bitmap.createBitmap(originBitmap.width, originBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // Filtering smooths the band when it is scaled into a target rect of a different size.
        val paintFlag: PaintFlagsDrawFilter =
            PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawFilter = paintFlag
        canvas.drawBitmap(originBitmap, 0f, 0f, null)
        // Video notes get the play icon centred: on a 1080x1920 shot a 120x120 icon is drawn at
        // (480, 900). If the icon fails to decode, this overlay is skipped.
        if ((noteBean as MultiItemBean).type == "video") {
            val src =
                BitmapFactory.decodeResource(activity.resources, R.drawable.sharesdk_icon_play_white_screenshot)
            if (src != null) {
                val srcWidth = src.width
                val srcHeight = src.height
                canvas.drawBitmap(
                    src,
                    (originBitmap.width.toFloat() - srcWidth) / 2.0f,
                    (originBitmap.height.toFloat() - srcHeight) / 2.0f,
                    null
                )
            }
        }
        val rect = Rect(0, 0, renderBitmap.width, renderBitmap.height)
        // The band is scaled into a full-width strip of its own height at the bottom: for a 1920
        // px tall shot and a 240 px band it covers rows 1680 to 1920.
        val imageRect = Rect(0, originBitmap.height - renderBitmap.height, originBitmap.width, originBitmap.height)
        canvas.drawBitmap(renderBitmap, rect, imageRect, null)
        return result
    }

    /**
     * Wraps an existing code with the true tag in a one-item Observable for flatMap.
     */
    private class MiniProgramQrMapper :
        Function<Optional<Bitmap>, Observable<Pair<Optional<Bitmap>, Boolean>>> {
        override fun apply(t: Optional<Bitmap>): Observable<Pair<Optional<Bitmap>, Boolean>> {
            return Observable.just(Pair(t, true))
        }
    }

    /**
     * Same as MiniProgramQrMapper but tags the short-URL code false, which selects the regular tip
     * text.
     */
    private class QrCodeMapper :
        Function<Optional<Bitmap>, Observable<Pair<Optional<Bitmap>, Boolean>>> {
        override fun apply(t: Optional<Bitmap>): Observable<Pair<Optional<Bitmap>, Boolean>> {
            return Observable.just(Pair(t, false))
        }
    }
}
