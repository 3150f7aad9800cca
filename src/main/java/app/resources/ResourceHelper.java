/*
 * Provides one shared instance that fetches colors and drawables by resource id through
 * ColorUtils; the context argument is only null-checked.
 */
package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.theme.ColorUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceHelper {
    public static final ResourceHelper INSTANCE = new ResourceHelper();

    public final int getColor(@NotNull Context context, int itemId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Ids of zero or below skip the lookup and return 0, which as an ARGB color is fully
        // transparent.
        return itemId > 0 ? ColorUtils.getColor(itemId) : 0;
    }

    @Nullable
    public final Drawable getDrawable(@NotNull Context context, int drawableId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Returns null instead of doing a lookup when the id is not positive.
        return drawableId > 0 ? ColorUtils.getDrawable(drawableId) : (Drawable)null;
    }
}
