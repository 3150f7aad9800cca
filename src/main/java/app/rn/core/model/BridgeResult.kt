package app.rn.core.model

/** The answer to one bridge call: its result code, message and data; null where it set none. */
class BridgeResult(
    val code: Int? = null,
    val message: String? = null,
    val data: HashMap<String, Any?>? = null
) {
    /** The result codes a call can end with. */
    enum class ResultCode(val code: Int) {
        SUCCESS_CODE(0),
        ERROR_CODE(-1),
        UNKNOW_ERROR_CODE(-2)
    }
}
