package app.modules.resource.store

import android.content.Context
import java.io.File

/** Where downloaded fonts are kept: one folder for each kind of font, under the app's files. */
class FontFileStore {
    companion object {
        /** The folder of this kind of font, made if it is not there yet. */
        fun getFontDir(context: Context, name: String): File {
            val dir = File(context.filesDir, name)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }
    }
}
