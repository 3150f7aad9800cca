/*
 * Serves ViewPager2 pages from a list of (id, label) pairs and asks the parent linker to build
 * each page's controller from the pair's id. Item count, item ids and id lookup all read the same
 * list.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.viewpager2;

import android.view.View;
import android.view.ViewGroup;

import app.framework.BaseLinker;
import app.profile.noteinfo.ProfileNoteInfoLinker;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.foundation.framework.v2.viewpager2.LinkerAdapter;

import java.util.List;

import kotlin.Pair;

public final class ProfileContentAdapter3 extends LinkerAdapter {

    public ProfileContentAdapter3(ProfileNoteInfoLinker parentLinker,
                                  List<Pair<Long, String>> items,
                                  UserInfo userInfo,
                                  String title,
                                  boolean needShowFancy) {
        super(parentLinker);
        this.parentLinker = parentLinker;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public BaseLinker<? extends View, ?, ?, ?> createController(ViewGroup viewParent, int position) {
        // The position is first mapped to its pair's id, so the linker builds by id rather than by
        // index.
        return this.parentLinker.buildView(viewParent, this.getItemId(position));
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).getFirst();
    }

    /**
     * Scans every pair; the boxed Long first value is unboxed before comparing, so the match is by
     * value.
     */
    public boolean containsItemId(final long itemId) {
        for (Pair<Long, String> item : this.items) {
            if (item.getFirst() == itemId) {
                return true;
            }
        }
        return false;
    }

    public final List<Pair<Long, String>> items;
    public final ProfileNoteInfoLinker parentLinker;
}
