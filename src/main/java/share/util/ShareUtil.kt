/*
 * Stateless helpers for sharing. They check whether Weixin or Weibo is present through their SDKs,
 * turn bitmaps into PNG bytes or files, and clamp text to fixed lengths.
 */
package share.util

import android.content.Context
import android.graphics.Bitmap
import com.sina.weibo.sdk.WbSdk
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

object ShareUtil {

    @JvmStatic
    fun isWeixinInstalled(context: Context) : Boolean {
        // Each call creates a fresh IWXAPI, and nothing is cached between calls.
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false)

        return wxApi.isWXAppInstalled
    }

    @JvmStatic
    fun isWeixinTimelineSupported(context: Context) : Boolean {
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false)

        // Compares the installed app's reported API level against a fixed minimum.
        return wxApi.wxAppSupportAPI >= 620756993
    }

    @JvmStatic
    fun isWeiboInstalled(context: Context) : Boolean {

        return WbSdk.isWbInstall(context)
    }

    @JvmStatic
    fun isHttpUrl(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    @JvmStatic
    fun bitmapToPngBytes(bmp: Bitmap, recycle: Boolean) : ByteArray {

        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value here.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        if (recycle)
            // Recycling is done only after the bytes are written. A caller that passes true must
            // not use bmp afterwards.
            bmp.recycle()
        val thumbBmp = outputStream.toByteArray()

        try {
            // Closing a ByteArrayOutputStream has no effect, so the bytes already taken stay
            // valid.
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return thumbBmp
    }

    @JvmStatic
    fun saveBitmapAsPng(bitmap: Bitmap, filePath: String, quality: Int): Boolean {
        // use closes the file even if compress throws. A path that cannot be opened throws instead
        // of returning false.
        return FileOutputStream(filePath).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, it)
        }
    }

    // 文本超过1024字符时只保留前1024个字符
    @JvmStatic
    fun truncateLongText(text: String?) = text.orEmpty().let {
        // A null input becomes an empty string.
        if (it.length > 1024) it.substring(0, 1024) else it
    }

    // 文本超过100字符时只保留前100个字符
    @JvmStatic
    fun truncateShortText(text: String?) = text.orEmpty().let {
        // A null input becomes an empty string. For example, a 150-character text keeps only
        // characters 0 to 99.
        if (it.length > 100) it.substring(0, 100) else it
    }
}
