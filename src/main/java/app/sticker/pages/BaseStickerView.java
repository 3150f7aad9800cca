package app.sticker.pages;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * View behind one sticker on the editing canvas. The sticker's model draws the view's bitmap on
 * its layer with the model's matrix, and tells the view after each draw where the sticker now
 * lies.
 * <p>
 * A refresh marks the view; the model's next draw sees the mark ({@link #isLastRefresh()}) and
 * calls {@link #onRelease()}, which clears it.
 */
public abstract class BaseStickerView extends LinearLayout {
    private boolean lastRefresh;

    public BaseStickerView(Context context) {
        super(context);
    }

    /**
     * The bitmap the model draws for this sticker.
     */
    public abstract Bitmap getValidBitmap();

    /**
     * Called after each draw with the left and right edges the model's matrix now maps the
     * sticker to. Views that keep themselves inside the canvas margins override it.
     */
    public void onMove(float newLeft, float newRight) {
    }

    public boolean isLastRefresh() {
        return lastRefresh;
    }

    public void setLastRefresh(boolean lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    /**
     * Asks for a redraw: the view and the layer that holds it are invalidated.
     */
    public void refresh() {
        lastRefresh = true;
        invalidate();
        ViewParent parent = getParent();
        if (parent instanceof View) {
            ((View) parent).invalidate();
        }
    }

    /**
     * Ends a refresh once the model has drawn it.
     */
    public void onRelease() {
        lastRefresh = false;
    }
}
