package com.lorvodex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's tab strip: a Material TabLayout whose tabs are {@link Tab}s, so that callers can name the tab and its
 * listener through this class.
 */
public class XYTabLayout extends TabLayout {
    /** A tab of this layout. */
    public static class Tab extends TabLayout.Tab {
        /** The view showing the tab's title: the first TextView of its custom view, else of its own view. */
        public TextView getTextView() {
            TextView text = getCustomView() == null ? null : firstText(getCustomView());
            return text != null ? text : firstText(view);
        }

        private static TextView firstText(View view) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView text = firstText(group.getChildAt(i));
                    if (text != null) {
                        return text;
                    }
                }
            }
            return null;
        }
    }

    /** Told when a tab is selected, unselected or selected again. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** The same listener under the name some callers implement. */
    public interface Listener extends OnTabSelectedListener {
    }

    private final Map<OnTabSelectedListener, TabLayout.OnTabSelectedListener> adapters = new HashMap<>();

    public XYTabLayout(Context context) {
        super(context);
    }

    public XYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XYTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void addOnTabSelectedListener(final OnTabSelectedListener listener) {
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

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        TabLayout.OnTabSelectedListener adapter = adapters.remove(listener);
        if (adapter != null) {
            removeOnTabSelectedListener(adapter);
        }
    }
}
