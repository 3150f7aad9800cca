package app.matrix.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Rounds a view's background: the view keeps its background colour (a translucent dark one when it has none) in a
 * shape whose corners take the given radii, in dp.
 */
public final class ViewShapeHelper {
    private static final int DEFAULT_COLOR = 0x66000000;

    private ViewShapeHelper() {
    }

    public static void applyShape(View view, float radius, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float density = view.getResources().getDisplayMetrics().density;
        Drawable background = view.getBackground();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : DEFAULT_COLOR);
        shape.setCornerRadii(new float[]{topLeft * density, topLeft * density, topRight * density, topRight * density,
                bottomRight * density, bottomRight * density, bottomLeft * density, bottomLeft * density});
        view.setBackground(shape);
    }

    /**
     * The call with defaults: each corner whose bit (2, 4, 8, 16) the mask sets takes the overall radius.
     */
    public static void applyShape$default(View view, float radius, float topLeft, float topRight, float bottomRight, float bottomLeft, int mask, Object marker) {
        applyShape(view, radius, (mask & 2) != 0 ? radius : topLeft, (mask & 4) != 0 ? radius : topRight,
                (mask & 8) != 0 ? radius : bottomRight, (mask & 16) != 0 ? radius : bottomLeft);
    }
}
