package com.lorvodex.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A Material TabLayout whose tabs are all T's (made by {@link #createTab}, never pooled) and whose listeners of type L
 * are told about them through an adapter kept per listener.
 */
@SuppressWarnings("unchecked")
public abstract class TypedTabLayout<T extends TabLayout.Tab, L> extends TabLayout {
    private final Map<L, TabLayout.OnTabSelectedListener> adapters = new HashMap<>();

    public TypedTabLayout(Context context) {
        super(context);
    }

    public TypedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract T createTab();

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return createTab();
    }

    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return false;
    }

    @Override
    public T newTab() {
        return (T) super.newTab();
    }

    @Override
    public T getTabAt(int index) {
        return (T) super.getTabAt(index);
    }

    /** Registers an adapter handing each tab event, as a T, to the listener's callbacks. */
    protected final void addTypedListener(L listener, Consumer<T> selected, Consumer<T> unselected,
            Consumer<T> reselected) {
        TabLayout.OnTabSelectedListener adapter = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selected.accept((T) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                unselected.accept((T) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                reselected.accept((T) tab);
            }
        };
        TabLayout.OnTabSelectedListener previous = adapters.put(listener, adapter);
        if (previous != null) {
            removeOnTabSelectedListener(previous);
        }
        addOnTabSelectedListener(adapter);
    }

    protected final void removeTypedListener(L listener) {
        TabLayout.OnTabSelectedListener adapter = adapters.remove(listener);
        if (adapter != null) {
            removeOnTabSelectedListener(adapter);
        }
    }
}
