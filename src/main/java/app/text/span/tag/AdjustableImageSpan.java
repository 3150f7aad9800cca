/*
 * Image span whose drawable is scaled to the font's line height and centred on the text.
 * `resizeDrawable` sets a square drawable of side (descent - ascent) times `scale`. `draw` centres
 * that square on the text, raises it by half its extra height over the text, and with `autoOffset`
 * nudges it left. `getSize` reserves `scale` times `offsetRatio` line heights of width, so the
 * drawable can overlap neighbouring text slightly.
 */
package app.text.span.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class AdjustableImageSpan extends ImageSpan {
    /**
     * Multiplier of the text height used for the drawable side; the constructor argument replaces
     * the 1.2 default.
     */
    public float scale;
    /**
     * Fraction of the scaled height kept as advance width and used for the left nudge; 0.95 unless
     * the five-argument constructor sets it.
     */
    public float offsetRatio;

    /**
     * Set to true by the constructor; when false, `draw` places the drawable at x with no
     * horizontal shift.
     */
    public boolean autoOffset;

    public AdjustableImageSpan(Context context, int resourceId, int verticalAlignment, float scale) {
        super(context, resourceId, verticalAlignment);
        this.scale = 1.2F;
        this.offsetRatio = 0.95F;
        this.scale = scale;
        autoOffset = true;
    }

    public AdjustableImageSpan(Context context, int resourceId, int verticalAlignment, float scale, float offsetRatio) {
        this(context, resourceId, verticalAlignment, scale);
        this.offsetRatio = offsetRatio;
    }

    /**
     * With a null paint the drawable keeps whatever bounds it already had.
     */
    public final Drawable resizeDrawable(Paint paint) {
        Drawable drawable = super.getDrawable();

        if (paint != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Example: ascent -40 and descent 10 give l=50; at scale 1.2 the bounds become 60x60.
            float l = (float) (fontMetrics.descent - fontMetrics.ascent);
            drawable.setBounds(0, 0, (int) (l * scale), (int) (l * scale));
        }

        return drawable;
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // `paint` is dereferenced below even though `resizeDrawable` tolerates null, so a null
        // paint throws here.
        Drawable d = resizeDrawable(paint);

        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        int transY = (y + fm.descent + y + fm.ascent) / 2 - (d.getBounds().bottom - d.getBounds().top) / 2;
        int bH = d.getBounds().bottom - d.getBounds().top;
        int tH = fm.descent - fm.ascent;

        // For a drawable taller than the text it also moves up by half the difference. Example:
        // y=100, ascent -40, descent 10, 60px drawable: centre 85, minus 30 gives 55, minus
        // (60-50)/2 gives 50.
        transY -= (bH - tH) / 2;
        float transX = x;

        if (autoOffset) {
            // Shifts left by the width not reserved by `getSize`. Example: tH=50, scale 1.2, ratio
            // 0.95 gives x - 3.
            transX = x + tH * scale * (offsetRatio - 1);
        }

        canvas.translate(transX, transY);
        d.draw(canvas);
        canvas.restore();
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: 50 * (1.2 * 0.95) = 57px of advance for a 60px drawable. The `fm` argument is
        // left untouched, so line height is not enlarged for the image.
        return (int) ((paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent) * (scale * offsetRatio));
    }
}
