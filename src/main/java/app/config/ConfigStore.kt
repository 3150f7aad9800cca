package app.config

import app.matrix.config.FeatureSwitch
import app.storage.KeyValueStore
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * The remote experiment values, read by key. They live in the experiment switch store ([FeatureSwitch.STORE_NAME]),
 * written when the experiment configuration arrives; a key that was never written gives its type's zero value
 * (0, false or an empty string), so a switch read as `== 1` is off until the configuration turns it on.
 */
class ConfigStore internal constructor(private val storeName: String) {

    /** The value under [key] as the given type: Int, Long, Float, Boolean or String. */
    fun getValue(key: String, type: KClass<*>): Any {
        val store = KeyValueStore.getStore(storeName)
        return when (type.javaObjectType) {
            Integer::class.java -> store.getInt(key, 0)
            java.lang.Long::class.java -> store.getLong(key, 0L)
            java.lang.Float::class.java -> store.getFloat(key, 0f)
            java.lang.Boolean::class.java -> store.getBoolean(key, false)
            String::class.java -> store.getString(key, "") ?: ""
            else -> throw IllegalArgumentException("No config value of type $type")
        }
    }

    /** The same as [getValue]. */
    fun get(key: String, type: KClass<*>): Any = getValue(key, type)

    /**
     * The value under [key] as [type], or [default] when the key was never written or its value doesn't read as that
     * type. Int, Long, Float, Boolean and String values are kept as such; any other type is kept as JSON text.
     */
    fun <T> getValue(key: String, type: Type, default: T): T {
        val store = KeyValueStore.getStore(storeName)
        if (!store.contains(key)) {
            return default
        }
        @Suppress("UNCHECKED_CAST")
        return try {
            when (type) {
                Integer::class.java, Integer.TYPE -> store.getInt(key, 0)
                java.lang.Long::class.java, java.lang.Long.TYPE -> store.getLong(key, 0L)
                java.lang.Float::class.java, java.lang.Float.TYPE -> store.getFloat(key, 0f)
                java.lang.Boolean::class.java, java.lang.Boolean.TYPE -> store.getBoolean(key, false)
                String::class.java -> store.getString(key, "")
                else -> Gson().fromJson<T>(store.getString(key, null), type)
            } as T ?: default
        } catch (e: ClassCastException) {
            default
        } catch (e: JsonParseException) {
            default
        }
    }

    /** The same as the typed [getValue]. */
    fun <T> get(key: String, type: Type, default: T): T = getValue(key, type, default)

    /** The experiments' hash as the configuration gave it; empty before it arrives. */
    val hashExp: String
        get() = KeyValueStore.getStore(storeName).getString("hashExp", "") ?: ""

    /** The experiment flags: the JSON object stored under "flags", as a fresh map at each read. */
    val flags: HashMap<String, Any?>
        get() = readMap("flags")

    /** The Android-only configuration: the JSON object stored under "android". */
    val android: HashMap<String, Any?>
        get() = readMap("android")

    private fun readMap(key: String): HashMap<String, Any?> {
        val json = KeyValueStore.getStore(storeName).getString(key, "")
        if (json.isNullOrEmpty()) return HashMap()
        return try {
            Gson().fromJson<HashMap<String, Any?>>(json, object : com.google.gson.reflect.TypeToken<HashMap<String, Any?>>() {}.type)
                ?: HashMap()
        } catch (e: JsonParseException) {
            HashMap()
        }
    }
}
