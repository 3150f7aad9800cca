package com.lorvodex.trackview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The spinner of the tracking detail view: shown while a keyword search highlights its matches.
 */
public class TrackerLoadingView extends ProgressBar {

    public TrackerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return getVisibility() == View.VISIBLE;
    }

    public void startLoading() {
        setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        setVisibility(View.GONE);
    }
}
