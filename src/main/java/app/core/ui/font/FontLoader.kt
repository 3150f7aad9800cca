package app.core.ui.font

import android.content.Context
import android.graphics.Typeface
import java.io.File

/**
 * Typefaces by file name: the app's own fonts come from its assets folder "fonts/", downloaded ones from a file.
 * Each is read once and then kept.
 */
object FontLoader {
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun loadTypeface(fontName: String, context: Context): Typeface = synchronized(cache) {
        cache.getOrPut(fontName) { Typeface.createFromAsset(context.assets, "fonts/$fontName") }
    }

    @JvmStatic
    fun loadTypeface(fontName: String, path: String): Typeface = synchronized(cache) {
        cache.getOrPut(path) { Typeface.createFromFile(File(path)) }
    }

    @JvmStatic
    fun load(fontName: String, path: String): Typeface = loadTypeface(fontName, path)
}
