package app.entities

/** The server's answer to a collect, feedback or lottery request: its result code, success and message. */
data class CommonResult(
    var result: Int = 0,
    var success: Boolean = false,
    var msg: String = ""
)
