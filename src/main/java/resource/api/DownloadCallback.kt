package resource.api

/**
 * Hears one download: its start, its progress as a whole percent, then its finish with the file's path, its cancel
 * or its error.
 */
interface DownloadCallback {
    fun onStart()

    fun onProgress(progress: Int)

    fun onFinished(path: String?)

    fun onCancel()

    fun onError(message: String?)
}
