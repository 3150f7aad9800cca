package app.rn.core.base

import app.rn.core.model.BridgeResult
import app.rn.core.model.BridgeRequest

/**
 * A page's side of a bridge: [invokeWithCallback] sends a call through [bridge], and the bridge hands its answer to
 * [onResponse].
 */
abstract class BridgeModule(val bridge: ModuleBridge) {

    open fun invokeWithCallback(methodName: String, callbackId: String, params: HashMap<String, Any?>?) {
        bridge.invoke(BridgeRequest(methodName, callbackId, params), this)
    }

    /** Told the answer to a call; the base module keeps nothing of it. */
    open fun onResponse(request: BridgeRequest?, result: BridgeResult?) {
    }
}
