/*
 * Describes one row of a multi-type list. getItemType reports the kind stored in item_type, and
 * which other fields carry data depends on that kind: a page item, a title, load text and count,
 * or suggested users. No builder methods exist here, so callers create instances and set item_type
 * themselves. The Companion exposes the kind constants and finds a row's position among rows of
 * the same kind.
 */
package com.lorvodex.tags.library.entity;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row model for the results list. It has four row kinds and no EMPTY_CUSTOM or END, and its
 * friends row holds PagesUserSuggestBean items.
 */
public final class PagesResultAdapterModel implements MultiItemEntity {
    /**
     * Single shared Companion; the null argument picks the marker constructor, which only
     * delegates.
     */
    public static final Companion Companion = new Companion(null);
    public static final int ITEM_TYPE_FRIENDS = 1;
    public static final int ITEM_TYPE_TITLE = 2;
    public static final int ITEM_TYPE_ITEM = 3;
    public static final int ITEM_TYPE_LOAD = 4;
    public PageItem pageItem;
    public String title = "";
    public String loatStr = "";
    public String type = "";
    public int itemLoadNum;
    public ArrayList<PagesUserSuggestBean> friends = new ArrayList<>();
    /**
     * Stays at the int default 0, which matches none of the four kinds, until setItem_type is
     * called.
     */
    public int item_type;

    public final int getItem_type() {
        return this.item_type;
    }



    public final PageItem getPageItem() {
        return pageItem;
    }

    /**
     * The adapter reads the row kind here; it returns the same field as getItem_type.
     */
    @Override
    public int getItemType() {
        return this.item_type;
    }

    public final void setPageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }


    public final void setItem_type(int item_type) {
        this.item_type = item_type;
    }


    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        // Rejects null, so values set through the setters stay non-null; the public fields can
        // still be assigned directly.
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

    public final ArrayList<PagesUserSuggestBean> getFriends() {
        return friends;
    }

    public final void setFriends(ArrayList<PagesUserSuggestBean> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.friends = arrayList;
    }

    public static final class Companion {
        public Companion() {
        }

        public final int getITEM_TYPE_FRIENDS() {
            return PagesResultAdapterModel.ITEM_TYPE_FRIENDS;
        }

        public final int getITEM_TYPE_TITLE() {
            return PagesResultAdapterModel.ITEM_TYPE_TITLE;
        }

        public final int getITEM_TYPE_ITEM() {
            return PagesResultAdapterModel.ITEM_TYPE_ITEM;
        }

        public final int getITEM_TYPE_LOAD() {
            return PagesResultAdapterModel.ITEM_TYPE_LOAD;
        }

        // Position of the model among the list entries that share its item type, or -1.
        public final int getPositionByItemType(List<PagesResultAdapterModel> list, PagesResultAdapterModel pagesResultAdapterModel) {
            if (list == null || list.isEmpty() || pagesResultAdapterModel == null) {
                return -1;
            }
            int itemType = pagesResultAdapterModel.getItemType();
            // Starts at -1 so the first same-kind row is position 0; rows ITEM x, TITLE, ITEM y
            // with the model y give 1.
            int position = -1;
            // Entries are dereferenced without a null check, so the list must not hold null.
            for (PagesResultAdapterModel item : list) {
                if (item.getItem_type() == itemType) {
                    position++;
                    // No equals is defined, so only the same instance matches.
                    if (Intrinsics.areEqual(item, pagesResultAdapterModel)) {
                        return position;
                    }
                }
            }
            // Returned when the model is not in the list.
            return -1;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
