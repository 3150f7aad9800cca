/*
 * Measures how single GET requests to a list of URLs behave over OkHttp or Cronet. Each URL yields
 * one QuicRequestStats holding status code, protocol, timing, body size and error details.
 * startProbe reads a config entry and, when it is enabled, posts a background task for the chosen
 * platform. That task probes its URLs one after another and hands the whole list to
 * QuicCallback.print once. The probe methods catch their failures and record them in the stats.
 */
package app.quic.config

import app.config.ConfigHolder
import app.utils.async.SchedulerProvider
import base.async.executor.task.BaseTask
import com.google.gson.reflect.TypeToken
import com.lorvodex.quic.prob.IllegalUrlException
import com.lorvodex.utils.XYUtilsCenter
import lib.net.core.quic.api.QuicCallback
import lib.net.core.quic.api.QuicStats
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Okio
import org.chromium.net.NetworkException
import org.chromium.net.QuicException
import org.chromium.net.CronetEngine

object ResourceProber {

    /**
     * This is a blocking call, so the tasks below run it off the caller's thread. Any exception
     * from the call or the body read is caught and stored by class name in errorDesc.
     */
    fun probeOkHttp(client: OkHttpClient, url: String): QuicStats {
        val stats = QuicRequestStats()
        val parsedUrl = HttpUrl.parse(url)
        stats.url = url
        stats.platform = "okhttp"
        // HttpUrl.parse yields null for malformed or non-http(s) input, so the stats come back
        // with only url, platform and errorDesc set.
        if (parsedUrl == null) {
            stats.errorDesc = IllegalUrlException::class.java.simpleName
            return stats
        }

        val request = Request.Builder().url(parsedUrl).build()
        val start = System.currentTimeMillis()
        try {
            val response = client.newCall(request).execute()
            stats.errorCode = response.code()
            stats.protocol = response.protocol().name
            stats.costTime = System.currentTimeMillis() - start
            // bytes() loads the whole body into memory, and responseSize is its length in bytes.
            // It stays unset when there is no body.
            response.body()?.let { stats.responseSize = it.bytes().size.toLong() }
            stats.startTime = System.currentTimeMillis() - start
        } catch (e: Exception) {
            stats.errorDesc = e.javaClass.simpleName
        }
        return stats
    }

    fun probeCronet(engine: CronetEngine, strUrl: String): QuicStats {
        val url = try {
            URL(strUrl)
        } catch (e: Exception) {
            null
        }
        val stats = QuicRequestStats()
        stats.url = strUrl
        stats.platform = "cronet"
        if (url == null) {
            stats.errorDesc = IllegalUrlException::class.java.simpleName
            return stats
        }

        val start = System.currentTimeMillis()
        var connection: HttpURLConnection? = null
        try {
            val urlConnection = engine.openConnection(url) as HttpURLConnection
            connection = urlConnection
            urlConnection.requestMethod = "GET"
            urlConnection.readTimeout = 10000
            urlConnection.connect()

            stats.errorCode = urlConnection.responseCode
            // Read the response headers before taking the cost time
            urlConnection.headerFields
            stats.costTime = System.currentTimeMillis() - start
            // HttpURLConnection throws when inputStream is read on a 4xx or 5xx response, so error
            // bodies are read from errorStream instead.
            if (stats.errorCode < 400) {
                stats.responseSize = Okio.buffer(Okio.source(urlConnection.inputStream)).use { it.readByteArray() }.size.toLong()
            } else {
                stats.responseSize = Okio.buffer(Okio.source(urlConnection.errorStream)).use { it.readByteArray() }.size.toLong()
            }
            stats.protocol = "QUIC"
            stats.startTime = System.currentTimeMillis() - start
        } catch (e: Exception) {
            stats.errorDesc = e.javaClass.simpleName
            if (e is QuicException) {
                stats.status = e.quicDetailedErrorCode
            }
            if (e is NetworkException) {
                stats.retryCount = e.errorCode
            }
        } finally {
            // connection is still null if openConnection threw, so disconnect runs only for an
            // opened connection, on success or failure.
            connection?.disconnect()
        }
        return stats
    }

    fun startProbe(callback: QuicCallback) {
        // ImageQuicConfig() is passed as the fallback value. Nothing is probed when enable is
        // false or the platform is neither "okhttp" nor "cronet".
        val config = ConfigHolder.reader().get("android_probe_cronet_okhttp_resource", ProbeConfigToken().type, ImageQuicConfig()) as ImageQuicConfig
        if (config.enable) {
            val urls = config.urls
            if (config.platform == "okhttp") {
                probeOkHttpUrls(urls, callback)
            } else if (config.platform == "cronet") {
                probeCronetUrls(urls, callback)
            }
        }
    }

    /**
     * The engine is built on the first Cronet probe, with HTTP/2 and QUIC enabled, and shared by
     * every later CronetProbeTask.
     */
    private val cronetEngine: CronetEngine by lazy {
        CronetEngine.Builder(XYUtilsCenter.getContext()).enableHttp2(true).enableQuic(true).build()
    }

    fun probeCronetUrls(urls: List<String>, callback: QuicCallback) {
        SchedulerProvider.post(CronetProbeTask(urls, cronetEngine, callback, "pro"))
    }

    fun probeOkHttpUrls(urls: List<String>, callback: QuicCallback) {
        // A fresh default client is built for each batch, so batches share no connection pool.
        val okHttpClient = OkHttpClient.Builder().build()
        SchedulerProvider.post(OkHttpProbeTask(urls, okHttpClient, callback, "prob"))
    }

    /**
     * URLs are probed in list order, so the stats line up index by index with urls. print is
     * called once, even for an empty list.
     */
    class OkHttpProbeTask(private val urls: List<String>, private val client: OkHttpClient, private val callback: QuicCallback, s: String) : BaseTask(s) {
        override fun execute() {
            val stats = ArrayList<QuicStats>()
            for (strUrl in urls) {
                stats.add(probeOkHttp(client, strUrl))
            }
            callback.print(stats)
        }
    }

    class CronetProbeTask(private val urls: List<String>, private val engine: CronetEngine, private val callback: QuicCallback, s: String) : BaseTask(s) {
        override fun execute() {
            val stats = ArrayList<QuicStats>()
            for (strUrl in urls) {
                stats.add(probeCronet(engine, strUrl))
            }
            callback.print(stats)
        }
    }

    /**
     * Subclassing TypeToken keeps the generic type at runtime, so the config reader can
     * deserialize ImageQuicConfig.
     */
    class ProbeConfigToken : TypeToken<ImageQuicConfig>()

}
