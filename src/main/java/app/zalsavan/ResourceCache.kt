/*
 * Holds one CachedResponse per prefetched request URL and hands each entry to a single reader.
 * storeItem registers an unfinished entry, then, under the entry's lock, performs the request
 * synchronously through fetchFromRn and saveResponse, marks it downloaded and wakes any waiters.
 * take removes the entry and, if it is unfinished, waits on the same lock. A reader that arrives
 * mid-download therefore blocks until the response, or the failure, is recorded.
 */
package app.zalsavan

import android.net.Uri
import android.text.TextUtils
import android.webkit.CookieManager
import app.network.retrofit.RetrofitManager
import app.preload.config.CachedResponse
import app.preload.config.ResourceResponse
import app.utils.async.SchedulerProvider
import com.lorvodex.redreactnative.resource.RnResourceService
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A cache for responses of pre-requested RN resources.
 */
object ResourceCache {
    val cache = ConcurrentHashMap<String, CachedResponse>()

    fun take(url: String?): CachedResponse? {
        url ?: return null
        // Returns null at once for a URL that was never stored or has already been taken.
        if (cache.containsKey(url)) {
            //如果任务尚未完成，等待任务完成
            var cachedResponse: CachedResponse? = null
            if (cache.containsKey(url)) {
                // remove() makes the entry single-use, and it returns null if another thread took
                // the entry after the check.
                cachedResponse = cache.remove(url)
            }
            if (cachedResponse != null && !cachedResponse.isDownload) {
                synchronized(cachedResponse.lock) {
                    // The loop re-checks isDownload after each wake; storeItem holds the lock for
                    // the whole download.
                    while (!cachedResponse.isDownload) {
                        (cachedResponse.lock as Object).wait()
                    }
                }
            }
            return cachedResponse
        }
        return null
    }

    fun storeItem(cacheItem: Map.Entry<String, HashMap<String, String>>) {
        val cachedResponse = CachedResponse(null, null, 0, false)
        // The entry is published before downloading so that a take arriving mid-download finds it
        // and waits.
        cache[cacheItem.key] = cachedResponse
        synchronized(cachedResponse.lock) {
            cachedResponse.isDownload = false
            fetchFromRn(cacheItem.key, cacheItem.value, cachedResponse)
            // This is set even when the request failed; in that case the entry's fields stay as
            // constructed and readers get no body.
            cachedResponse.isDownload = true
            (cachedResponse.lock as Object).notifyAll()
        }
    }

    fun fetchFromRn(url: String, headers: Map<String, String>?, cachedResponse: CachedResponse) {
        val resourceService = RetrofitManager.getService(RnResourceService::class.java)
        val httpHeaders = LinkedHashMap<String, String>()
        headers?.forEach { entry ->
            entry.key ?: return@forEach
            entry.value ?: return@forEach
            // The User-Agent header is never forwarded, and null keys or values are skipped.
            if (entry.key != "User-Agent") {
                httpHeaders[entry.key] = entry.value
            }
        }
        // Cookies come from the WebView cookie store for the URL before sid is stripped.
        val cookie = CookieManager.getInstance().getCookie(url)
        if (cookie != null) {
            httpHeaders["Cookie"] = cookie
        }
        val safeUrl = url.stripSid()
        // The response is kept before storeItem marks the entry downloaded, so a page that asks for it gets it.
        resourceService.getResponseFromRn(safeUrl, httpHeaders)
                .blockingSubscribe(ResponseConsumer(safeUrl, cachedResponse), ErrorConsumer)
    }

    /**
     * Copies the status, the media type, the Set-Cookie values and the last value of each header,
     * then reads the whole body into memory; a null body returns early and leaves the entry unset.
     */
    fun saveResponse(url: String?, response: Response<ResponseBody>, cachedResponse: CachedResponse) {
        url ?: return
        val code = response.code()
        var type = ""
        val headers = ArrayList<String>()
        var contentType = response.headers()["Content-Type"]
        if (contentType == null) {
            contentType = ""
        }
        // Keeps only the media type, so application/json; charset=utf-8 becomes application/json.
        if (contentType.contains(";")) {
            contentType = contentType.split(";")[0]
        }
        type = contentType
        headers.addAll(response.headers().values("set-cookie"))

        val header = HashMap<String, String>()
        response.headers().names().forEach { key ->
            var value = response.headers()[key]
            if (value == null) {
                value = ""
            }
            header[key] = value
        }
        val resourceResponse = ResourceResponse(header, headers, code, type, "UTF-8")
        var inputStream: InputStream? = null
        try {
            inputStream = response.body()?.byteStream() ?: return
            val buffer = inputStream.readBytes()
            val bufferedStream = ByteArrayInputStream(buffer)
            cachedResponse.resourceConfig = resourceResponse
            cachedResponse.size = buffer.size
            cachedResponse.inputStream = bufferedStream
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the sid parameter by plain text replacement: a?sid=X&b=1 becomes a?b=1, a?sid=X
     * becomes a, and a?b=1&sid=X becomes a?b=1. Nothing changes when sid is absent or empty.
     */
    fun String?.stripSid(): String {
        var stripUrl = this ?: ""
        if (!TextUtils.isEmpty(stripUrl)) {
            val uri = Uri.parse(stripUrl)

            if (!TextUtils.isEmpty(uri.getQueryParameter("sid"))) {
                val sid = uri.getQueryParameter("sid")
                stripUrl = stripUrl.replace("?sid=$sid&", "?")
                stripUrl = stripUrl.replace("?sid=$sid", "")
                stripUrl = stripUrl.replace("&sid=$sid", "")
                stripUrl = stripUrl.replace("sid=$sid", "")
            }
        }
        return stripUrl
    }

    fun remove(url: String) {
        cache.remove(url)
    }

    class ResponseConsumer(val url: String, val cachedResponse: CachedResponse) : Consumer<Response<ResponseBody>> {
        override fun accept(response: Response<ResponseBody>) {
            saveResponse(url, response, cachedResponse)
        }
    }

    /**
     * Failures are only printed, and the entry remains without a response.
     */
    object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        fun logError(e: Throwable) {
            e.printStackTrace()
        }
    }

}
