package com.lorvodex.matrix.store.view.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * The store page's category tab strip, shown instead of the plain tab strip when the store tab layout is switched
 * on. Its tabs are {@link Tab}s and it tells {@link Listener}s about them.
 */
public class StoreTabLayout extends TabLayout {
    /** A tab of the store's strip. */
    public static class Tab extends TabLayout.Tab {
    }

    /** Told when a store tab is selected, unselected or selected again. */
    public interface Listener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final Map<Listener, TabLayout.OnTabSelectedListener> adapters = new HashMap<>();

    public StoreTabLayout(Context context) {
        super(context);
    }

    public StoreTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return false;
    }

    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /** Adds the listener once; adding it again replaces the earlier registration. */
    public void addOnTabSelectedListener(final Listener listener) {
        removeOnTabSelectedListener(listener);
        TabLayout.OnTabSelectedListener adapter = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        };
        adapters.put(listener, adapter);
        addOnTabSelectedListener(adapter);
    }

    public void removeOnTabSelectedListener(Listener listener) {
        TabLayout.OnTabSelectedListener adapter = adapters.remove(listener);
        if (adapter != null) {
            removeOnTabSelectedListener(adapter);
        }
    }
}
