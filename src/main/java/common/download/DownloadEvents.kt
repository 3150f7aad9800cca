package common.download

import java.io.File

/** What a started [DownloadRequest] tells: its start, its progress, then its finish or its cancel. */
sealed class DownloadEvent

object DownloadStartEvent : DownloadEvent()

/** [progress] is a whole percent of the file. */
class DownloadProgressEvent(val progress: Int) : DownloadEvent()

class DownloadFinishEvent(val file: File) : DownloadEvent()

object DownloadCancelEvent : DownloadEvent()
