/*
 * Converts between Kotlin maps and Gson JSON objects, builds OkHttp URLs, escapes text for JSON,
 * and reads device facts such as storage size, locale, emulator hints and tablet layout. Each
 * method stands alone and none touches shared state, so calls may come in any order. The two
 * storage readers catch every exception and return null, and toMap returns null for a null or
 * unconvertible object.
 */
package app.rn.bridge.module

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import okhttp3.HttpUrl
import java.util.Locale

object DeviceUtils {
    /**
     * Copies each entry into a new JsonObject and picks the JSON form by runtime type. Null
     * becomes JsonNull, nested maps recurse into child objects, numbers, Boolean and Char keep
     * their type through addProperty, and existing JsonElements are inserted unchanged. For
     * example {"a": 1, "b": {"c": null}} becomes {"a":1,"b":{"c":null}}.
     */
    @JvmStatic
    fun toJsonObject(map: Map<String, Any?>): JsonObject {
        val jsonObject: JsonObject = JsonObject()
        map.forEach { (key, value) ->
            when (value) {
                null -> {
                    jsonObject.add(key, JsonNull.INSTANCE)
                }

                is Map<*, *> -> {
                    jsonObject.add(key, toJsonObject(value as Map<String, Any?>))
                }

                is String -> {
                    // Strings are stored as is; Gson escapes backslashes and quotes on
                    // serialization.
                    jsonObject.addProperty(key, value)
                }

                is Int -> {
                    jsonObject.addProperty(key, value)
                }

                // never reached: Int is already handled by the branch above
                is Int -> {
                    jsonObject.addProperty(key, value)
                }

                is Short -> {
                    jsonObject.addProperty(key, value)
                }

                is Long -> {
                    jsonObject.addProperty(key, value)
                }

                is Byte -> {
                    jsonObject.addProperty(key, value)
                }

                is Float -> {
                    jsonObject.addProperty(key, value)
                }

                is Double -> {
                    jsonObject.addProperty(key, value)
                }

                is Boolean -> {
                    jsonObject.addProperty(key, value)
                }

                is Char -> {
                    jsonObject.addProperty(key, value)
                }

                is JsonElement -> {
                    jsonObject.add(key, value)
                }

                else -> {
                    // Catch-all for lists, enums and other objects: a list of 1 and 2 is stored as
                    // the string "[1, 2]", not as a JSON array.
                    jsonObject.addProperty(key, value.toString())
                }
            }
        }
        return jsonObject
    }

    @JvmStatic
    fun buildUrl(url: String): HttpUrl.Builder {
        return if (url.startsWith("http")) {
            HttpUrl.parse(url)!!.newBuilder()
        } else {
            HttpUrl.Builder()
                .scheme("https")
                .host("www.app.example")
                .encodedPath(url)
        }
    }
    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again: a"b\c becomes a\"b\\c. Blank input, such as "  ", is returned unchanged.
     */
    @JvmStatic
    fun escapeJsonString(targetStr: String): String {
        if (!targetStr.isBlank()) {
            var str: String = targetStr
            var str2: String = targetStr
            if (targetStr.contains("\\")) {
                str = targetStr.replace("\\", "\\\\", false)
            }
            // Copying str here keeps the doubled backslashes when the text has no quotes.
            str2 = str
            if (str.contains("\"")) {
                str2 = str.replace("\"", "\\\"", false)
            }
            return str2
        }
        return targetStr
    }
    /**
     * Returns free bytes on external storage as available blocks times block size, for example
     * 1000 blocks of 4096 bytes give 4,096,000.0. Any failure, such as an unavailable directory,
     * is printed and yields null.
     */
    fun getAvailableExternalStorage(): Double? {
        try {
            val externalPath = Environment.getExternalStorageDirectory()
            val stat = StatFs(externalPath.absolutePath)
            val blockSize = stat.blockSizeLong.toDouble()
            val availableBlocks = stat.availableBlocksLong.toDouble()
            return availableBlocks * blockSize
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun getCountryCode(context: Context): String {
        val locale: Locale = context.resources.configuration.locale
        return locale.country
    }

    /**
     * Total size in bytes of the system root partition, all blocks times block size, with null on
     * any exception.
     */
    fun getTotalRootStorage(): Double? {
        try {
            val path = Environment.getRootDirectory()
            val stat = StatFs(path.absolutePath)
            val blockSize = stat.blockSizeLong.toDouble()
            val totalBlocks = stat.blockCountLong.toDouble()
            return totalBlocks * blockSize
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    /**
     * On API 21 and later the locale's BCP 47 tag is used, such as "en-US". Older builds join
     * language and country with a hyphen.
     */
    fun getLanguageTag(context: Context): String {
        val locale: Locale = context.resources.configuration.locale
        return if (Build.VERSION.SDK_INT >= 21) {
            locale.toLanguageTag()
        } else {
            "${locale.language}-${locale.country}"
        }
    }
    /**
     * Heuristic that is true when any listed Build field matches a known emulator pattern. Because
     * && binds tighter than ||, the brand test only counts when the device name also starts with
     * "generic".
     */
    fun isEmulator(): Boolean {
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT)
    }
    /**
     * Two checks must both pass. First, the screen size class must be large or xlarge. Second, the
     * density must be one of the listed buckets, where DENSITY_DEFAULT equals the medium density.
     * A large screen at 480 dpi therefore returns false.
     */
    fun isTablet(context: Context): Boolean {
        return if (context.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
            == android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE ||
            context.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
            == android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE
        ) {
            val dpi = context.resources.displayMetrics.densityDpi
            dpi == DisplayMetrics.DENSITY_DEFAULT ||
                    dpi == DisplayMetrics.DENSITY_HIGH ||
                    dpi == DisplayMetrics.DENSITY_MEDIUM ||
                    dpi == DisplayMetrics.DENSITY_TV ||
                    dpi == DisplayMetrics.DENSITY_XHIGH
        } else {
            false
        }
    }
    /**
     * Gson turns the object into a generic map, with nested objects as maps, arrays as lists and
     * every number as Double, so {"n": 3} yields 3.0. Any conversion error returns null rather
     * than throwing.
     */
    @JvmStatic
    fun toMap(jsonObject: JsonObject?): Map<String, Any>? {
        if (jsonObject == null) return null
        return try {
            val gson = Gson()
            gson.fromJson(
                jsonObject,
                object : TypeToken<Map<String, Any>>() {}.type
            )
        } catch (e: Exception) {
           null
        }
    }
}
