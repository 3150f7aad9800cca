package app.theme

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import lib.base.context.AppContext

/**
 * Colours, drawables and strings of the app's theme, read from the application's resources, and the tinting of icons
 * with a theme colour.
 */
object ColorUtils {
    @JvmStatic
    fun getColor(colorId: Int): Int = ContextCompat.getColor(AppContext.getContext(), colorId)

    @JvmStatic
    fun getDrawable(drawableId: Int): Drawable = ContextCompat.getDrawable(AppContext.getContext(), drawableId)!!

    @JvmStatic
    fun getString(stringId: Int): String = AppContext.getContext().getString(stringId)

    /** A copy of the drawable tinted with the colour, so other users of the drawable keep their colour. */
    @JvmStatic
    fun getTintedDrawable(drawableId: Int, colorId: Int): Drawable {
        val wrapped = DrawableCompat.wrap(getDrawable(drawableId).mutate())
        DrawableCompat.setTint(wrapped, getColor(colorId))
        return wrapped
    }

    @JvmStatic
    fun setImageDrawableTinted(imageView: ImageView?, drawableId: Int, colorId: Int) {
        imageView?.setImageDrawable(getTintedDrawable(drawableId, colorId))
    }

    @JvmStatic
    fun tintImage(imageView: ImageView?, drawableId: Int, colorId: Int) = setImageDrawableTinted(imageView, drawableId, colorId)

    @JvmStatic
    fun tintIcon(imageView: ImageView?, drawableId: Int, colorId: Int) = setImageDrawableTinted(imageView, drawableId, colorId)

    @JvmStatic
    fun tintDrawable(imageView: ImageView?, drawableId: Int, colorId: Int) = setImageDrawableTinted(imageView, drawableId, colorId)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
