/*
 * A text view that records, after each layout pass, whether its text is cut off with an ellipsis,
 * and reports that state to every registered listener. The flag is recomputed from scratch inside
 * layout, so isEllipsized reflects the most recent layout.
 */
package com.lorvodex.tags.library.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取ellipsis状态
 */
public class EllipsisTextView extends AppCompatTextView {
    public boolean ellipsized;

    public final List<OnEllipsisChangeListener> listeners = new ArrayList<>();

    public interface OnEllipsisChangeListener {
        void onEllipsisChanged(boolean ellipsized);
    }

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isEllipsized() {
        return ellipsized;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // The flag is reset first, so a missing layout or zero lines reads as not ellipsized.
        ellipsized = false;
        Layout layout = getLayout();
        if (layout != null) {
            final int lines = layout.getLineCount();
            if (lines > 0) {
                // Only the last line is checked; a getEllipsisCount above 0 means some of its
                // characters are hidden behind the ellipsis.
                ellipsized = layout.getEllipsisCount(lines - 1) > 0;
            }
        }
        // Listeners are called on every layout, even when the value has not changed.
        for (final OnEllipsisChangeListener listener : listeners) {
            listener.onEllipsisChanged(ellipsized);
        }
    }
}
