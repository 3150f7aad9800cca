/*
 * Draws a drawable as a square inline icon centred on the text's middle line. getSize asks
 * RedViewUserNameView.spacingHelper for an icon size and leading spacing and stores them in fields
 * that getDrawable and draw read later, so drawing uses the latest measurement; both are 0 before
 * getSize runs.
 */
package app.ui.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.lorvodex.redview.RedViewUserNameView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class IconImageSpan extends ImageSpan {
    public int iconSize;
    public int spacing;

    public IconImageSpan(Drawable drawable) {
        // A null drawable fails here with a NullPointerException from Intrinsics.throwNpe.
        super(requireDrawable(drawable));
    }

    private static Drawable requireDrawable(Drawable drawable) {
        if (drawable != null) {
            return drawable;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(paint, "paint");
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Center the icon vertically on the text's middle line
        int textCenterOffset = (fontMetricsInt.descent + fontMetricsInt.ascent) / 2;
        // getDrawable just set square bounds of iconSize, so bottom is the icon height. With
        // ascent -30, descent 8, y 100 and iconSize 20, the top lands at 100 - 11 - 10 = 79.
        int halfIconHeight = drawable.getBounds().bottom / 2;
        int left = (int) (x + ((float) this.spacing));
        // Saving and restoring keeps the translation from shifting later drawing on the canvas.
        canvas.save();
        canvas.translate((float) left, (float) ((y + textCenterOffset) - halfIconHeight));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        drawable.setBounds(0, 0, this.iconSize, this.iconSize);
        Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
        return drawable;
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkParameterIsNotNull(paint, "paint");
        Intrinsics.checkParameterIsNotNull(text, "text");
        int halfDescent = paint.getFontMetricsInt().descent / 2;
        Pair<Integer, Integer> computeSpacing = RedViewUserNameView.spacingHelper.computeSpacing(paint);
        this.iconSize = computeSpacing.getFirst().intValue();
        this.spacing = computeSpacing.getSecond().intValue();
        // The width adds half the descent as trailing room, e.g. 20 + 4 + 8/2 = 28 pixels.
        return this.iconSize + this.spacing + halfDescent;
    }
}
