package app.storage

import lib.base.context.AppContext
import java.io.File

/** Folders of the app's own, under its private cache directory. */
enum class FileDirectory(private val folder: String) {
    CAPA_PRIVATE_CACHE("capa"),

    /** Snapshots of the editor's bitmap and watermark stickers. */
    CAPA_SECTION_BITMAP_SCREEN_PATH("capa/section_bitmap_screen");

    /** The folder's absolute path (the folder itself is made by whoever writes there). */
    val filePath: String
        get() = File(AppContext.getContext().cacheDir, folder).absolutePath
}
