package app.storage

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream
import lib.base.context.AppContext

/**
 * The app's files and folders: named folders under the app's external files folder (its internal one when there is
 * no external storage) and under its cache folder, copying, unzipping and deleting.
 */
object FileUtils {
    private val context get() = AppContext.getContext()

    private fun baseDir(): File = context.getExternalFilesDir(null) ?: context.filesDir

    /** The folder name under the app's files folder, made when missing. */
    @JvmStatic
    fun getDir(name: String): File = File(baseDir(), name).also { it.mkdirs() }

    @JvmStatic
    fun requireDir(name: String): File = getDir(name)

    /** The folder name under the app's files folder when it already exists, else null. */
    @JvmStatic
    fun findDir(name: String): File? = File(baseDir(), name).takeIf { it.isDirectory }

    /** The file name in the app's external files folder, or null without external storage. */
    @JvmStatic
    fun getExternalFile(name: String): File? = context.getExternalFilesDir(null)?.let { File(it, name) }

    @JvmStatic
    fun getInternalFile(name: String): File = File(context.filesDir, name)

    /** The folder name under the app's cache folder, made when missing. */
    @JvmStatic
    fun getCacheDir(name: String): File = File(context.cacheDir, name).also { it.mkdirs() }

    @JvmStatic
    fun getCacheFile(dirName: String, fileName: String): File = File(getCacheDir(dirName), fileName)

    @JvmStatic
    fun getFile(dirName: String, fileName: String): File = File(getDir(dirName), fileName)

    /**
     * The shared folder at relativePath on the external storage (such as Constants.EXTERNAL_DCIM_CAMERA), made when
     * missing; the app's own files folder when there is no external storage.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getStorageDir(context: Context, relativePath: String): File {
        val root = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStorageDirectory()
        } else {
            context.filesDir
        }
        return File(root, relativePath).also { it.mkdirs() }
    }

    @JvmStatic
    fun getDirectory(context: Context, relativePath: String): String = getStorageDir(context, relativePath).absolutePath

    @JvmStatic
    fun isFileExists(file: File?): Boolean = file != null && file.exists()

    @JvmStatic
    fun mkdirs(path: String): Boolean = createDirs(File(path))

    @JvmStatic
    fun createDirs(dir: File): Boolean = dir.isDirectory || dir.mkdirs()

    /** Makes the folder that path lies in; true when it is there afterwards. */
    @JvmStatic
    fun ensureDirectory(path: String): Boolean {
        val parent = File(path).parentFile ?: return false
        return createDirs(parent)
    }

    /** Deletes the file, or the folder with all it holds; true when nothing is left there. */
    @JvmStatic
    fun deleteFile(file: File?): Boolean = file == null || !file.exists() || file.deleteRecursively()

    @JvmStatic
    fun deleteFile(path: String?): Boolean = path == null || deleteFile(File(path))

    @JvmStatic
    fun delete(file: File?): Boolean = deleteFile(file)

    @JvmStatic
    fun deleteDir(dir: File?): Boolean = deleteFile(dir)

    @JvmStatic
    fun deleteDirectory(dir: File?): Boolean = deleteFile(dir)

    @JvmStatic
    fun cleanUp(file: File?): Boolean = deleteFile(file)

    /** Deletes what the folder holds and keeps the folder. */
    @JvmStatic
    fun clearDir(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Copies the stream into the file, making its folder, and closes the stream; false when there is none. */
    @JvmStatic
    fun writeToFile(input: InputStream?, file: File): Boolean {
        if (input == null) return false
        file.parentFile?.mkdirs()
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        return true
    }

    @JvmStatic
    fun writeToFile(input: InputStream?, path: String): Boolean = writeToFile(input, File(path))

    /** Unpacks the zip into the folder; an entry whose path would leave the folder is skipped. */
    @JvmStatic
    fun unzip(zip: File, targetDir: String): Boolean {
        val target = File(targetDir).canonicalFile
        target.mkdirs()
        ZipInputStream(zip.inputStream()).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                val out = File(target, entry.name).canonicalFile
                if (out.path.startsWith(target.path + File.separator)) {
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { input.copyTo(it) }
                    }
                }
                entry = input.nextEntry
            }
        }
        return true
    }

    @JvmStatic
    fun unzip(zipPath: String, targetDir: String): Boolean = unzip(File(zipPath), targetDir)

    /** Tells the media store about a file that was written, so galleries show it. */
    @JvmStatic
    fun scanFile(path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    @JvmStatic
    fun refreshFile(path: String) = scanFile(path)
}
