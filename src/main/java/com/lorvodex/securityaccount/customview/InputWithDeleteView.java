package com.lorvodex.securityaccount.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-line input of the account security pages with a delete control that clears it. The control shows while
 * there is text and the delete function is on. With a finish listener, each edit reports whether the input is
 * complete: as long as the maximum length when one is set, else not empty.
 */
public class InputWithDeleteView extends LinearLayout {

    /** Told after each edit whether the input is complete. */
    public interface InputFinishListener {
        void onInputFinish(boolean finish);
    }

    private final EditText inputView;
    private final TextView deleteView;
    private boolean enableDeleteFunc = true;
    private int maxLength;
    private InputFinishListener inputFinishListener;

    public InputWithDeleteView(Context context) {
        this(context, null);
    }

    public InputWithDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setBackground(null);
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        deleteView = new TextView(context);
        deleteView.setText("\u00d7");
        deleteView.setTextSize(18f);
        deleteView.setPadding(24, 0, 24, 0);
        deleteView.setVisibility(GONE);
        deleteView.setOnClickListener(v -> clearInput());
        addView(deleteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteView.setVisibility(enableDeleteFunc && s.length() > 0 ? VISIBLE : GONE);
                if (inputFinishListener != null) {
                    inputFinishListener.onInputFinish(maxLength > 0 ? s.length() >= maxLength : s.length() > 0);
                }
            }
        });
    }

    public EditText getInputView() {
        return inputView;
    }

    public String getInputString() {
        return inputView.getText().toString();
    }

    public void setContent(String content) {
        inputView.setText(content);
    }

    public void clearInput() {
        inputView.setText("");
    }

    public void setHintText(String hint) {
        inputView.setHint(hint);
    }

    public void setTextWatcher(TextWatcher watcher) {
        inputView.addTextChangedListener(watcher);
    }

    public void setPasswordInputMode() {
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setNumberInputMode() {
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setInputMaxLength(int length) {
        maxLength = length;
        inputView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    public void setEnableDeleteFunc(boolean enable) {
        enableDeleteFunc = enable;
        deleteView.setVisibility(enable && inputView.length() > 0 ? VISIBLE : GONE);
    }

    public void setInputFinishListener(InputFinishListener listener) {
        inputFinishListener = listener;
    }
}
