/*
 * Fills the given rectangle with one solid, anti-aliased colour and ignores offset.
 */
package app.text.cache.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 绘制纯颜色背景
 */
public class ColorRectDrawer implements ShapeDrawer {

    public final Paint paint = new Paint();

    /**
     * The Integer is unboxed for setColor, so a null colour throws NullPointerException.
     */
    public ColorRectDrawer(Integer color) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, int offset) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
