package app.ui.margin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.theme.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Icon Tinting Utility
 */
public final class IconTinter {

    /**
     * Set icon with tint
     * @param context Context
     * @param view Target ImageView
     * @param iconRes Icon resource ID
     * @param tintColor Tint color
     */
    public void loadTintedIcon(Context context, AppCompatImageView view, int iconRes, int tintColor) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(view, "imageView");
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        // A missing drawable leaves the view unchanged.
        if (drawable == null) return;

        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, ColorUtils.getColor(tintColor));
        view.setImageDrawable(wrapped);
    }

    public final static IconTinter instance = new IconTinter();
}
