package app.main.media.picker.album.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/** Media-store helpers for files the app writes. */
object MediaFileUtils {

    /** Asks the media scanner to add the file, so that galleries show it. */
    fun notifyNewFile(context: Context, file: File) {
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    }
}
