package com.lorvodex.matrix.store.view.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import com.lorvodex.widgets.TypedTabLayout;

/**
 * The store page's category tab strip, shown instead of the plain tab strip when the store tab layout is switched
 * on. Its tabs are {@link Tab}s and it tells {@link Listener}s about them.
 */
public class StoreTabLayout extends TypedTabLayout<StoreTabLayout.Tab, StoreTabLayout.Listener> {
    /** A tab of the store's strip. */
    public static class Tab extends TabLayout.Tab {
    }

    /** Told when a store tab is selected, unselected or selected again. */
    public interface Listener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public StoreTabLayout(Context context) {
        super(context);
    }

    public StoreTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Tab createTab() {
        return new Tab();
    }

    /** Adds the listener once; adding it again replaces the earlier registration. */
    public void addOnTabSelectedListener(Listener listener) {
        removeOnTabSelectedListener(listener);
        addTypedListener(listener, listener::onTabSelected, listener::onTabUnselected, listener::onTabReselected);
    }

    public void removeOnTabSelectedListener(Listener listener) {
        removeTypedListener(listener);
    }
}
