package tags.editor.text

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Record emojis by code: the drawable paired with the code in the hot-emoji arrays
 * (tags_hot_emoji_code and tags_hot_emoji_resource), or null for a code that is not there.
 */
object EmojiResources {

    fun getEmojiDrawable(context: Context, code: String?): Drawable? {
        if (code.isNullOrEmpty()) {
            return null
        }
        val id = app.tags.sticker.data.EmojiResources(context).indexOfCode(code)
        return if (id > 0) ContextCompat.getDrawable(context, id) else null
    }
}
