/*
 * Provides a toolbar view that inflates its layout into itself and swallows clicks with a no-op
 * handler. Both constructors run setupView, so either creation path ends in the same view tree.
 */
package com.lorvodex.recover.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorvodex.login.R;

import app.utils.view.ViewUtils2;

public final class SearchToolBarView extends FrameLayout {

    public final void setupView() {
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.login_view_search_toolbar, this);
        // Clicks on the toolbar are consumed without any action.
        ViewUtils2.setOnClick(this, NoOpConsumer.INSTANCE);
    }

    public SearchToolBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupView();
    }

    public SearchToolBarView(Context context) {
        super(context);
        setupView();
    }
}
