/*
 * Lays out a horizontal row: an EditText that takes all spare width, then a × button after it. The
 * text watcher and setClearEnabled use the same rule for the button: it shows only while clearing
 * is enabled and the field is not empty. Callers reach the field itself through getEditText for
 * anything the few pass-through setters do not cover.
 */
package com.lorvodex.matrix.profile.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-line text field with a clear button at its end; the button shows while there is text (unless turned off)
 * and empties the field.
 */
public class ClearableEditText extends LinearLayout {
    private final EditText editText;
    private final TextView clearButton;
    private boolean clearEnabled = true;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // Width 0 with weight 1 lets the field fill whatever the button leaves, so text cannot
        // push the button out of the row.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new TextView(context);
        clearButton.setText("\u00d7");
        clearButton.setVisibility(View.GONE);
        // Setting empty text fires afterTextChanged, which then hides the button.
        clearButton.setOnClickListener(v -> editText.setText(""));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(clearEnabled && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /** Turns the clear button off (or back on, while there is text). */
    public void setClearEnabled(boolean enabled) {
        clearEnabled = enabled;
        // The rule is applied here too because the watcher runs only on a text change. Turning
        // clearing back on while the field holds text shows the button at once.
        clearButton.setVisibility(enabled && editText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setHintText(int resId) {
        editText.setHint(resId);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }
}
