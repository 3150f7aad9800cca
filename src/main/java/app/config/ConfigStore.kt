package app.config

import app.matrix.config.FeatureSwitch
import app.storage.KeyValueStore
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
}
