package app.core.horizon.model

/** What a bridge method gives back: its result code, message and data; null where it set none. */
class HorizonResult(
    val code: Int? = null,
    val msg: String? = null,
    val data: HashMap<String, Any>? = null
) {
    /** The result codes the bridge reports. */
    enum class ResultCode(val code: Int) {
        SUCCESS_CODE(0),
        ERROR_CODE(-1),
        UNKNOW_ERROR_CODE(-2)
    }
}
