package com.lorvodex.matrix.v2.profile.newpage.widgets;

import com.lorvodex.foundation.framework.v2.XhsFragment;

/**
 * An XhsFragment that is one page of a pager: it is told when it comes into view and when it leaves
 * it (onPageShown and onVisibleToUser are one hook, as are onPageHidden and onInvisibleToUser).
 */
public class XhsFragmentInPager extends XhsFragment {
    private boolean shown;

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    public void onVisibleToUser() {
        onPageShown();
    }

    public void onInvisibleToUser() {
        onPageHidden();
    }

    public final boolean isPageShown() {
        return shown;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchShown(true);
        }
    }

    @Override
    public void onPause() {
        dispatchShown(false);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchShown(!hidden);
        }
    }

    private void dispatchShown(boolean visible) {
        if (visible == shown) {
            return;
        }
        shown = visible;
        if (visible) {
            onVisibleToUser();
        } else {
            onInvisibleToUser();
        }
    }
}
