package app.config

import app.matrix.config.FeatureSwitch
import app.storage.KeyValueStore
import com.google.gson.Gson
import com.google.gson.JsonObject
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
            Integer::class.java -> number(store, key)?.toInt() ?: 0
            java.lang.Long::class.java -> number(store, key)?.toLong() ?: 0L
            java.lang.Float::class.java -> number(store, key)?.toFloat() ?: 0f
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
                Integer::class.java, Integer.TYPE -> number(store, key)?.toInt()
                java.lang.Long::class.java, java.lang.Long.TYPE -> number(store, key)?.toLong()
                java.lang.Float::class.java, java.lang.Float.TYPE -> number(store, key)?.toFloat()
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

    /**
     * Writes the experiment configuration as it arrives: each value under its key, as the type its JSON gives (true
     * or false, a whole number as an Int, or a Long where an Int can't hold it, another number as a Float, a text),
     * and a JSON object or array as its JSON text.
     */
    fun write(values: JsonObject) {
        val store = KeyValueStore.getStore(storeName)
        for ((key, value) in values.entrySet()) {
            val primitive = if (value.isJsonPrimitive) value.asJsonPrimitive else null
            when {
                primitive == null -> store.putString(key, value.toString())
                primitive.isBoolean -> store.putBoolean(key, primitive.asBoolean)
                primitive.isNumber -> {
                    val number = primitive.asBigDecimal
                    when {
                        number.stripTrailingZeros().scale() > 0 -> store.putFloat(key, number.toFloat())
                        number.toLong() in Int.MIN_VALUE..Int.MAX_VALUE -> store.putInt(key, number.toInt())
                        else -> store.putLong(key, number.toLong())
                    }
                }
                else -> store.putString(key, primitive.asString)
            }
        }
    }

    /** A number as it was written, Int, Long or Float alike; a value of another type can't be read as one. */
    private fun number(store: KeyValueStore, key: String): Number? = store.get(key) as Number?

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
