/*
 * Recursively turns Kotlin maps, arrays and ArrayLists into React Native bridge maps and arrays.
 * The three converters share one type dispatch and call each other for nested containers, so
 * nesting can go to any depth. Values that are already a WritableMap or WritableArray are inserted
 * as they are. Any type the dispatch does not list becomes a null entry.
 */
package app.rn.bundle

import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap

object BridgeConverter {

    /** The converter itself, for callers that reach it as an instance. */
    val instance: BridgeConverter
        get() = this

    /**
     * Fills a fresh native array in list order. For example, [1, 5L, "a", 2.5f] yields [1, 5.0,
     * "a", null]: the Long is widened to a double, and a Float is not among the handled types.
     */
    fun toWritableArray(list: ArrayList<*>): WritableArray {
        val result = WritableNativeArray()
        for (element in list) {
            when (element) {
                is Map<*, *> -> result.pushMap(toWritableMap(element))
                is Array<*> -> result.pushArray(toWritableArrayFromArray(element))
                is ArrayList<*> -> result.pushArray(toWritableArray(element))
                is WritableMap -> result.pushMap(element)
                is WritableArray -> result.pushArray(element)
                is Boolean -> result.pushBoolean(element)
                is Int -> result.pushInt(element)
                is Double -> result.pushDouble(element)
                is Long -> result.pushDouble(element.toDouble())
                is String -> result.pushString(element)
                else -> result.pushNull()
            }
        }
        return result
    }

    /**
     * Uses the same dispatch as toWritableArray, but for Kotlin arrays such as arrayOf(...). A
     * null element pushes null.
     */
    fun toWritableArrayFromArray(array: Array<*>): WritableArray {
        val result = WritableNativeArray()
        for (element in array) {
            when (element) {
                is Map<*, *> -> result.pushMap(toWritableMap(element))
                is Array<*> -> result.pushArray(toWritableArrayFromArray(element))
                is ArrayList<*> -> result.pushArray(toWritableArray(element))
                is WritableMap -> result.pushMap(element)
                is WritableArray -> result.pushArray(element)
                is Boolean -> result.pushBoolean(element)
                is Int -> result.pushInt(element)
                is Double -> result.pushDouble(element)
                is Long -> result.pushDouble(element.toDouble())
                is String -> result.pushString(element)
                else -> result.pushNull()
            }
        }
        return result
    }

    /**
     * Each entry is written under the string form of its key, so a key 7 is stored as "7" and a
     * null key as "null". Nested values recurse the same way as in the array converters.
     */
    fun toWritableMap(map: Map<*, *>): WritableMap {
        val result = WritableNativeMap()
        for ((key, value) in map) {
            val keyStr = key.toString()
            when (value) {
                is Map<*, *> -> result.putMap(keyStr, toWritableMap(value))
                is Array<*> -> result.putArray(keyStr, toWritableArrayFromArray(value))
                is ArrayList<*> -> result.putArray(keyStr, toWritableArray(value))
                is WritableMap -> result.putMap(keyStr, value)
                is WritableArray -> result.putArray(keyStr, value)
                is Boolean -> result.putBoolean(keyStr, value)
                is Int -> result.putInt(keyStr, value)
                is Double -> result.putDouble(keyStr, value)
                is Long -> result.putDouble(keyStr, value.toDouble())
                is String -> result.putString(keyStr, value)
                else -> result.putNull(keyStr)
            }
        }
        return result
    }
}
