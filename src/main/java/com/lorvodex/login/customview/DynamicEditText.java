package com.lorvodex.login.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A field that takes several answers at once, one a line (or split by commas); its data list holds
 * each answer, trimmed, without the empty ones.
 */
public class DynamicEditText extends AppCompatEditText {

    public DynamicEditText(Context context) {
        super(context);
    }

    public DynamicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<String> getDataList() {
        List<String> answers = new ArrayList<>();
        for (String answer : String.valueOf(getText()).split("[\\n,，]")) {
            if (!answer.trim().isEmpty()) {
                answers.add(answer.trim());
            }
        }
        return answers;
    }
}
