package app.downloader.task

/** How a download runs; the normal one waits its turn on the downloader's pool. */
enum class DownloadMode {
    DOWNLOAD_NORMAL
}
