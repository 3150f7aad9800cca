package com.lorvodex.securityaccount.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import app.core.ui.text.SimpleTextWatcher;
import com.lorvodex.matrix.profile.view.ClearableEditText;

/**
 * A one-line input of the account security pages with a delete control that clears it. With a finish listener,
 * each edit reports whether the input is complete: as long as the maximum length when one is set, else not empty.
 */
public class InputWithDeleteView extends ClearableEditText {

    /** Told after each edit whether the input is complete. */
    public interface InputFinishListener {
        void onInputFinish(boolean finish);
    }

    private int maxLength;
    private InputFinishListener inputFinishListener;

    public InputWithDeleteView(Context context) {
        this(context, null);
    }

    public InputWithDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getEditText().setBackground(null);
        getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (inputFinishListener != null) {
                    inputFinishListener.onInputFinish(maxLength > 0 ? s.length() >= maxLength : s.length() > 0);
                }
            }
        });
    }

    public EditText getInputView() {
        return getEditText();
    }

    public String getInputString() {
        return getEditText().getText().toString();
    }

    public void setContent(String content) {
        getEditText().setText(content);
    }

    public void clearInput() {
        getEditText().setText("");
    }

    public void setHintText(String hint) {
        getEditText().setHint(hint);
    }

    public void setTextWatcher(TextWatcher watcher) {
        getEditText().addTextChangedListener(watcher);
    }

    public void setPasswordInputMode() {
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setNumberInputMode() {
        getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setInputMaxLength(int length) {
        maxLength = length;
        getEditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    public void setEnableDeleteFunc(boolean enable) {
        setClearEnabled(enable);
    }

    public void setInputFinishListener(InputFinishListener listener) {
        inputFinishListener = listener;
    }
}
