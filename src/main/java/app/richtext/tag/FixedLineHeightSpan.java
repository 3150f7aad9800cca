/*
 * Forces a line's ascent-to-descent height to a fixed pixel value, scaling descent by the same
 * ratio.
 */
package app.richtext.tag;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import kotlin.math.MathKt;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public int height;

    public FixedLineHeightSpan(int height) {
        this.height = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v,
                             Paint.FontMetricsInt fm) {
        if (fm == null) {
            return;
        }
        int origin = fm.descent - fm.ascent;
        if (origin < 0) {
            return;
        }

        // Example: ascent -30, descent 10 and height 20 give ratio 0.5, so descent becomes 5 and
        // ascent -15, a total of 20.
        final float ratio = height * 1f / origin;
        fm.descent = MathKt.roundToInt(fm.descent * ratio);
        fm.ascent = fm.descent - height;
    }
}
