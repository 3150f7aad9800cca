/*
 * Represents one row of a multi-type search list, where item_type picks the row kind (friends,
 * title, page item, load, custom empty, end) and getItemType hands that kind to the adapter. The
 * Companion works over a whole list of these rows. getItemTrackerFloor and getLoadTrackerFloor
 * both split the list into sections and report which section a given row falls in. Friend rows
 * form one section under the key "friends", item rows are grouped by their page item's type, and
 * sections are numbered in order of first appearance. getPositionByItemType instead counts a row's
 * rank among rows of its own kind. Every lookup compares rows by reference, since the class does
 * not override equals, so the caller must pass the very instance held in the list.
 */
package com.lorvodex.tags.library.entity;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PagesSearchAdapterModel implements MultiItemEntity {
    public static final Companion Companion;
    /**
     * Row kind codes stored in item_type; the Companion getters return these same values.
     */
    public static final int ITEM_TYPE_EMPTY_CUSTOM = 5;
    public static final int ITEM_TYPE_END = 6;
    public static final int ITEM_TYPE_FRIENDS = 1;
    public static final int ITEM_TYPE_ITEM = 3;
    public static final int ITEM_TYPE_LOAD = 4;
    public static final int ITEM_TYPE_TITLE = 2;
    public int itemLoadNum;
    /**
     * Holds one of the ITEM_TYPE_* codes; getItemType and getItem_type both return it, and it
     * stays 0, which matches no defined kind, until set.
     */
    public int item_type;
    public boolean isOpenLoad;
    public String title = "";
    public ArrayList<PagesUserSuggestBean> friends = new ArrayList<>();
    /**
     * Only ITEM rows with a non-null pageItem add a section key, so a null here leaves the row out
     * of both tracker methods.
     */
    public PageItem pageItem = null;
    public String loatStr = "";
    /**
     * Section key of a LOAD row; getLoadTrackerFloor matches it against the page item types found
     * in the list.
     */
    public String type = "";
    public ArrayList<PageItem> hidePageItems = new ArrayList<>();

    @Override // MultiItemEntity
    public int getItemType() {
        return this.item_type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        // Kotlin's parameter check throws on null, so a setter never stores null; setPageItem is
        // the only object setter without it.
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
    }

    public final ArrayList<PagesUserSuggestBean> getFriends() {
        return this.friends;
    }

    public final void setFriends(ArrayList<PagesUserSuggestBean> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.friends = arrayList;
    }

    public final PageItem getPageItem() {
        return this.pageItem;
    }

    public final void setPageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    public final String getLoatStr() {
        return this.loatStr;
    }

    public final void setLoatStr(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.loatStr = str;
    }

    public final int getItem_type() {
        return this.item_type;
    }

    public final void setItem_type(int i) {
        this.item_type = i;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.type = str;
    }

    public final boolean isOpenLoad() {
        return this.isOpenLoad;
    }

    public final void setOpenLoad(boolean openLoad) {
        this.isOpenLoad = openLoad;
    }

    public final int getItemLoadNum() {
        return this.itemLoadNum;
    }

    public final void setItemLoadNum(int i) {
        this.itemLoadNum = i;
    }

    public final ArrayList<PageItem> getHidePageItems() {
        return this.hidePageItems;
    }

    public final void setHidePageItems(ArrayList<PageItem> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.hidePageItems = arrayList;
    }

    public static final class Companion {
        public final int getITEM_TYPE_EMPTY_CUSTOM() {
            return PagesSearchAdapterModel.ITEM_TYPE_EMPTY_CUSTOM;
        }

        public final int getITEM_TYPE_END() {
            return PagesSearchAdapterModel.ITEM_TYPE_END;
        }

        public final int getITEM_TYPE_FRIENDS() {
            return PagesSearchAdapterModel.ITEM_TYPE_FRIENDS;
        }

        public final int getITEM_TYPE_ITEM() {
            return PagesSearchAdapterModel.ITEM_TYPE_ITEM;
        }

        public final int getITEM_TYPE_LOAD() {
            return PagesSearchAdapterModel.ITEM_TYPE_LOAD;
        }

        public final int getITEM_TYPE_TITLE() {
            return PagesSearchAdapterModel.ITEM_TYPE_TITLE;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Point getItemTrackerFloor(List<PagesSearchAdapterModel> list, PagesSearchAdapterModel pagesSearchAdapterModel) {
            // (-1, -1) is the not-found result; x and y are filled in separately, so either can
            // stay -1 when the other is found.
            Point point = new Point(-1, -1);
            if (list == null || list.isEmpty() || pagesSearchAdapterModel == null) {
                return point;
            }
            // Only ITEM rows have a section position; any other kind returns (-1, -1) at once.
            if (pagesSearchAdapterModel.getItemType() != getITEM_TYPE_ITEM()) {
                return point;
            }
            PageItem pageItem = pagesSearchAdapterModel.getPageItem();
            // Insertion-ordered set of section keys, so each key's iteration index is its section
            // number in list order and a repeated type is counted once.
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            // ITEM rows whose page type equals the tracked row's, in list order; y is an index
            // into this list.
            ArrayList arrayList = new ArrayList();
            Iterator<PagesSearchAdapterModel> it = list.iterator();
            while (it.hasNext()) {
                PagesSearchAdapterModel next = it.next();
                // All friend rows share the single key "friends", so however many there are they
                // form one section.
                if (next.getItemType() == getITEM_TYPE_FRIENDS()) {
                    linkedHashSet.add("friends");
                }
                if (next.getItemType() == getITEM_TYPE_ITEM() && next.getPageItem() != null) {
                    PageItem nextPageItem = next.getPageItem();
                    if (nextPageItem != null) {
                        linkedHashSet.add(nextPageItem.type);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                // collect the items that share the tracked item's type
                if (next.getItemType() == getITEM_TYPE_ITEM() && next.getPageItem() != null) {
                    PageItem samePageItem = next.getPageItem();
                    if (samePageItem != null) {
                        String type = samePageItem.type;
                        if (Intrinsics.areEqual(type, pageItem != null ? pageItem.type : null)) {
                            arrayList.add(next);
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
            // Example: rows [FRIENDS, ITEM a, ITEM b, ITEM a*] with a* tracked give keys {friends,
            // a, b}, so x = 1; the same-type rows are [ITEM a, ITEM a*], so y = 1 and the result
            // is (1, 1).
            int index = 0;
            for (Object obj : linkedHashSet) {
                int nextIndex = index + 1;
                // The index turns negative only if the count passes Integer.MAX_VALUE; that case
                // throws instead of returning a wrong index.
                if (index >= 0) {
                    String str = (String) obj;
                    if (Intrinsics.areEqual(str, pageItem != null ? pageItem.type : null)) {
                        point.x = index;
                    }
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            int itemIndex = 0;
            for (Object item : arrayList) {
                int nextItemIndex = itemIndex + 1;
                if (itemIndex >= 0) {
                    // Reference comparison, since equals is not overridden; an equal-looking copy
                    // of the row is not found and y stays -1.
                    if (Intrinsics.areEqual((PagesSearchAdapterModel) item, pagesSearchAdapterModel)) {
                        point.y = itemIndex;
                    }
                    itemIndex = nextItemIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            return point;
        }

        /**
         * Returns the section number of a LOAD row by matching its type against the same keys
         * getItemTrackerFloor builds. It returns -1 when the input is null or empty, the row is
         * not a LOAD row, or its type never appears. Example: rows [FRIENDS, ITEM a, ITEM b, LOAD
         * type b] give keys {friends, a, b}, so the result is 2.
         */
        public final int getLoadTrackerFloor(List<PagesSearchAdapterModel> list, PagesSearchAdapterModel pagesSearchAdapterModel) {
            int index = 0;
            int floor = -1;
            if (list != null && !list.isEmpty() && pagesSearchAdapterModel != null) {
                if (pagesSearchAdapterModel.getItemType() != getITEM_TYPE_LOAD()) {
                    return -1;
                }
                // Only FRIENDS and ITEM rows add keys; the LOAD row itself is skipped, so where it
                // sits in the list does not change the result.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                Iterator<PagesSearchAdapterModel> it = list.iterator();
                while (it.hasNext()) {
                    PagesSearchAdapterModel next = it.next();
                    if (next.getItemType() == getITEM_TYPE_FRIENDS()) {
                        linkedHashSet.add("friends");
                    }
                    if (next.getItemType() == getITEM_TYPE_ITEM() && next.getPageItem() != null) {
                        PageItem pageItem = next.getPageItem();
                        if (pageItem != null) {
                            linkedHashSet.add(pageItem.type);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                for (Object obj : linkedHashSet) {
                    int nextIndex = index + 1;
                    if (index >= 0) {
                        if (Intrinsics.areEqual((String) obj, pagesSearchAdapterModel.getType())) {
                            floor = index;
                        }
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }
            return floor;
        }

        /**
         * Returns the zero-based rank of the given row among rows with the same item_type. It
         * returns -1 if the list is null or empty, the row is null, or the row is not in the list.
         * Example: [TITLE, ITEM x, TITLE, ITEM y] with y ranks x = 0 and y = 1, so the result is
         * 1.
         */
        public final int getPositionByItemType(List<PagesSearchAdapterModel> list, PagesSearchAdapterModel pagesSearchAdapterModel) {
            int result;
            if (list == null || list.isEmpty() || pagesSearchAdapterModel == null) {
                return -1;
            }
            int itemType = pagesSearchAdapterModel.getItemType();
            Iterator<PagesSearchAdapterModel> it = list.iterator();
            // Starts at -1 so the first row of the matching kind gets rank 0 after the increment.
            int position = -1;
            while (true) {
                if (!it.hasNext()) {
                    result = -1;
                    break;
                }
                PagesSearchAdapterModel next = it.next();
                if (next.getItem_type() == itemType) {
                    int nextPosition = position + 1;
                    // Match is by reference, so the row must be the same instance the list holds.
                    if (Intrinsics.areEqual(next, pagesSearchAdapterModel)) {
                        result = nextPosition;
                        break;
                    }
                    position = nextPosition;
                }
            }
            return result;
        }
    }

    static {
        // Creates the single Companion that callers reach through
        // PagesSearchAdapterModel.Companion when the class is first loaded.
        Companion companion = new Companion(null);
        Companion = companion;
    }
}
