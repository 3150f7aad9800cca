/*
 * A single-line text view that switches to a smaller text size when its text does not fit in the
 * width between its paddings. Every constructor reads the smaller size once from a styled
 * attribute. The fit check runs after setAutoSizeText and whenever the view's width changes.
 */
package com.lorvodex.matrix.v2.profile.newpage.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;


public final class NickNameTextView extends AppCompatTextView {
    /**
     * Size in pixels used once the text overflows. It is 14sp when the attribute is absent.
     */
    public float smallerTextSize;

    public NickNameTextView(Context context) {
        super(context);
        applyAttributes(context, null, 0);
    }

    /**
     * Use this instead of setText to get the fit check, because plain setText on this class does
     * not run it.
     */
    public final void setAutoSizeText(CharSequence charSequence) {
        setText(charSequence);
        fitTextToWidth();
    }

    public NickNameTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(context, attributeSet, 0);
    }

    public NickNameTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyAttributes(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldw is the old width and w the new one. The text is refitted only when the width
        // actually changed.
        if (oldw != w) {
            fitTextToWidth();
        }
    }

    /**
     * Null or empty text is left alone. The available width is the view width minus both paddings.
     * For example, a 300 px view with 12 px padding on each side leaves 276 px, so text that
     * measures over 276 px switches to the smaller size. Before the first layout the width is 0,
     * so any non-empty text counts as too wide.
     */
    public final void fitTextToWidth() {
        CharSequence text = getText();
        if (!(text == null || text.length() == 0)) {
            int width = getWidth() - getPaddingLeft();
            int paddingRight = getPaddingRight();
            TextPaint paint = getPaint();
            // Switches to the smaller text size when the text is wider than the content area.
            if (paint.measureText(text, 0, text.length()) > ((float) (width - paddingRight))) {
                TextPaint paint2 = getPaint();
                paint2.setTextSize(this.smallerTextSize);
                // Setting the same text again makes the view lay out with the size just put on the
                // paint.
                setText(text);
                return;
            }
            setText(text);
        }
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.lorvodex.matrix.R.styleable.NickNameTextView, defStyleAttr, 0);
        int smallerSizeIndex = com.lorvodex.matrix.R.styleable.NickNameTextView_textSize_smaller;
        Resources system = Resources.getSystem();
        // The fallback converts 14sp using the system display metrics, not the metrics of this
        // context.
        this.smallerTextSize = obtainStyledAttributes.getDimension(smallerSizeIndex, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, system.getDisplayMetrics()));
        obtainStyledAttributes.recycle();
        // Single-line display matches the width check, which measures the whole text as one run.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setMaxLines(1);
    }
}
