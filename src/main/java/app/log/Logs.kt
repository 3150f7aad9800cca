package app.log

/** Writes an info line under the tag to the app's log. */
fun logInfo(tag: String, message: String) {
    LogBuilder(LogCategory.COMMON_LOG).tag(tag).message(message).level(LogLevel.INFO).log()
}

/** Writes the error with its stack trace under the tag to the app's log. */
fun logError(tag: String, error: Throwable) {
    LogBuilder(LogCategory.COMMON_LOG).tag(tag).message(error.toString()).throwable(error).level(LogLevel.ERROR).log()
}
