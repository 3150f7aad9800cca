/*
 * Image span that sizes its drawable to a square as tall as the font's ascent and centres it on
 * the text. The width it reports covers the full ascent-to-descent height, and `draw` shifts the
 * image right by half the descent. Example: ascent -40 and descent 10 give a 40px image in a 50px
 * slot, starting 5px in, so the space is split evenly.
 */
package app.text.span.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class FixedSizeImageSpan extends ImageSpan {

    public FixedSizeImageSpan(Context context, int imageId, int verticalAlignment) {
        super(context, imageId, verticalAlignment);
    }

    /**
     * Square side equals the ascent height; a null paint leaves the bounds unchanged.
     */
    public final Drawable resizeDrawable(Paint p) {
        Drawable d = super.getDrawable();
        if (p != null) {
            int len = -p.getFontMetricsInt().ascent;
            d.setBounds(0, 0, len, len);
        }
        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = resizeDrawable(paint);

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text box minus half the drawable height, as in `CenteredImageSpan`.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

        // shift right by half the descent
        int transX = (int) (x + fm.descent / 2);

        canvas.save();
        canvas.translate(transX, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        // The `fm` argument is not modified, so the span never changes line metrics.
        return paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent;
    }
}
