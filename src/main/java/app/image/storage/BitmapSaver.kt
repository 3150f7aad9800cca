package app.image.storage

import android.content.Context
import android.graphics.Bitmap
import share.callback.ShareFileHelper
import java.io.File
import java.io.FileOutputStream

/** Writes share bitmaps to files: by full path, or by name into the share cache directory. */
object BitmapSaver {

    /** Writes [bitmap] to [path] (PNG for a .png name, else JPEG); false when it cannot be written. */
    @JvmStatic
    fun save(bitmap: Bitmap, path: String): Boolean = try {
        File(path).parentFile?.mkdirs()
        val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(path).use { bitmap.compress(format, 100, it) }
    } catch (e: Exception) {
        false
    }

    /** Writes [bitmap] as [fileName] into the share cache directory. */
    @JvmStatic
    fun save(context: Context, bitmap: Bitmap, fileName: String): Boolean =
        save(bitmap, File(ShareFileHelper.instance.getCachePath(context), fileName).absolutePath)

    /** Like [save], but gives the written file's path, or "" when nothing was written. */
    @JvmStatic
    @JvmOverloads
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String = ShareFileHelper.instance.newImageFileName()): String {
        val file = File(ShareFileHelper.instance.getCachePath(context), fileName)
        return if (save(bitmap, file.absolutePath)) file.absolutePath else ""
    }
}
