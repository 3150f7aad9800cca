package app.tags.popzi

import tags.app.TagApplication

/** The lottie animation a tag bubble plays for its icon, from the app's assets. */
object PopziLottieUtils {

    /** The asset of icon n (`lottie/tag_icon_n.json`), or "" when the icon is 0 or the app has no such asset. */
    fun getLottiePath(lottieIcon: Int): String {
        if (lottieIcon <= 0) return ""
        val name = "tag_icon_$lottieIcon.json"
        val shipped = TagApplication.INSTANCE.getApp().assets.list("lottie")?.contains(name) ?: false
        return if (shipped) "lottie/$name" else ""
    }
}
