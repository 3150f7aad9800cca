package app.storage

import lib.base.context.AppContext
import java.io.File

/** Folders of the app's own, under its private cache directory. */
enum class FileDirectory(private val folder: String) {
    CAPA_PRIVATE_CACHE("capa");

    /** The folder's absolute path (the folder itself is made by whoever writes there). */
    val filePath: String
        get() = File(AppContext.getContext().cacheDir, folder).absolutePath
}
