/*
 * Builds its two children in code: a centred label over the whole frame, then a spinner added
 * after it so the spinner is drawn on top. showLoading and hideLoading swap their visibility and
 * the button's clickability together. isLoading reads the state back from the spinner rather than
 * keeping a flag.
 */
package com.lorvodex.login.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A button that can show a spinner in place of its label (android:text in a layout) while its action runs; it takes
 * no clicks meanwhile.
 */
public class LoadingButton extends FrameLayout {
    private final TextView label;
    private final ProgressBar progress;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        if (attrs != null) {
            // A one-entry attribute array, so the text is read at index 0. getText gives null when
            // the layout sets no text, which leaves the label empty, and the array is recycled
            // once read.
            TypedArray given = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
            label.setText(given.getText(0));
            given.recycle();
        }
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public CharSequence getText() {
        return label.getText();
    }

    public void showLoading() {
        // INVISIBLE rather than GONE keeps the label measured, so the button keeps its size while
        // the spinner shows.
        label.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
        setClickable(false);
    }

    public void hideLoading() {
        progress.setVisibility(View.GONE);
        label.setVisibility(View.VISIBLE);
        setClickable(true);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }

    public boolean isLoading() {
        return progress.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        label.setEnabled(enabled);
    }
}
