/*
 * Clickable text span that draws its range in a stored color and size, in fake bold with no
 * underline, and hands clicks to an optional listener.
 */
package app.profile.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.theme.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ColorClickableSpan extends ClickableSpan {
    /**
     * Left public and mutable, so the listener can be replaced or cleared after the span is
     * attached. While it is null, clicks do nothing.
     */
    public View.OnClickListener clickListener;
    public final int color;
    public final float textSize;

    public ColorClickableSpan(Context context, View.OnClickListener onClickListener, int color, float textSize) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.clickListener = onClickListener;
        this.color = color;
        this.textSize = textSize;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "widget");
        View.OnClickListener onClickListener = this.clickListener;
        if (onClickListener != null) {
            if (onClickListener != null) {
                onClickListener.onClick(view);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkParameterIsNotNull(textPaint, "ds");
        // The stored color is passed through ColorUtils.getColor on every draw update.
        textPaint.setColor(ColorUtils.getColor(this.color));
        // The size applies to this span's range only and overrides the surrounding text. Bold is
        // faked by the paint rather than taken from a bold typeface.
        textPaint.setTextSize(this.textSize);
        textPaint.setFakeBoldText(true);
        textPaint.setUnderlineText(false);
    }
}
