package com.lorvodex.matrix.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.store.IndexStoreFragmentV2;
import com.lorvodex.matrix.v2.store.entities.StoreBubble;
import com.lorvodex.matrix.v2.trend.fragment.TrendFragment;
import com.lorvodex.matrix.v2.trend.guide.TrendTipGuideDialog;

import app.account.AccountManager;
import app.core.matrix.base.utils.LoginGuard;
import app.matrix.trend.guide.tip.TipGuideController;
import app.matrix.trend.guide.tip.TrendTipGuideBuilder;
import app.profile.ProfilePageFragment;
import app.storage.KeyValueStore;
import app.tags.prefs.PageGuideUtils;
import disk.cache.manage.DiskCacheMonitor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import matrix.index.store.IndexStoreBuilder;
import matrix.index.store.model.FeedItem;
import update.manager.UpdateManager;

/**
 * The launcher: the home tabs (the trend feed, the store tab, the user's own profile) over one content slot.
 * Selecting a tab shows its page in the slot; signed out, the Me tab leads to sign-in. It is the store page's host: the
 * bubble a store page delivers shows its content over the page.
 */
public class HomeActivity extends XhsActivity implements IndexStoreBuilder.IndexStoreDependency {
    public static final int TAB_TREND = 0;
    public static final int TAB_STORE = 1;
    public static final int TAB_ME = 2;

    private static final String TREND_TIP_SHOWN = "trend_tab_tip_shown";
    private static final int[] TAB_TITLES = {R.string.home_tab_trend, R.string.home_tab_store, R.string.home_tab_me};

    private FrameLayout content;
    private TabLayout tabs;
    private TextView storeBubble;
    /** The bubbles of the store pages this home shows: one subject for all of them. */
    private final BehaviorSubject<StoreBubble> storeBubbles = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        content = findViewById(R.id.home_content);
        tabs = findViewById(R.id.home_tabs);
        storeBubble = findViewById(R.id.home_store_bubble);
        storeBubbles.observeOn(AndroidSchedulers.mainThread()).subscribe(bubble -> {
            storeBubble.setText(bubble.getContent());
            storeBubble.setVisibility(View.VISIBLE);
        });
        for (int title : TAB_TITLES) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(TAB_TREND);
        showTrendTip();
        DiskCacheMonitor.INSTANCE.checkLowSpace(this);
        UpdateManager.checkAutomatically();
    }

    /**
     * The first time the launcher opens, a tip points at the trend tab (TrendTipGuideDialog); a tap on the tip
     * opens that tab.
     */
    private void showTrendTip() {
        KeyValueStore guides = PageGuideUtils.getGuideStore();
        if (guides.getBoolean(TREND_TIP_SHOWN, false)) {
            return;
        }
        guides.putBoolean(TREND_TIP_SHOWN, true);
        PublishSubject<TipGuideController.TabBarPos> tipClicks = PublishSubject.create();
        tipClicks.subscribe(pos -> tabs.getTabAt(TAB_TREND).select());
        new TrendTipGuideDialog(this, new TrendTipGuideBuilder.TrendTipGuideDependency() {
            @Override
            public View getTipView() {
                return tabs.getTabAt(TAB_TREND).view;
            }

            @Override
            public PublishSubject<TipGuideController.TabBarPos> clickEvents() {
                return tipClicks;
            }
        }).show();
    }

    /** Puts the page of the tab at {@code position} into the content slot. */
    public void showTab(int position) {
        content.removeAllViews();
        storeBubble.setVisibility(View.GONE);
        if (position == TAB_TREND) {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_content, TrendFragment.Companion.newInstance()).commitNow();
            return;
        }
        if (position == TAB_STORE) {
            IndexStoreFragmentV2 store = new IndexStoreFragmentV2();
            store.setDelegate(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.home_content, store).commitNow();
            return;
        }
        if (position == TAB_ME && AccountManager.isLoggedIn()) {
            // A sign-in from the Me tab shows the page while the sign-in screen still covers this one.
            getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new ProfilePageFragment()).commitNowAllowingStateLoss();
            return;
        }
        if (position == TAB_ME) {
            // Signed out, the Me tab leads to sign-in; coming back without signing in shows the trend tab again.
            LoginGuard.runAfterLogin(this, 0, () -> {
                showTab(TAB_ME);
                return Unit.INSTANCE;
            }, () -> {
                tabs.getTabAt(TAB_TREND).select();
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public XhsActivity activity() {
        return this;
    }

    @Override
    public BehaviorSubject<StoreBubble> bubbles() {
        return storeBubbles;
    }

    /** The top bar's state is each store page's own. */
    @Override
    public BehaviorSubject<FeedItem> clickEvents() {
        return BehaviorSubject.create();
    }
}
