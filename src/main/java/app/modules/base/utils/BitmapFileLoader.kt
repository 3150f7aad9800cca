package app.modules.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Writes bitmaps to image files and reads them back. */
object BitmapFileLoader {
    /** Writes the bitmap to file at full quality in format, making its folder; false when it cannot be written. */
    @JvmStatic
    fun save(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): Boolean = try {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(format, 100, it) }
    } catch (e: IOException) {
        false
    }

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat): Boolean = save(bitmap, File(path), format)

    /** The image in file, or null when it is missing or no image. */
    @JvmStatic
    fun loadBitmap(file: File): Bitmap? = BitmapFactory.decodeFile(file.path)
}
