package app.storage

/** Why an upload failed, as the upload callbacks report it: a number and a message for each cause. */
enum class ErrorCode(val code: Int, val errorMsg: String) {
    INTERNAL_ERROR(1000, "internal error"),
    MIX_TOKEN_ERROR(1001, "upload token unavailable"),
    FILE_ID_ERROR(1002, "file id unavailable"),
    AWS_CLIENT_ERROR(1003, "aws client error"),
    QINIU_ERROR(1004, "qiniu upload failed");

    companion object {
        /** The Qiniu failure code followed by the HTTP status of the failed request, as in 1004401 for 401. */
        @JvmStatic
        fun concatQiniuErrorCode(statusCode: Int): Int = QINIU_ERROR.code * 1000 + statusCode
    }
}
