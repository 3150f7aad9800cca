/*
 * A click handler that forwards every click to the retry listener it was given; that listener must
 * be non-null, since it is called without a check.
 */
package com.lorvodex.tags.library.widget;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final NetErrorView.RetryListener listener;

    public RetryClickListener(NetErrorView.RetryListener retryListener) {
        this.listener = retryListener;
    }

    public final void onClick(View view) {
        this.listener.onRetry();
    }
}
