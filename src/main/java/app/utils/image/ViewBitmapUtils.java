package app.utils.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws a view, such as one inflated off-screen, into a bitmap. */
public final class ViewBitmapUtils {
    public static final ViewBitmapUtils INSTANCE = new ViewBitmapUtils();

    private ViewBitmapUtils() {
    }

    /**
     * The view at its own size. A view that is not laid out yet ({@code laidOut} false) is first measured to
     * wrap its content and laid out at that size. Null when the view has no size.
     */
    public Bitmap toBitmap(View view, boolean laidOut) {
        if (!laidOut) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** {@link #toBitmap(View, boolean)} where bit 1 of {@code mask} leaves {@code laidOut} at its default, false. */
    public static Bitmap toBitmap(ViewBitmapUtils utils, View view, boolean laidOut, int mask, Object marker) {
        return utils.toBitmap(view, (mask & 2) == 0 && laidOut);
    }
}
