package com.lorvodex.matrix.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.store.IndexStoreFragmentV2;

import app.profile.ProfilePageFragment;

/**
 * The launcher: the home tabs (the trend feed, the store tab, the user's own profile) over one content slot.
 * Selecting a tab shows its page in the slot; a tab whose page is not joined yet shows its title.
 */
public class HomeActivity extends XhsActivity {
    public static final int TAB_TREND = 0;
    public static final int TAB_STORE = 1;
    public static final int TAB_ME = 2;

    private static final int[] TAB_TITLES = {R.string.home_tab_trend, R.string.home_tab_store, R.string.home_tab_me};

    private FrameLayout content;
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        content = findViewById(R.id.home_content);
        tabs = findViewById(R.id.home_tabs);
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
    }

    /** Puts the page of the tab at {@code position} into the content slot. */
    public void showTab(int position) {
        content.removeAllViews();
        if (position == TAB_STORE) {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new IndexStoreFragmentV2()).commitNow();
            return;
        }
        if (position == TAB_ME) {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_content, new ProfilePageFragment()).commitNow();
            return;
        }
        content.addView(createPage(position));
    }

    /** The page of one tab. */
    protected View createPage(int position) {
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(TAB_TITLES[position]);
        return title;
    }
}
