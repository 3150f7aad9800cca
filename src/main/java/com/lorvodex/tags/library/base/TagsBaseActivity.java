/*
 * Base activity for the tag screens. It applies the full-screen tag theme before creation and lets
 * a sliding container finish the activity when slid away. It restyles the status bar on every
 * window focus change. initTopBar looks up the theme's sliding linear layout and then calls
 * initSilding, so the finish listener is registered only after the top bar is set up or a subclass
 * has assigned slidingLayout. It also keeps a lazily created id-to-view cache and tells
 * ActivityLifecycleHelper when it is destroyed.
 */
package com.lorvodex.tags.library.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.lorvodex.tags.library.R;
import com.lorvodex.widgets.SildingFinishLayout;
import com.lorvodex.widgets.SildingFinishLinearLayout;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.util.HashMap;

import app.input.StatusBarHelper;
import app.common.lifecycle.activity.ActivityLifecycleHelper;
import app.core.theme.ThemeUtils;

public class TagsBaseActivity extends BaseActivity {
    public boolean alreadyDarkStatusBar;
    public HashMap _$_findViewCache;
    public SildingFinishLinearLayout slidingLinearLayout;
    public SildingFinishLayout slidingLayout;

    /**
     * Cached views are kept until this runs, even if the content view is replaced.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for id, or looks it up and caches it. A null result is stored too,
     * but get then returns null again, so a missing id is searched anew on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * slidingLayout takes precedence: the linear layout gets the listener only when slidingLayout
     * is null, and with both null nothing is registered.
     */
    public final void initSilding() {
        SildingFinishLayout sildingFinishLayout = this.slidingLayout;
        if (sildingFinishLayout != null) {
            if (sildingFinishLayout != null) {
                sildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

                    @Override
                    public final void onSildingFinish() {
                        TagsBaseActivity.this.finish();
                    }
                });
            }
        } else {
            SildingFinishLinearLayout sildingFinishLinearLayout = this.slidingLinearLayout;
            if (sildingFinishLinearLayout != null && sildingFinishLinearLayout != null) {
                sildingFinishLinearLayout.setOnSildingFinishListener(new SildingFinishLinearLayout.OnSildingFinishListener() {

                    @Override
                    public final void onSildingFinish() {
                        TagsBaseActivity.this.finish();
                    }
                });
            }
        }
    }

    public final void setAlreadyDarkStatusBar(boolean alreadyDarkStatusBar) {
        this.alreadyDarkStatusBar = alreadyDarkStatusBar;
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void initTopBar(CharSequence title) {
        super.initTopBar(title);
        SildingFinishLinearLayout sildingFinishLinearLayout = (SildingFinishLinearLayout) findViewById(com.lorvodex.xhstheme.R.id.xhs_theme_rl_parents_linear);
        this.slidingLinearLayout = sildingFinishLinearLayout;
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDefaultDisplayHomeAsUpEnabled(true);
        }
        initSilding();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The theme has to be set before super.onCreate, because views created from there on take
        // their styling from it.
        setTheme(R.style.TagsPagesTheme_Light_FullScreen);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityLifecycleHelper activityLifecycleHelper = ActivityLifecycleHelper.INSTANCE;
        activityLifecycleHelper.onActivityDestroyed(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The dark argument is true when setAlreadyDarkStatusBar(true) was called or when
        // ThemeUtils.isLightMode reports false.
        StatusBarHelper.INSTANCE.applyStatusBarWithDefaults(this, hasFocus, this.alreadyDarkStatusBar || !ThemeUtils.isLightMode(this), false, true, true);
    }
}
