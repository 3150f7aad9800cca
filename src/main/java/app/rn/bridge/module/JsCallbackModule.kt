/*
 * Sends bridge calls and routes their replies back to per-call listeners. invokeAndRegister makes
 * a random key, stores the listener under it and adds the key to the request params as
 * "callbackKey". When onResponse later gets the request and its result, it reads that key, builds
 * a React Native map holding the result code, message and converted value, then removes the
 * listener and fires it. Because the listener is removed as it fires, each one runs at most once,
 * and replies without a known key are dropped.
 */
package app.rn.bridge.module

import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import app.rn.bundle.BridgeConverter
import app.rn.core.base.BridgeModule
import app.rn.core.base.ModuleBridge
import app.rn.core.model.BridgeResult
import app.rn.core.model.BridgeResult.ResultCode
import app.rn.core.model.BridgeRequest

class JsCallbackModule : BridgeModule {
    constructor(bridge: ModuleBridge) : super(bridge)
    /**
     * Maps each generated key to its listener. It is a concurrent map, so registering and
     * answering may happen on different threads.
     */
    @JvmField
    val callbacks: ConcurrentMap<String, JsResponseListener> = ConcurrentHashMap()
    /**
     * Builds a key of length characters, 15 by default, each drawn at random from 35 symbols: the
     * letters a to z and the digits 0 to 8.
     */
    fun generateRandomId(length: Int = 15): String {
        val charSet = ('a'..'z').toSet() + ('0'..'8').toSet()
        return (0 until length)
            .map { charSet.random() }
            .joinToString("")
    }
    fun getCallback(key: String): JsResponseListener? = callbacks[key]
    override fun invokeWithCallback(
        methodName: String,
        callbackId: String,
        params: HashMap<String, Any?>?,
    ) {
        super.invokeWithCallback(methodName, callbackId, params)
    }
    fun invokeAndRegister(
        methodName: String,
        callbackId: String,
        params: HashMap<String, Any?>?,
        callback: JsResponseListener
    ) {
        // When params are present, the listener is stored before invoking, so even an immediate
        // response can find it.
        val key = generateRandomId()
        // With null params nothing is stored and no key travels with the request, so onResponse
        // will find no listener for this call.
        if (params != null) putCallback(key, callback)
        params?.put("callbackKey",key)
        invokeWithCallback(methodName, callbackId, params)
    }

    fun putCallback(key: String, callback: JsResponseListener) {
        callbacks[key] = callback
    }
    /**
     * Both unqualified and explicit calls appear below. Inside the nested apply, a plain putInt
     * targets valueMap, which is why the top-level fields name rnMap explicitly.
     */
    override fun onResponse(request: BridgeRequest?, result: BridgeResult?) {
        super.onResponse(request, result)
        val callbackKey = request?.params?.get("callbackKey") as String? ?: ""
        val rnMap: WritableNativeMap = WritableNativeMap()
        rnMap.apply {
            if(result != null) {
                val valueMap = WritableNativeMap().apply {
                    // A result with no code is treated as the unknown-error code.
                    val code = result.code ?: ResultCode.UNKNOW_ERROR_CODE.code
                    // Known codes are copied to the top level with their message. An unknown code
                    // such as 12345 makes the top level report the success code and "success",
                    // while the nested value map still carries 12345.
                    if (code in ResultCode.values().map { it.code }) {
                        rnMap.putInt("result", code)
                        rnMap.putString("message", result.message ?: "")
                    } else {
                        rnMap.putInt("result", ResultCode.SUCCESS_CODE.code)
                        rnMap.putString("message", "success")
                    }
                    this.putInt("result", code)
                    result.message?.let { message ->
                        this.putString("message", message)
                    }
                    // The "value" entry is converted only when data is present and not empty.
                    // Otherwise the nested map holds just the result and optional message.
                    result.data?.takeIf { it.isNotEmpty() }?.let {
                        val value = it["value"]

                        when (value) {
                            is Map<*, *> -> {
                                putMap("value", BridgeConverter.instance.toWritableMap(value as Map<String, Any>))
                            }

                            is Array<*> -> { // 针对数组的处理
                                putArray("value", BridgeConverter.instance.toWritableArrayFromArray(value))
                            }
                            is ArrayList<*> -> { // 针对 ArrayList 的处理
                                putArray("value", BridgeConverter.instance.toWritableArray(value  as ArrayList<Any>))
                            }

                            is WritableMap -> {   // 明确 WritableMap 的处理
                                putMap("value", value)
                            }
                            is WritableArray -> { // 明确 WritableArray 的处理
                                putArray("value", value)
                            }

                            is String -> {
                                putString("value", value)
                            }
                            is Int -> {
                                putInt("value", value)
                            }
                            is Boolean -> {
                                putBoolean("value", value)
                            }
                            is Double -> {
                                putDouble("value", value)
                            }
                            is Long -> { //Long -> Double
                                // A WritableMap has no long setter, so longs are sent as doubles,
                                // which can lose precision above 2^53.
                                putDouble("value", value.toDouble())
                            }
                            else -> {
                                // Types with no matching branch, including a missing "value", are
                                // sent as null.
                                putNull("value")
                            }
                        }
                    }
                }
                putMap("value", valueMap)
            } else {
                rnMap.putInt("result", ResultCode.ERROR_CODE.code)
                rnMap.putString("message", "response is null")
            }
        }
        // A missing callbackKey falls back to the empty key. Removing before calling means a
        // second reply for the same key reaches no listener.
        callbacks.remove(callbackKey)?.onEvent(mapOf("result" to rnMap))
    }
}
