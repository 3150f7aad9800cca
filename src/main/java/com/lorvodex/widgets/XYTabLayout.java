package com.lorvodex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.utils.view.ViewUtils2;
import kotlin.sequences.SequencesKt;

/**
 * The app's tab strip: a Material TabLayout whose tabs are {@link Tab}s, so that callers can name the tab and its
 * listener through this class.
 */
public class XYTabLayout extends TypedTabLayout<XYTabLayout.Tab, XYTabLayout.OnTabSelectedListener> {
    /** A tab of this layout. */
    public static class Tab extends TabLayout.Tab {
        /** The view showing the tab's title: the first TextView of its custom view, else of its own view. */
        public TextView getTextView() {
            TextView text = getCustomView() == null ? null : firstText(getCustomView());
            return text != null ? text : firstText(view);
        }

        private static TextView firstText(View view) {
            for (View each : SequencesKt.asIterable(ViewUtils2.getAllViews(view))) {
                if (each instanceof TextView) {
                    return (TextView) each;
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

    public XYTabLayout(Context context) {
        super(context);
    }

    public XYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Tab createTab() {
        return new Tab();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        addTypedListener(listener, listener::onTabSelected, listener::onTabUnselected, listener::onTabReselected);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        removeTypedListener(listener);
    }
}
