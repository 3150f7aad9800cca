package app.widgets

import android.graphics.drawable.Drawable

/**
 * What an image view loads and how it shows it: the image's url, the size to decode it at (0 keeps the view's size),
 * the outline and corner radius, the drawable shown until it arrives, and a border.
 */
class ImageRequestOptions(
    val url: String?,
    val width: Int = 0,
    val height: Int = 0,
    val shape: AvatarShape? = null,
    val cornerRadius: Int = 0,
    var defaultDrawableRes: Int = 0,
    val placeholder: Drawable? = null,
    val borderColor: Int = 0,
    val borderWidth: Float = 0f
) {
    /** A rounded-corner request with the view's size. */
    constructor(url: String?, radius: Int) : this(url, 0, 0, AvatarShape.ROUNDED_RECT, radius)

    /** Sets the drawable resource shown until the image arrives (kept as [defaultDrawableRes]). */
    fun setPlaceholderRes(res: Int) {
        defaultDrawableRes = res
    }

    /**
     * The form Java callers use for arguments they leave out: mask marks them, and since every default is the zero
     * value that such callers pass in those places, the arguments are taken as given.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        url: String?, width: Int, height: Int, shape: AvatarShape?, cornerRadius: Int, defaultDrawableRes: Int,
        placeholder: Drawable?, borderColor: Int, borderWidth: Float, mask: Int, marker: Any?
    ) : this(url, width, height, shape, cornerRadius, defaultDrawableRes, placeholder, borderColor, borderWidth)
}
