/*
 * Wraps the shared KeyValueStore singleton in two ways. Raw-key string get, put and remove calls
 * go straight to the store. Bundle lookups instead read a JSON object saved under the prefix plus
 * the bundle type and pull one field out of it. The bundle readers return false or "" when the
 * type is empty, nothing is stored, the field is missing or reading fails. Syntax errors are
 * logged under the RN log category, and any other throwable is swallowed.
 */
package app.evdeto

import app.log.LogBuilder
import app.log.LogCategory
import app.storage.KeyValueStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

object BundleSettings {

    /**
     * Joined in front of the bundle type to form the store key, so bundle type "home" is read from
     * this prefix followed by "home".
     */
    private const val STORE_KEY_PREFIX = "__xhs_EvdeTo__"

    @JvmStatic
    fun removeKey(key: String) {
        KeyValueStore.getInstance().remove(key)
    }

    @JvmStatic
    fun getBundleBoolean(bundleType: String, param: String): Boolean {
        // An empty type returns before the store is touched, so the bare prefix key is never read.
        if (bundleType.isEmpty()) return false
        val bundleString = KeyValueStore.getInstance().getString(STORE_KEY_PREFIX + bundleType, "")
        if (bundleString.isEmpty()) return false
        try {
            try {
                // The cast throws ClassCastException when the stored JSON is an array or
                // primitive; that skips the inner catch and reaches the outer Throwable handler,
                // still giving false.
                val bundleObject = JsonParser().parse(bundleString) as JsonObject
                val value = bundleObject.get(param)
                // A missing field gives null and so false; a JSON null, object or array makes
                // asBoolean throw, which also ends at the false fallback.
                return value?.asBoolean ?: false
            } catch (e: JsonSyntaxException) {
                LogBuilder(LogCategory.RN_LOG).apply {
                    withTag("StoreBridge")
                    withMessage("get bundle param boolean value error")
                    withThrowable(e)
                    commit()
                }
            }
        } catch (e: Throwable) {
            // any other failure, logging included, falls back to the default
        }
        return false
    }

    @JvmStatic
    fun getBundleString(bundleType: String, param: String): String {
        if (bundleType.isEmpty()) return ""
        val bundleString = KeyValueStore.getInstance().getString(STORE_KEY_PREFIX + bundleType, "")
        if (bundleString.isEmpty()) return ""
        try {
            try {
                val bundleObject = JsonParser().parse(bundleString) as JsonObject
                val value = bundleObject.get(param)
                // A number comes back as its text, so 5 gives "5"; a JSON null, object or array
                // throws and ends at the "" fallback.
                return value?.asString ?: ""
            } catch (e: JsonSyntaxException) {
                LogBuilder(LogCategory.RN_LOG).apply {
                    withTag("StoreBridge")
                    withMessage("get bundle param string value error")
                    withThrowable(e)
                    commit()
                }
            }
        } catch (e: Throwable) {
            // any other failure, logging included, falls back to the default
        }
        return ""
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? {
        return KeyValueStore.getInstance().getString(key, defaultValue)
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        KeyValueStore.getInstance().putString(key, value)
    }

    /** The page's own storage: the same raw keys as [getString], [putString] and [removeKey]. */
    @JvmStatic
    fun getItem(key: String, defaultValue: String?): String? = getString(key, defaultValue)

    @JvmStatic
    fun setItem(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun removeItem(key: String) = removeKey(key)
}
