package app.modules.matrix.base.widgets.recyclerview.divider.drawer;

import android.graphics.Canvas;

import app.text.cache.shape.ColorRectDrawer;

/**
 * Draws a list divider as a plain bar of one colour; a subclass can move the bar's bounds by overriding
 * {@link #drawDivider}.
 */
public class DividerDrawer extends ColorRectDrawer {
    public DividerDrawer(int color) {
        super(color);
    }

    @Override
    public final void draw(Canvas canvas, int left, int top, int right, int bottom, int offset) {
        drawDivider(canvas, left, top, right, bottom, offset);
    }

    /** Fills the divider's bounds; offset is the row's index in the list. */
    public void drawDivider(Canvas canvas, int left, int top, int right, int bottom, int offset) {
        super.draw(canvas, left, top, right, bottom, offset);
    }
}
