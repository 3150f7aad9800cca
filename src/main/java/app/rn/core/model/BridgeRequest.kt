package app.rn.core.model

/**
 * One call that a bridge module sends: the native function's name, the page's callback id and the call's
 * parameters (null when it sent none).
 */
class BridgeRequest(
    val methodName: String,
    val callbackId: String,
    val params: HashMap<String, Any?>?
)
