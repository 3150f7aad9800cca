package com.lorvodex.matrix.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A live card's tag or data line (e.g. "Live now", "Red packet"): one line of text. */
public class LiveTagDataView extends AppCompatTextView {

    public LiveTagDataView(Context context) {
        super(context);
    }

    public LiveTagDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }
}
