/*
 * Models one row of a seek-type list for a multi-type adapter, with item_type choosing among
 * title, page item, load, custom empty and end rows. Factory builds each row kind and sets the
 * matching code, so a row made through it carries a consistent kind and only the fields that kind
 * uses. A LOAD row also carries a type, a list of page items, a count and an open flag.
 * getPositionByItemType finds a row's rank among rows of the same kind, comparing by reference
 * since equals is not overridden.
 */
package com.lorvodex.tags.library.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PagesSeekTypeAdapterModel implements MultiItemEntity {
    public static final Factory Companion;
    /**
     * Row kind codes for item_type; this class defines no code 1, and a row never given a kind
     * keeps 0.
     */
    public static final int ITEM_TYPE_EMPTY_CUSTOM = 5;
    public static final int ITEM_TYPE_END = 6;
    public static final int ITEM_TYPE_ITEM = 3;
    public static final int ITEM_TYPE_LOAD = 4;
    public static final int ITEM_TYPE_TITLE = 2;
    public int itemLoadNum;
    /**
     * Returned by getItemType for the adapter; the factory methods set it, and a directly
     * constructed row keeps 0 until setItem_type is called.
     */
    public int item_type;
    public boolean isOpenLoad;
    public String title = "";
    public ArrayList<PagesUserSuggestBean> friends = new ArrayList<>();
    /**
     * Set by the factory only for ITEM rows; the other factory-built kinds leave it null.
     */
    public PageItem pageItem = null;
    public String loatStr = "";
    public String type = "";
    public ArrayList<PageItem> hidePageItems = new ArrayList<>();

    @Override // MultiItemEntity
    public int getItemType() {
        return this.item_type;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Object setters reject null through Kotlin's check; setPageItem is the exception and accepts
     * null.
     */
    public final void setTitle(String str) {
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

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a TITLE row; only title and item_type are set, and every other field keeps its
         * default.
         */
        public final PagesSeekTypeAdapterModel getTitleItem(String title) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            PagesSeekTypeAdapterModel pagesSeekTypeAdapterModel = new PagesSeekTypeAdapterModel();
            pagesSeekTypeAdapterModel.setTitle(title);
            pagesSeekTypeAdapterModel.setItem_type(getITEM_TYPE_TITLE());
            return pagesSeekTypeAdapterModel;
        }

        /**
         * Builds an ITEM row around pageItem, which must be non-null; unlike the instance getter
         * of the same name, this creates a new row.
         */
        public final PagesSeekTypeAdapterModel getPageItem(PageItem pageItem) {
            Intrinsics.checkParameterIsNotNull(pageItem, "pageItem");
            PagesSeekTypeAdapterModel pagesSeekTypeAdapterModel = new PagesSeekTypeAdapterModel();
            pagesSeekTypeAdapterModel.setPageItem(pageItem);
            pagesSeekTypeAdapterModel.setItem_type(getITEM_TYPE_ITEM());
            return pagesSeekTypeAdapterModel;
        }

        /**
         * Builds a LOAD row: loadStr goes to loatStr. The hidePageItems list is
         * stored by reference, so later changes by the caller show in the row.
         */
        public final PagesSeekTypeAdapterModel getLoadItem(String loadStr, String type, ArrayList<PageItem> hidePageItems, int itemLoadNum, boolean openLoad) {
            // All three object arguments are checked before the row is created, so a null argument
            // throws without building anything.
            Intrinsics.checkParameterIsNotNull(loadStr, "loadStr");
            Intrinsics.checkParameterIsNotNull(type, "type");
            Intrinsics.checkParameterIsNotNull(hidePageItems, "hidePageItems");
            PagesSeekTypeAdapterModel pagesSeekTypeAdapterModel = new PagesSeekTypeAdapterModel();
            pagesSeekTypeAdapterModel.setLoatStr(loadStr);
            pagesSeekTypeAdapterModel.setType(type);
            pagesSeekTypeAdapterModel.setHidePageItems(hidePageItems);
            pagesSeekTypeAdapterModel.setItemLoadNum(itemLoadNum);
            pagesSeekTypeAdapterModel.setOpenLoad(openLoad);
            pagesSeekTypeAdapterModel.setItem_type(getITEM_TYPE_LOAD());
            return pagesSeekTypeAdapterModel;
        }

        /**
         * EMPTY_CUSTOM rows, like END rows below, carry no data; only their kind code is set.
         */
        public final PagesSeekTypeAdapterModel getEmptyCustomItem() {
            PagesSeekTypeAdapterModel pagesSeekTypeAdapterModel = new PagesSeekTypeAdapterModel();
            pagesSeekTypeAdapterModel.setItem_type(getITEM_TYPE_EMPTY_CUSTOM());
            return pagesSeekTypeAdapterModel;
        }

        public final PagesSeekTypeAdapterModel getEndItem() {
            PagesSeekTypeAdapterModel pagesSeekTypeAdapterModel = new PagesSeekTypeAdapterModel();
            pagesSeekTypeAdapterModel.setItem_type(getITEM_TYPE_END());
            return pagesSeekTypeAdapterModel;
        }

        public final int getITEM_TYPE_END() {
            return PagesSeekTypeAdapterModel.ITEM_TYPE_END;
        }

        public final int getITEM_TYPE_LOAD() {
            return PagesSeekTypeAdapterModel.ITEM_TYPE_LOAD;
        }

        public final int getITEM_TYPE_EMPTY_CUSTOM() {
            return PagesSeekTypeAdapterModel.ITEM_TYPE_EMPTY_CUSTOM;
        }

        public final int getITEM_TYPE_TITLE() {
            return PagesSeekTypeAdapterModel.ITEM_TYPE_TITLE;
        }

        public final int getITEM_TYPE_ITEM() {
            return PagesSeekTypeAdapterModel.ITEM_TYPE_ITEM;
        }

        /**
         * Returns the zero-based rank of the row among rows sharing its item_type, or -1 when the
         * list is null or empty, the row is null, or that exact instance is absent. Example:
         * [TITLE, ITEM p, LOAD, ITEM q] with q ranks p = 0 and q = 1, so it returns 1; rows of
         * other kinds are skipped without advancing the count.
         */
        public final int getPositionByItemType(List<PagesSeekTypeAdapterModel> list, PagesSeekTypeAdapterModel pagesSeekTypeAdapterModel) {
            int result;
            if (list == null || list.isEmpty() || pagesSeekTypeAdapterModel == null) {
                return -1;
            }
            int itemType = pagesSeekTypeAdapterModel.getItemType();
            Iterator<PagesSeekTypeAdapterModel> it = list.iterator();
            // Begins at -1 so the first row of the same kind becomes rank 0.
            int position = -1;
            while (true) {
                if (!it.hasNext()) {
                    result = -1;
                    break;
                }
                PagesSeekTypeAdapterModel next = it.next();
                if (next.getItem_type() == itemType) {
                    int nextPosition = position + 1;
                    // Reference comparison; a row with identical contents but a different instance
                    // does not match.
                    if (Intrinsics.areEqual(next, pagesSeekTypeAdapterModel)) {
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
        // Creates the single Factory exposed as Companion when the class is first loaded.
        Factory companion = new Factory(null);
        Companion = companion;
    }
}
