/*
 * Wraps an EditText in a FrameLayout with a delete button and a left label that starts hidden. The
 * delete button appears only while there is text and empties the field when tapped. initView, run
 * from the constructor, inflates the layout into this view and wires up a ClearTextWatcher. The
 * watcher toggles the button on every edit and forwards each change to the optional
 * TextChangedListener. Most setters pass straight through to the inner EditText.
 */
package com.lorvodex.tags.library.capacommon.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvodex.tags.library.R;

public class ClearableEditText extends FrameLayout {
    public EditText editText;
    public ImageView deleteButton;
    public TextView leftTextView;
    /**
     * Only one listener is held: setting a new one replaces it, and null stops forwarding.
     */
    public TextChangedListener textChangedListener;
    public View.OnClickListener clearClickListener;

    public interface TextChangedListener {
        void onTextChanged(CharSequence text, int start, int before, int count);
    }

    public final void initView() {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.tags_view_clearable_edittext, this);
        this.editText = (EditText) findViewById(R.id.text);
        this.deleteButton = (ImageView) findViewById(R.id.btn_delete);
        this.leftTextView = (TextView) findViewById(R.id.text_1);
        this.leftTextView.setVisibility(View.GONE);
        this.editText.addTextChangedListener(new ClearTextWatcher());
        this.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ClearableEditText.this.clearClickListener != null) {
                    ClearableEditText.this.clearClickListener.onClick(view);
                }
                ClearableEditText.this.editText.setText("");
            }
        });
        this.deleteButton.setVisibility(View.GONE);
    }

    @Override
    public int getAutofillType() {
        // From Android O on, this reports no autofill type, so the framework does not offer
        // autofill for this field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.AUTOFILL_TYPE_NONE : super.getAutofillType();
    }

    public EditText getEditText() {
        return this.editText;
    }

    public EditText getEditTextView() {
        return this.editText;
    }

    public TextView getLeftTextView() {
        return this.leftTextView;
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    public void setHintText(int resId) {
        this.editText.setHint(resId);
    }

    public void setImeOptions(int imeOptions) {
        this.editText.setImeOptions(imeOptions);
    }

    public void setOnClearTextListener(View.OnClickListener onClickListener) {
        this.clearClickListener = onClickListener;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        this.editText.setOnEditorActionListener(onEditorActionListener);
    }

    public void setOnTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public void setSelection(int index) {
        this.editText.setSelection(index);
    }

    public class ClearTextWatcher implements TextWatcher {
        public ClearTextWatcher() {
        }

        public void afterTextChanged(Editable editable) {
            // Runs after every edit, including programmatic setText, so the button tracks the
            // current length: typing 'a' shows it, and deleting back to empty hides it.
            if (editable.length() > 0) {
                ClearableEditText.this.deleteButton.setVisibility(View.VISIBLE);
            } else {
                ClearableEditText.this.deleteButton.setVisibility(View.GONE);
            }
        }

        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence text, int start, int before, int count) {
            if (ClearableEditText.this.textChangedListener != null) {
                ClearableEditText.this.textChangedListener.onTextChanged(text, start, before, count);
            }
        }
    }

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public void setText(String text) {
        this.editText.setText(text);
        // Moves the cursor to the end, so 'abc' puts it at index 3. Empty or null text skips this
        // step, and null would otherwise throw on length().
        if (!TextUtils.isEmpty(text)) {
            this.editText.setSelection(text.length());
        }
    }

    public void setHintText(String hint) {
        this.editText.setHint(hint);
    }
}
