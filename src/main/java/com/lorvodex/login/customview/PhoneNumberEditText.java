package com.lorvodex.login.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.login.R;
import com.lorvodex.login.utils.KeyboardUtils;

import java.util.HashMap;

import app.core.ui.text.SimpleTextWatcher;

/**
 * A phone number field: the country code ("+86" until another is set), which the user taps to pick
 * another, and the number. The listener hears the tap, and after each edit whether the number is a
 * whole one for its country (KeyboardUtils' rule).
 */
public class PhoneNumberEditText extends LinearLayout {

    /** What the field tells the screen that holds it. */
    public interface OnPhoneInputListener {
        void onCountryCodeClick();

        void onPhoneInputFinish(boolean finished);
    }

    private final TextView countryCodeView;
    private final EditText numberView;
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    private String countryCode = "86";
    private OnPhoneInputListener listener;

    public PhoneNumberEditText(Context context) {
        this(context, null);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        countryCodeView = new TextView(context);
        countryCodeView.setId(R.id.mAreaNumberTextView);
        countryCodeView.setText("+" + countryCode);
        countryCodeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCountryCodeClick();
            }
        });
        numberView = new EditText(context);
        numberView.setId(R.id.mPhoneNumberEditText);
        numberView.setInputType(InputType.TYPE_CLASS_PHONE);
        numberView.setHint(R.string.login_phone_number_hint);
        numberView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                notifyInput();
            }
        });
        addView(countryCodeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(numberView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setListener(OnPhoneInputListener listener) {
        this.listener = listener;
    }

    /** The digits of the number, without the spaces that group them. */
    public String getPhoneNumber() {
        return numberView.getText().toString().replace(" ", "");
    }

    /** The country code without its "+", e.g. "86". */
    public String getPhoneCountryCode() {
        return countryCode;
    }

    public void setCountryPhoneCode(String code) {
        countryCode = code.startsWith("+") ? code.substring(1) : code;
        countryCodeView.setText("+" + countryCode);
        notifyInput();
    }

    /** Puts a number in the field, e.g. one the user used before. */
    public void fillPhoneNumber(String phone) {
        numberView.setText(phone);
        numberView.setSelection(numberView.getText().length());
    }

    /** One of the field's own views by its id (the number is R.id.mPhoneNumberEditText). */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private void notifyInput() {
        if (listener != null) {
            listener.onPhoneInputFinish(KeyboardUtils.isValidPhoneNumber(getPhoneNumber(), countryCode));
        }
    }
}
