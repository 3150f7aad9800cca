package app.profile.noteinfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvodex.foundation.framework.v2.viewpager2.LinkerAdapter;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.ProfileMainPageNoteInfoView;

import app.profile.flags.TabIdMapper;
import app.framework.BasePresenter2;

import java.util.List;

public final class NoteInfoPresenter extends BasePresenter2<ProfileMainPageNoteInfoView> {

    public TabLayout tabLayout;

    public NoteInfoPresenter(ProfileMainPageNoteInfoView view) {
        super(view);
    }

    /**
     * tabLayout must already be injected, and items must follow the adapter's page order, because
     * tab titles are looked up by position.
     */
    public final void attachTabs(LinkerAdapter adapter, List<p.i<Long,String>> items) {
        getView().getRealViewPager2().setAdapter(adapter);
        // Keeps up to three pages alive on each side of the current one. With five tabs and page 0
        // showing, pages 1 to 3 stay created.
        getView().getRealViewPager2().setOffscreenPageLimit(3);
        new TabLayoutMediator(tabLayout, getView().getRealViewPager2(), new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(items.get(position).d());
            }
        }
        ).attach();
    }

    /**
     * The loop has no break, so when several entries match, the last one is selected. With no
     * match the current page stays as it is.
     */
    public final void selectTabByName(final String tabName, List<p.i<Long,String>> items) {
        final long id = TabIdMapper.INSTANCE.getTabId(tabName);
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).c() == id) {
                // false switches pages without the scroll animation.
                getView().getRealViewPager2().setCurrentItem(i, false);
            }
        }
    }

    /**
     * Reads the id from the adapter for the current position. Before an adapter is set this
     * returns 0.
     */
    public final long getCurrentTabId() {
        int currentItem = this.getView().getRealViewPager2().getCurrentItem();
        RecyclerView.Adapter adapter = this.getView().getRealViewPager2().getAdapter();
        if (adapter != null) {
            return adapter.getItemId(currentItem);
        }
        return 0L;
    }

    public final l.v.b.a<Integer> pageSelections() {
        return l.v.b.h.b.a(this.getView().getRealViewPager2());
    }
}
