package common

import app.sticker.pages.PageViewTypes

/** Rules on tag types that the tag bubbles share. */
object TagTypeUtils {

    /** Whether a tag of this type opens a page when tapped: any text tag but a custom one. */
    fun isLinkType(type: String?): Boolean =
        type != null && PageViewTypes.Helper.INSTANCE.isTextType(type) && !PageViewTypes.Helper.INSTANCE.isCustomType(type)
}
