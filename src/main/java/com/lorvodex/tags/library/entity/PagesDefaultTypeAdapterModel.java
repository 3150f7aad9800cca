/*
 * Describes one row of a multi-type list. getItemType reports one of six numeric kinds stored in
 * item_type, and which other fields carry data depends on that kind. The nested Factory, shared
 * through the static Companion field, builds each kind: it creates a fresh instance, fills that
 * kind's fields, then sets item_type. Factory also derives tracking coordinates from the current
 * row list. getPositionByItemType counts among rows of the same kind. The two tracker methods
 * number sections by the ordered, distinct keys found in the list: "friends" for a friends row and
 * the page item's type for an item row.
 */
package com.lorvodex.tags.library.entity;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.sticker.pages.PageViewTypes;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PagesDefaultTypeAdapterModel implements MultiItemEntity {
    /**
     * These six values are the kinds getItemType can report; EMPTY_CUSTOM is 5 and END is 6, so
     * the numbering does not follow declaration order and code should match on the names.
     */
    public static final int ITEM_TYPE_EMPTY_CUSTOM = 5;
    public static final int ITEM_TYPE_FRIENDS = 1;
    public static final int ITEM_TYPE_TITLE = 2;
    public static final int ITEM_TYPE_ITEM = 3;
    public static final int ITEM_TYPE_LOAD = 4;
    public static final int ITEM_TYPE_END = 6;
    /**
     * Single shared Factory; the null argument selects the marker constructor, which only
     * delegates to the no-argument one.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Only the factory's ITEM rows get this; both tracker methods read its type as the row's
     * section key.
     */
    public PageItem pageItem;
    public String title = "";
    /**
     * getLoadItem fills loatStr, type, itemLoadNum, isOpenLoad and hidePageItems together;
     * getLoadTrackerFloor matches type against the section keys.
     */
    public String loatStr = "";
    public String type = "";
    public int itemLoadNum;
    public boolean isOpenLoad;
    public ArrayList<PagesUserSuggestBean> friends = new ArrayList<>();
    public ArrayList<PageItem> hidePageItems = new ArrayList<>();
    /**
     * Defaults to 5, ITEM_TYPE_EMPTY_CUSTOM, so an instance made with new and never given a kind
     * reports itself as the empty-custom row.
     */
    public int item_type = 5;


    public final void setPageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }


    public final void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    /**
     * The adapter reads the row kind through this interface method; it returns the same field as
     * getItem_type.
     */
    @Override
    public int getItemType() {
        return this.item_type;
    }

    public final PageItem getPageItem() {
        return pageItem;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        // Throws on null, so strings set through these setters are never null; the fields are
        // public, though, and direct assignment skips the check.
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final String getLoatStr() {
        return loatStr;
    }

    public final void setLoatStr(String loatStr) {
        Intrinsics.checkParameterIsNotNull(loatStr, "<set-?>");
        this.loatStr = loatStr;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    public final int getItemLoadNum() {
        return itemLoadNum;
    }

    public final void setItemLoadNum(int itemLoadNum) {
        this.itemLoadNum = itemLoadNum;
    }

    public final boolean isOpenLoad() {
        return isOpenLoad;
    }

    public final void setOpenLoad(boolean isOpenLoad) {
        this.isOpenLoad = isOpenLoad;
    }

    public final ArrayList<PagesUserSuggestBean> getFriends() {
        return friends;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * this row.
     */
    public final void setFriends(ArrayList<PagesUserSuggestBean> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.friends = arrayList;
    }

    public final ArrayList<PageItem> getHidePageItems() {
        return hidePageItems;
    }

    public final void setHidePageItems(ArrayList<PageItem> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.hidePageItems = arrayList;
    }

    public final int getItem_type() {
        return this.item_type;
    }



    public static final class Factory {
        public final int getITEM_TYPE_EMPTY_CUSTOM() {
            return ITEM_TYPE_EMPTY_CUSTOM;
        }

        public final int getITEM_TYPE_FRIENDS() {
            return ITEM_TYPE_FRIENDS;
        }

        public final int getITEM_TYPE_END() {
            return ITEM_TYPE_END;
        }

        public final int getITEM_TYPE_TITLE() {
            return ITEM_TYPE_TITLE;
        }

        public final int getITEM_TYPE_ITEM() {
            return ITEM_TYPE_ITEM;
        }

        public final int getITEM_TYPE_LOAD() {
            return ITEM_TYPE_LOAD;
        }

        /**
         * Builds an ITEM row holding the given page item; a null page item is rejected before
         * anything is created.
         */
        public final PagesDefaultTypeAdapterModel getPageItem(PageItem pageItem) {
            Intrinsics.checkParameterIsNotNull(pageItem, "pageItem");
            PagesDefaultTypeAdapterModel pagesDefaultTypeAdapterModel = new PagesDefaultTypeAdapterModel();
            pagesDefaultTypeAdapterModel.setPageItem(pageItem);
            pagesDefaultTypeAdapterModel.setItem_type(getITEM_TYPE_ITEM());
            return pagesDefaultTypeAdapterModel;
        }

        /**
         * Only the kind is set; every data field keeps its default.
         */
        public final PagesDefaultTypeAdapterModel getEmptyCustomItem() {
            PagesDefaultTypeAdapterModel pagesDefaultTypeAdapterModel = new PagesDefaultTypeAdapterModel();
            pagesDefaultTypeAdapterModel.setItem_type(getITEM_TYPE_EMPTY_CUSTOM());
            return pagesDefaultTypeAdapterModel;
        }

        public final PagesDefaultTypeAdapterModel getTitleItem(String title) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            PagesDefaultTypeAdapterModel pagesDefaultTypeAdapterModel = new PagesDefaultTypeAdapterModel();
            pagesDefaultTypeAdapterModel.setTitle(title);
            pagesDefaultTypeAdapterModel.setItem_type(getITEM_TYPE_TITLE());
            return pagesDefaultTypeAdapterModel;
        }

        /**
         * Each argument goes straight into its matching field, and the hidden items list is stored
         * by reference.
         */
        public final PagesDefaultTypeAdapterModel getLoadItem(String loadStr, String type, ArrayList<PageItem> hidePageItems, int itemLoadNum, boolean isOpenLoad) {
            Intrinsics.checkParameterIsNotNull(loadStr, "loadStr");
            Intrinsics.checkParameterIsNotNull(type, "type");
            Intrinsics.checkParameterIsNotNull(hidePageItems, "hidePageItems");
            PagesDefaultTypeAdapterModel pagesDefaultTypeAdapterModel = new PagesDefaultTypeAdapterModel();
            pagesDefaultTypeAdapterModel.setLoatStr(loadStr);
            pagesDefaultTypeAdapterModel.setType(type);
            pagesDefaultTypeAdapterModel.setHidePageItems(hidePageItems);
            pagesDefaultTypeAdapterModel.setItemLoadNum(itemLoadNum);
            pagesDefaultTypeAdapterModel.setOpenLoad(isOpenLoad);
            pagesDefaultTypeAdapterModel.setItem_type(getITEM_TYPE_LOAD());
            return pagesDefaultTypeAdapterModel;
        }

        /**
         * Like the empty-custom row, an END row carries no data beyond its kind.
         */
        public final PagesDefaultTypeAdapterModel getEndItem() {
            PagesDefaultTypeAdapterModel pagesDefaultTypeAdapterModel = new PagesDefaultTypeAdapterModel();
            pagesDefaultTypeAdapterModel.setItem_type(getITEM_TYPE_END());
            return pagesDefaultTypeAdapterModel;
        }

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final PagesDefaultTypeAdapterModel getFriendsItem(ArrayList<PagesUserSuggestBean> friends) {
            Intrinsics.checkParameterIsNotNull(friends, "friends");
            PagesDefaultTypeAdapterModel pagesDefaultTypeAdapterModel = new PagesDefaultTypeAdapterModel();
            pagesDefaultTypeAdapterModel.setFriends(friends);
            pagesDefaultTypeAdapterModel.setItem_type(getITEM_TYPE_FRIENDS());
            return pagesDefaultTypeAdapterModel;
        }

        // Position of the model among the list entries that share its item type, or -1.
        public final int getPositionByItemType(List<PagesDefaultTypeAdapterModel> list, PagesDefaultTypeAdapterModel pagesDefaultTypeAdapterModel) {
            if (list == null || list.isEmpty() || pagesDefaultTypeAdapterModel == null) {
                return -1;
            }
            // Counting starts at -1 so the first same-kind row becomes 0; with rows TITLE, ITEM a,
            // ITEM b and the model ITEM b, a counts 0 and b counts 1, so 1 is returned.
            int itemType = pagesDefaultTypeAdapterModel.getItemType();
            int position = -1;
            // Iterates a copy made by toList, so the loop walks the list as it was at the call.
            for (PagesDefaultTypeAdapterModel item : CollectionsKt.toList(list)) {
                // Null entries are skipped and do not advance the count.
                if (item != null && item.getItem_type() == itemType) {
                    position++;
                    // The class defines no equals, so only the same instance matches, not an
                    // equal-looking row.
                    if (Intrinsics.areEqual(item, pagesDefaultTypeAdapterModel)) {
                        return position;
                    }
                }
            }
            // Reached when the model is not in the list.
            return -1;
        }

        // Index of the load item's type among the distinct sections ("friends" and page item types), or -1.
        public final int getLoadTrackerFloor(List<PagesDefaultTypeAdapterModel> list, PagesDefaultTypeAdapterModel pagesDefaultTypeAdapterModel) {
            int floor = -1;
            if (list != null && !list.isEmpty() && pagesDefaultTypeAdapterModel != null) {
                // Only LOAD rows get a floor; any other kind returns -1.
                if (pagesDefaultTypeAdapterModel.getItemType() != getITEM_TYPE_LOAD()) {
                    return -1;
                }
                // A LinkedHashSet keeps first-insertion order and drops repeats, so each section
                // key gets one index, set by where it first appears in the list.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                // Entries are read here without a null check, so the list must not contain null.
                for (PagesDefaultTypeAdapterModel item : list) {
                    if (item.getItemType() == getITEM_TYPE_FRIENDS()) {
                        linkedHashSet.add("friends");
                    }
                    // ITEM rows add their page item's type as the key, while every FRIENDS row
                    // shares the single key "friends".
                    if (item.getItemType() == getITEM_TYPE_ITEM() && item.getPageItem() != null) {
                        PageItem pageItem = item.getPageItem();
                        if (pageItem != null) {
                            linkedHashSet.add(pageItem.type);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                // Walks the keys in order and returns the index of the first one equal to the load
                // row's type; rows FRIENDS, ITEM a, ITEM a, ITEM b plus a LOAD row of type b give
                // keys friends, a, b and floor 2.
                Iterator iterator = linkedHashSet.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Guards the index against int overflow before it is used.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    } else if (Intrinsics.areEqual((String) next, pagesDefaultTypeAdapterModel.getType())) {
                        return index;
                    } else {
                        index++;
                    }
                }
            }
            // Stays -1 for null or empty input, or when no key equals the load row's type.
            return floor;
        }

        // x: index of the item's section among the distinct sections, y: index of the item within items of the same location.
        public final Point getItemTrackerFloor(List<PagesDefaultTypeAdapterModel> list, PagesDefaultTypeAdapterModel pagesDefaultTypeAdapterModel) {
            String selectedType;
            // Both coordinates start at -1, and each stays there if its lookup finds nothing.
            Point point = new Point(-1, -1);
            if (list != null && !list.isEmpty() && pagesDefaultTypeAdapterModel != null) {
                // Only ITEM rows get coordinates; any other kind returns (-1, -1).
                if (pagesDefaultTypeAdapterModel.getItemType() != getITEM_TYPE_ITEM()) {
                    return point;
                }
                // The selected row's page item may be null, and its type then counts as null in
                // the comparisons below.
                PageItem pageItem = pagesDefaultTypeAdapterModel.getPageItem();
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                // Collects, in list order, each ITEM row whose type
                // PageViewTypes.helper.isSameLocation accepts with the selected row's type; y is
                // counted within this list.
                ArrayList arrayList = new ArrayList();
                // Walks a toList copy and skips null entries; section keys are built the same way
                // as in getLoadTrackerFloor.
                for (PagesDefaultTypeAdapterModel item : CollectionsKt.toList(list)) {
                    if (item != null && item.getItemType() == getITEM_TYPE_FRIENDS()) {
                        linkedHashSet.add("friends");
                    }
                    if (item != null && item.getItemType() == getITEM_TYPE_ITEM() && item.getPageItem() != null) {
                        PageItem sectionItem = item.getPageItem();
                        if (sectionItem != null) {
                            linkedHashSet.add(sectionItem.type);
                            if (item.getPageItem() != null) {
                                PageViewTypes.Helper helper = PageViewTypes.helper;
                                PageItem locationItem = item.getPageItem();
                                if (locationItem != null) {
                                    String itemType = locationItem.type;
                                    if (pageItem != null) {
                                        selectedType = pageItem.type;
                                    } else {
                                        selectedType = null;
                                    }
                                    if (helper.isSameLocation(itemType, selectedType)) {
                                        arrayList.add(item);
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
                int itemIndex = 0;
                int sectionIndex = 0;
                // x takes the index of the key equal to the selected type; keys are unique in the
                // set, so at most one index matches even though the loop never stops early.
                for (Object section : linkedHashSet) {
                    if (sectionIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String sectionType = (String) section;
                    String currentType = null;
                    if (pageItem != null) {
                        currentType = pageItem.type;
                    }
                    if (Intrinsics.areEqual(sectionType, currentType)) {
                        point.x = sectionIndex;
                    }
                    sectionIndex++;
                }
                // y is the selected row's place among the collected rows, matched by identity;
                // with keys friends, a, b, a selected type b and collected rows b1 and b2 where b2
                // is selected, the result is (2, 1).
                for (Object entry : arrayList) {
                    if (itemIndex >= 0) {
                        if (Intrinsics.areEqual((PagesDefaultTypeAdapterModel) entry, pagesDefaultTypeAdapterModel)) {
                            point.y = itemIndex;
                        }
                        itemIndex++;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }
            // Returns (-1, -1) for null or empty input.
            return point;
        }
    }
}
