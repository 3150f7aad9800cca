package app.utils.color

/** Gives Kotlin callers the colour resolver by name. */
object ColorResolverHolder {
    @JvmField
    val ColorResolver: app.utils.color.ColorResolver = app.utils.color.ColorResolver

    @JvmStatic
    fun parseColor(color: String?, defaultColor: Int): Int = ColorResolver.parseColor(color, defaultColor)
}
