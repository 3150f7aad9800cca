package com.app.matrix.data.download

/**
 * Where a video note can be saved from: [status] 0 or 1 while the file is being prepared, 2 when
 * [downloadUrl] is ready, anything else when saving failed.
 */
data class VideoDownloadInfo(val status: Int = 0, val downloadUrl: String = "")
