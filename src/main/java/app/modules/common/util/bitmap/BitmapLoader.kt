package app.modules.common.util.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads an image as a bitmap off the main thread: an http(s) url over the network, a file url or a path from disk.
 * It is decoded at 1/[sampleSize] of its size in the given config, and the callback hears the bitmap or the error on
 * the main thread.
 */
object BitmapLoader {
    private val client by lazy { OkHttpClient() }
    private val executor = Executors.newFixedThreadPool(2)
    private val main = Handler(Looper.getMainLooper())

    interface Callback<T> {
        fun onSuccess(result: T)

        fun onError(throwable: Throwable)
    }

    fun loadBitmap(uri: Uri, sampleSize: Int, config: Bitmap.Config, callback: Callback<Bitmap>) {
        executor.execute {
            try {
                val bytes = read(uri)
                val options = BitmapFactory.Options().apply {
                    inSampleSize = sampleSize
                    inPreferredConfig = config
                }
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    ?: throw IOException("$uri is no image")
                main.post { callback.onSuccess(bitmap) }
            } catch (e: Throwable) {
                main.post { callback.onError(e) }
            }
        }
    }

    private fun read(uri: Uri): ByteArray = when (uri.scheme) {
        "http", "https" -> client.newCall(Request.Builder().url(uri.toString()).build()).execute().use { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) throw IOException("HTTP " + response.code())
            body.bytes()
        }
        null, "file" -> File(uri.path ?: "").readBytes()
        else -> throw IOException("$uri cannot be read")
    }
}
