package share.util2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

private const val WEIXIN_PACKAGE = "com.tencent.mm"
private const val WEIBO_PACKAGE = "com.sina.weibo"

/** The longest title and description the WeChat SDK accepts in a media message, in characters. */
private const val SHORT_TEXT_LIMIT = 512
private const val LONG_TEXT_LIMIT = 1024

/** The bitmap as PNG bytes; with recycle, the bitmap is freed afterwards. */
fun bitmapToPngBytes(bitmap: Bitmap, recycle: Boolean): ByteArray {
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    if (recycle) {
        bitmap.recycle()
    }
    return out.toByteArray()
}

private fun truncate(text: String?, limit: Int): String? {
    if (text == null || text.length <= limit) {
        return text
    }
    // Do not split a surrogate pair at the cut.
    val end = if (Character.isHighSurrogate(text[limit - 1])) limit - 1 else limit
    return text.substring(0, end)
}

/** A share title cut to what WeChat accepts. */
fun truncateShortText(text: String?): String? = truncate(text, SHORT_TEXT_LIMIT)

/** A share description cut to what WeChat accepts. */
fun truncateLongText(text: String?): String? = truncate(text, LONG_TEXT_LIMIT)

fun isHttpUrl(url: String?): Boolean =
    url != null && (url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true))

private fun isInstalled(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

fun isWeixinInstalled(context: Context): Boolean = isInstalled(context, WEIXIN_PACKAGE)

fun isWeiboInstalled(context: Context): Boolean = isInstalled(context, WEIBO_PACKAGE)

/** Whether the installed WeChat can share to Moments (the timeline). */
fun isWeixinTimelineSupported(context: Context): Boolean =
    isWeixinInstalled(context) &&
        WXAPIFactory.createWXAPI(context, null).wxAppSupportAPI >= Build.TIMELINE_SUPPORTED_SDK_INT
