package image.uri

import com.lorvodex.utils.XYUtilsCenter

/** Image uris the image views load. */
object ImageUri {
    enum class UriType {
        /** An image among the app's drawables, named without its extension. */
        DRAWABLE;

        fun toUri(name: String): String = "android.resource://${XYUtilsCenter.getContext().packageName}/drawable/$name"
    }
}
