/*
 * TabLayout that remembers which tab was selected across removeAllTabs. The position is saved just
 * before the tabs are cleared. While the superclass reports no selection (-1),
 * getSelectedTabPosition returns that saved position instead. reselectTab later selects that
 * position again, wrapped in the caller's before and after callbacks.
 */
package com.lorvodex.redview.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * 一个可以保存上次选中状态的tablayout
 */
public final class RetainableTabLayout extends CustomWidthTabLayout {

    public interface TabSelectCallback {
        void onBeforeReselect();

        void onAfterReselect();
    }

    public RetainableTabLayout(Context context) {
        this(context, null, 0);
    }

    public RetainableTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RetainableTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * -1 until the first removeAllTabs, then the position that was selected at that moment.
     */
    public int lastSelectedPosition = -1;

    public final void reselectTab(final TabSelectCallback callback) {
        // Deferred with post, so tabs added before the runnable runs already exist when the
        // position is looked up.
        post((Runnable)(new Runnable() {
            @Override
            public final void run() {
                TabLayout.Tab lastTab = RetainableTabLayout.this.getTabAt(RetainableTabLayout.this.getSelectedTabPosition());
                callback.onBeforeReselect();
                // getTabAt gives null when the position is out of range, e.g. fewer tabs now than
                // before; then nothing is selected, but both callbacks still run.
                if (null != lastTab) {
                    lastTab.select();
                }
                callback.onAfterReselect();
            }
        }));
    }

    @Override
    public int getSelectedTabPosition() {
        int position = super.getSelectedTabPosition();
        return position == -1 ? this.lastSelectedPosition : position;
    }

    @Override
    public void removeAllTabs() {
        this.lastSelectedPosition = this.getSelectedTabPosition();
        super.removeAllTabs();
    }
}
