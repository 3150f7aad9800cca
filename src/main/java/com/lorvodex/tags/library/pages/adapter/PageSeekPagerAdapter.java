/*
 * Supplies the pages of a ViewPager for search results, one page for each entry of a type list
 * copied from a PagesSeekDataModel. updateData swaps in a new model and list and records whether
 * either differs from before. When they differ it also raises a version counter that feeds the
 * item ids, so the pager builds fresh fragments instead of reusing ones stored under old ids.
 * Position 0 always gets the default-type page, and later positions get a type page for their own
 * entry.
 */
package com.lorvodex.tags.library.pages.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvodex.tags.library.entity.PagesSeekDataModel;
import com.lorvodex.tags.library.entity.PagesSeekType;
import com.lorvodex.tags.library.pages.fragment.PagesDefaultTypeFragmentTags;
import com.lorvodex.tags.library.pages.fragment.PagesSeekFragmentTags;
import com.lorvodex.tags.library.pages.fragment.PagesSeekTypeFragmentTags;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 公共页搜索分类的 ViewPager 适配器。
 */
public final class PageSeekPagerAdapter extends FragmentPagerAdapter {

    /**
     * Adapter-owned copy of the model's type list. It backs the page count and the titles, and
     * updateData refills it in place.
     */
    public final ArrayList<PagesSeekType> pageTypeList;

    public PagesSeekFragmentTags pagesSeekFragment;

    public PagesSeekDataModel seekDataModel;

    /**
     * Raised only when updateData sees changed data. It forms the high 32 bits of every item id.
     */
    private int dataVersion;

    /**
     * Result of the last updateData comparison. It stays set until the next updateData and decides
     * what getItemPosition returns.
     */
    private boolean dataChanged;

    public PageSeekPagerAdapter(PagesSeekFragmentTags pagesSeekFragment,
                                PagesSeekDataModel seekDataModel,
                                FragmentManager fragmentManager) {
        super(fragmentManager);
        this.pageTypeList = new ArrayList<>();
        this.pagesSeekFragment = pagesSeekFragment;
        this.seekDataModel = seekDataModel;
    }

    public final void updateData(PagesSeekDataModel seekDataModel, Function0<Unit> listener) {
        // Compared before the list is refilled. A different model instance counts as a change, and
        // so does the same instance whose list content no longer equals the copy.
        dataChanged = seekDataModel != this.seekDataModel || !pageTypeList.equals(seekDataModel.getPageTypeList());
        this.seekDataModel = seekDataModel;
        if (dataChanged) {
            dataVersion++;
        }
        pageTypeList.clear();
        pageTypeList.addAll(seekDataModel.getPageTypeList());
        notifyDataSetChanged();
        listener.invoke();
    }

    @Override
    public int getCount() {
        return pageTypeList.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter finds existing fragments by item id, so a new version gives every
        // position a new id. For example, version 2 and position 3 give (2 << 32) | 3 =
        // 8589934595.
        return ((long) dataVersion << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages built for an older model or type list are rebuilt; with the same ones they are kept.
        return dataChanged ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(int position) {
        // 第一页为默认类型
        if (position == 0) {
            return PagesDefaultTypeFragmentTags.Companion.newInstance(pagesSeekFragment, seekDataModel);
        }

        // Uses the type at this position. The entry at index 0 is never passed to a fragment,
        // though its name still titles the first tab.
        return PagesSeekTypeFragmentTags.Factory.newInstance(pagesSeekFragment, pageTypeList.get(position), seekDataModel);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTypeList.get(position).getName();
    }
}
