package share.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.lorvodex.sharesdk.R
import java.io.ByteArrayOutputStream

/**
 * Bitmaps for shares: loading an image by its link, drawing a view into a bitmap and squeezing a bitmap into the
 * bytes a share platform takes.
 */
object ShareBitmapUtils {

    /**
     * Loads the image at [url]: a file link or path is decoded here, any other link goes through Fresco's
     * pipeline (tagged with [caller]). The callback runs on the main thread; an empty link, a missing file or a
     * failed fetch gives onFail.
     */
    @JvmStatic
    @JvmOverloads
    fun loadBitmap(url: String?, callback: BitmapLoadCallback, caller: String? = null) {
        if (url.isNullOrEmpty()) {
            postResult(callback, null)
            return
        }
        val uri = Uri.parse(url)
        if (uri.scheme == null || uri.scheme == "file") {
            postResult(callback, uri.path?.let { BitmapFactory.decodeFile(it) })
            return
        }
        if (!Fresco.hasBeenInitialized()) {
            postResult(callback, null)
            return
        }
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), caller)
            .subscribe(object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    // The pipeline recycles its bitmap once the data source closes, so a copy is handed on.
                    callback.let { if (bitmap == null) it.onFail() else it.onSuccess(bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)) }
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    callback.onFail()
                }
            }, UiThreadImmediateExecutorService.getInstance())
    }

    private fun postResult(callback: BitmapLoadCallback, bitmap: Bitmap?) {
        Handler(Looper.getMainLooper()).post {
            if (bitmap == null) callback.onFail() else callback.onSuccess(bitmap)
        }
    }

    /**
     * JPEG bytes of [bitmap] no wider than [maxWidth] and, by lowering the quality step by step, at most [maxSize]
     * bytes long where that can be reached.
     */
    @JvmStatic
    fun compress(bitmap: Bitmap, maxSize: Int, maxWidth: Int): ByteArray {
        val scaled = if (maxWidth > 0 && bitmap.width > maxWidth) {
            scaleBitmap(bitmap, maxWidth, bitmap.height * maxWidth / bitmap.width)
        } else {
            bitmap
        }
        var quality = 100
        var bytes: ByteArray
        do {
            val out = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            quality -= 10
        } while (bytes.size > maxSize && quality > 0)
        return bytes
    }

    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width.coerceAtLeast(1), height.coerceAtLeast(1), true)

    /**
     * Draws [view] into a bitmap of [width] x [height] (its own size where not given), laying it out first when it
     * has not been; null when the size is empty.
     */
    @JvmStatic
    @JvmOverloads
    fun captureView(view: View, width: Int = view.width, height: Int = view.height): Bitmap? {
        val w = if (width > 0) width else view.measuredWidth
        val h = if (height > 0) height else view.measuredHeight
        if (w <= 0 || h <= 0) {
            return null
        }
        if (view.width != w || view.height != h) {
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, w, h)
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** [view] drawn into a bitmap of [widthDp] x [heightDp] density-independent pixels, laid out at that size. */
    @JvmStatic
    fun createBitmapFromView(view: View, widthDp: Float, heightDp: Float): Bitmap? {
        val density = view.resources.displayMetrics.density
        return captureView(view, (widthDp * density).toInt(), (heightDp * density).toInt())
    }

    /** [bitmap] cut to a circle, the shape an avatar is shown in. */
    @JvmStatic
    fun toAvatarBitmap(bitmap: Bitmap): Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, ((size - bitmap.width) / 2).toFloat(), ((size - bitmap.height) / 2).toFloat(), paint)
        return output
    }

    /** Thumbnail bytes for a mini program card: at most 128 KB and 500 px wide. */
    @JvmStatic
    fun getMiniProgramBmpBytes(bitmap: Bitmap): ByteArray = compress(bitmap, 128 * 1024, 500)

    /** The mini program thumbnail used when a share has no image of its own. */
    @JvmStatic
    fun getDefaultThumbBytes(context: Context): ByteArray =
        getMiniProgramBmpBytes(BitmapFactory.decodeResource(context.resources, R.drawable.sharesdk_miniprogram_default))
}
