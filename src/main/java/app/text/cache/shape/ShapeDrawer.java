/*
 * Lets callers paint a shape into a left, top, right, bottom box on a canvas.
 */
package app.text.cache.shape;

import android.graphics.Canvas;

public interface ShapeDrawer {

    void draw(Canvas canvas, int left, int top, int right, int bottom, int offset);

}
