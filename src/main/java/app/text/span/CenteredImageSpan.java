/*
 * Image span that draws its drawable vertically centred on the text line instead of on the
 * baseline. Only `draw` is overridden, so the width reported to layout comes from `ImageSpan`'s
 * own sizing. The drawable's current bounds are used as they are, so its height must already be
 * set before drawing.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 让图片和文字垂直居中对齐
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
        new Rect();
    }

    public CenteredImageSpan(Drawable b) {
        super(b);
        new Rect();
    }

    public CenteredImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
        new Rect();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start ,
                     int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the text box (baseline plus ascent and descent, halved) minus half the
        // drawable height. Example: y=100, ascent=-40, descent=10 gives (110+60)/2=85; a drawable
        // with bottom 30 starts at 70 and spans 70..100, centred on 85.
        int transY = (y + fm.descent + y + fm.ascent)/2 - b.getBounds().bottom/2;

        // Save and restore keep the translation from shifting whatever the canvas draws next.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();


    }

}
