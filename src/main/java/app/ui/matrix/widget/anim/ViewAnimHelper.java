package app.ui.matrix.widget.anim;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens the area a small view answers taps in.
 */
public final class ViewAnimHelper {

    private ViewAnimHelper() {
    }

    /**
     * Lets taps up to extraDp outside each edge of view reach it, through a TouchDelegate on its
     * parent, set once the parent has laid view out. A parent holds one delegate, so the last
     * call among its children wins.
     */
    public static void expandTouchArea(final View view, final float extraDp) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                int extra = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, extraDp,
                        view.getResources().getDisplayMetrics());
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.inset(-extra, -extra);
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
