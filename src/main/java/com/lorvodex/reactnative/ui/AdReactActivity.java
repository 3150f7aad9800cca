/*
 * Shows a React Native page as a full-screen screen with a transparent root, on top of
 * XhsReactActivity. Views are looked up through a lazily created id-to-view map. Both loading and
 * page-not-found clear the root FrameLayout. A missing page is reported to RnTracker and closes
 * the activity, and a completed load posts an "rn_ad_page_show" event through ServiceRegistry.
 */
package com.lorvodex.reactnative.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lorvodex.android.xhscomm.event.Event;
import com.lorvodex.reactnative.R;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import comm.event.ServiceRegistry;
import app.rn.track.RnTracker;

public final class AdReactActivity extends XhsReactActivity {
    /**
     * Null until the first _$_findCachedViewById call creates it.
     */
    public HashMap viewCache5;

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache5;
        if (cache != null) {
            cache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache5 == null) {
            this.viewCache5 = new HashMap();
        }
        // The int id is boxed as the key. A null result from findViewById is stored, but get then
        // returns null again, so the next call repeats the lookup.
        View view = (View) this.viewCache5.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache5.put(id, view);
        }
        return view;
    }

    @Override
    public void showLoadingView() {
        ((FrameLayout) this._$_findCachedViewById(R.id.rootView)).removeAllViews();
    }

    @Override
    public void onPageNotFound(String businessUrl, String bundleType, boolean isBusinessBundle, String throwableMsg) {
        // Once the activity is destroyed, a late call neither touches views, reports nor finishes.
        if (!this.isDestroyed()) {
            ((FrameLayout) this._$_findCachedViewById(R.id.rootView)).removeAllViews();
            RnTracker tracker = RnTracker.INSTANCE;
            // Null url and type become empty strings before reporting; throwableMsg is passed on
            // as given, null included.
            if (businessUrl == null) {
                businessUrl = "";
            }

            if (bundleType == null) {
                bundleType = "";
            }

            tracker.reportPageNotFound(businessUrl, bundleType, isBusinessBundle, throwableMsg);
            this.finish();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Added before super.onCreate runs.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ((FrameLayout) this._$_findCachedViewById(R.id.rootView)).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        // Posted only after the base class has handled completion.
        ServiceRegistry.post(new Event("rn_ad_page_show"));
    }
}
