/*
 * Turns a PageDefaultResult into the flat row list of a sectioned adapter, and finds rows within
 * that list. Factory, reached through the static Companion, walks the result's module order. For
 * each non-empty module among goods, locations, brands and topics it emits a header row, that
 * module's content rows and, when the module is collapsed, a footer row. The moduleOpenStatus map
 * and the per-module limits in DefaultModuleCollapseNum decide which of these it emits. Factory
 * can then map a row back to its rank among rows of one item type, or to a (page type, index) pair
 * among content rows. Rows are Parcelable, written by writeToParcel and read by Creator in one
 * fixed field order.
 */
package com.lorvodex.tags.library.entity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorvodex.tags.library.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import common.utils.CollectionUtils;

public class DefaultAdapterModel implements Parcelable {
    public static final Factory Companion = new Factory(null);
    /**
     * Row kinds stored in itemType are header 0, footer 1 and content 2. Creator restores them as
     * plain ints, so these values must stay stable.
     */
    public static final int CONTENT_ITEM = 2;
    public static final Parcelable.Creator<DefaultAdapterModel> CREATOR = new Creator();
    public static final int FOOTER_LOAD_ITEM = 1;
    public static final int HEADER_TITLE_ITEM = 0;
    /**
     * Holds one of HEADER_TITLE_ITEM, FOOTER_LOAD_ITEM or CONTENT_ITEM. getPagesIndex and
     * getFloorPagesIndex both filter rows on it.
     */
    public int itemType;
    /**
     * Set only on content rows; the factory leaves it null on header and footer rows.
     */
    public PageItem pageItem;
    /**
     * On header and footer rows this is the module key the row belongs to; on content rows it is
     * null.
     */
    public String type;
    /**
     * Header title text, or footer label, taken from string resources; null on content rows.
     */
    public String typeContent;

    public static final class Factory {
        public Factory() {
        }

        /**
         * Only delegates to the no-argument constructor; the marker argument is ignored, and
         * Companion passes null.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getHEADER_TITLE_ITEM() {
            return DefaultAdapterModel.HEADER_TITLE_ITEM;
        }

        public final int getFOOTER_LOAD_ITEM() {
            return DefaultAdapterModel.FOOTER_LOAD_ITEM;
        }

        public final int getCONTENT_ITEM() {
            return DefaultAdapterModel.CONTENT_ITEM;
        }

        /**
         * Appends a topics section to the given list by the same rules as the topics branch below.
         * Unlike that branch, it does not check whether topics is null or empty, so an empty
         * topics list still gets a header row.
         */
        private final void set(Activity activity, PageDefaultResult defaultResult, HashMap<String, Boolean> moduleOpenStatus, ArrayList<DefaultAdapterModel> list) {
            Boolean isOpen = moduleOpenStatus.get(PageDefaultResult.Companion.getMODULE_ORDER_TOPICS());
            // Collapsing needs all three conditions: an explicit false entry, and more items than
            // the limit. A missing entry (null) or true shows every item.
            if (isOpen != null && Intrinsics.areEqual(isOpen, (Object) false) && defaultResult.getTopics().size() > defaultResult.getModuleCollapseNum().getTopics()) {
                list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_topics_title).toString(), PageDefaultResult.Companion.getMODULE_ORDER_TOPICS(), DefaultAdapterModel.Companion.getHEADER_TITLE_ITEM()));
                // The condition above guarantees size > limit, so get(i) stays in range for every
                // i below the limit.
                for (int i = 0; i < defaultResult.getModuleCollapseNum().getTopics(); i++) {
                    list.add(new DefaultAdapterModel((PageItem) defaultResult.getTopics().get(i), null, null, DefaultAdapterModel.Companion.getCONTENT_ITEM()));
                }
                list.add(new DefaultAdapterModel(null, "", PageDefaultResult.Companion.getMODULE_ORDER_TOPICS(), DefaultAdapterModel.Companion.getFOOTER_LOAD_ITEM()));
                return;
            }
            list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_topics_title).toString(), PageDefaultResult.Companion.getMODULE_ORDER_TOPICS(), DefaultAdapterModel.Companion.getHEADER_TITLE_ITEM()));
            for (Object item : defaultResult.getTopics()) {
                list.add(new DefaultAdapterModel((PageItem) item, null, null, DefaultAdapterModel.Companion.getCONTENT_ITEM()));
            }
        }

        // A module shows only its first items plus a "load more" footer when it is collapsed and has more items than the collapse limit.
        public final ArrayList<DefaultAdapterModel> getDefaultAdapterModelList(Activity activity, PageDefaultResult defaultResult, HashMap<String, Boolean> moduleOpenStatus) {
            ArrayList<DefaultAdapterModel> list = new ArrayList<>();
            // A null activity, result or status map each yield an empty list, not an exception.
            if (activity == null) {
                return list;
            }
            if (defaultResult == null) {
                return list;
            }
            if (moduleOpenStatus == null) {
                return list;
            }
            // Sections follow getModuleOrder exactly. A key matching none of the four modules adds
            // nothing, and a repeated key adds its section again.
            for (String module : defaultResult.getModuleOrder()) {
                if (Intrinsics.areEqual(module, PageDefaultResult.Companion.getMODULE_ORDER_GOODS())) {
                    // A null or empty goods list skips the module entirely, header included.
                    if (defaultResult.getGoods() != null && !defaultResult.getGoods().isEmpty()) {
                        Boolean isOpen = moduleOpenStatus.get(PageDefaultResult.Companion.getMODULE_ORDER_GOODS());
                        // Example: 10 goods, a goods limit of 4 and status false give a header, 4
                        // content rows and a footer, 6 rows in all. With status true or absent,
                        // the same data gives a header and 10 content rows.
                        if (isOpen != null && Intrinsics.areEqual(isOpen, (Object) false) && defaultResult.getGoods().size() > defaultResult.getModuleCollapseNum().getGoods()) {
                            Resources resources = null;
                            if (activity != null) {
                                resources = activity.getResources();
                            }
                            list.add(new DefaultAdapterModel(null, resources.getText(R.string.tag_pages_default_goods_title).toString(), PageDefaultResult.Companion.getMODULE_ORDER_GOODS(), DefaultAdapterModel.Companion.getHEADER_TITLE_ITEM()));
                            for (int i = 0; i < defaultResult.getModuleCollapseNum().getGoods(); i++) {
                                list.add(new DefaultAdapterModel((PageItem) defaultResult.getGoods().get(i), null, null, DefaultAdapterModel.Companion.getCONTENT_ITEM()));
                            }
                            // The goods and locations footers carry a load label from resources,
                            // while the topics and brands footers carry an empty string.
                            list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_goods_load).toString(), PageDefaultResult.Companion.getMODULE_ORDER_GOODS(), DefaultAdapterModel.Companion.getFOOTER_LOAD_ITEM()));
                        } else {
                            list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_goods_title).toString(), PageDefaultResult.Companion.getMODULE_ORDER_GOODS(), DefaultAdapterModel.Companion.getHEADER_TITLE_ITEM()));
                            for (Object item : defaultResult.getGoods()) {
                                list.add(new DefaultAdapterModel((PageItem) item, null, null, DefaultAdapterModel.Companion.getCONTENT_ITEM()));
                            }
                        }
                    }
                } else if (Intrinsics.areEqual(module, PageDefaultResult.Companion.getMODULE_ORDER_LOCATIONS())) {
                    if (defaultResult.getLocations() != null && !defaultResult.getLocations().isEmpty()) {
                        Boolean isOpen = moduleOpenStatus.get(PageDefaultResult.Companion.getMODULE_ORDER_LOCATIONS());
                        if (isOpen != null && Intrinsics.areEqual(isOpen, (Object) false) && defaultResult.getLocations().size() > defaultResult.getModuleCollapseNum().getLocations()) {
                            list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_locations_title).toString(), PageDefaultResult.Companion.getMODULE_ORDER_LOCATIONS(), DefaultAdapterModel.Companion.getHEADER_TITLE_ITEM()));
                            for (int i = 0; i < defaultResult.getModuleCollapseNum().getLocations(); i++) {
                                list.add(new DefaultAdapterModel((PageItem) defaultResult.getLocations().get(i), null, null, DefaultAdapterModel.Companion.getCONTENT_ITEM()));
                            }
                            list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_locations_load).toString(), PageDefaultResult.Companion.getMODULE_ORDER_LOCATIONS(), DefaultAdapterModel.Companion.getFOOTER_LOAD_ITEM()));
                        } else {
                            list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_locations_title).toString(), PageDefaultResult.Companion.getMODULE_ORDER_LOCATIONS(), DefaultAdapterModel.Companion.getHEADER_TITLE_ITEM()));
                            for (Object item : defaultResult.getLocations()) {
                                list.add(new DefaultAdapterModel((PageItem) item, null, null, DefaultAdapterModel.Companion.getCONTENT_ITEM()));
                            }
                        }
                    }
                } else if (Intrinsics.areEqual(module, PageDefaultResult.Companion.getMODULE_ORDER_BRANDS())) {
                    if (defaultResult.getBrands() != null && !defaultResult.getBrands().isEmpty()) {
                        Boolean isOpen = moduleOpenStatus.get(PageDefaultResult.Companion.getMODULE_ORDER_BRANDS());
                        if (isOpen != null && Intrinsics.areEqual(isOpen, (Object) false) && defaultResult.getBrands().size() > defaultResult.getModuleCollapseNum().getBrands()) {
                            list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_brands_title).toString(), PageDefaultResult.Companion.getMODULE_ORDER_BRANDS(), DefaultAdapterModel.Companion.getHEADER_TITLE_ITEM()));
                            for (int i = 0; i < defaultResult.getModuleCollapseNum().getBrands(); i++) {
                                list.add(new DefaultAdapterModel((PageItem) defaultResult.getBrands().get(i), null, null, DefaultAdapterModel.Companion.getCONTENT_ITEM()));
                            }
                            list.add(new DefaultAdapterModel(null, "", PageDefaultResult.Companion.getMODULE_ORDER_BRANDS(), DefaultAdapterModel.Companion.getFOOTER_LOAD_ITEM()));
                        } else {
                            list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_brands_title).toString(), PageDefaultResult.Companion.getMODULE_ORDER_BRANDS(), DefaultAdapterModel.Companion.getHEADER_TITLE_ITEM()));
                            for (Object item : defaultResult.getBrands()) {
                                list.add(new DefaultAdapterModel((PageItem) item, null, null, DefaultAdapterModel.Companion.getCONTENT_ITEM()));
                            }
                        }
                    }
                } else if (Intrinsics.areEqual(module, PageDefaultResult.Companion.getMODULE_ORDER_TOPICS()) && defaultResult.getTopics() != null && !defaultResult.getTopics().isEmpty()) {
                    Boolean isOpen = moduleOpenStatus.get(PageDefaultResult.Companion.getMODULE_ORDER_TOPICS());
                    if (isOpen != null && Intrinsics.areEqual(isOpen, (Object) false) && defaultResult.getTopics().size() > defaultResult.getModuleCollapseNum().getTopics()) {
                        list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_topics_title).toString(), PageDefaultResult.Companion.getMODULE_ORDER_TOPICS(), DefaultAdapterModel.Companion.getHEADER_TITLE_ITEM()));
                        for (int i = 0; i < defaultResult.getModuleCollapseNum().getTopics(); i++) {
                            list.add(new DefaultAdapterModel((PageItem) defaultResult.getTopics().get(i), null, null, DefaultAdapterModel.Companion.getCONTENT_ITEM()));
                        }
                        list.add(new DefaultAdapterModel(null, "", PageDefaultResult.Companion.getMODULE_ORDER_TOPICS(), DefaultAdapterModel.Companion.getFOOTER_LOAD_ITEM()));
                    } else {
                        list.add(new DefaultAdapterModel(null, activity.getResources().getText(R.string.tag_pages_default_topics_title).toString(), PageDefaultResult.Companion.getMODULE_ORDER_TOPICS(), DefaultAdapterModel.Companion.getHEADER_TITLE_ITEM()));
                        for (Object item : defaultResult.getTopics()) {
                            list.add(new DefaultAdapterModel((PageItem) item, null, null, DefaultAdapterModel.Companion.getCONTENT_ITEM()));
                        }
                    }
                }
            }
            return list;
        }

        // Position of the model among the items of the same item type.
        public final int getPagesIndex(List<? extends DefaultAdapterModel> data, DefaultAdapterModel model) {
            // Stays -1 when data is empty or model is null.
            int pagesIndex = -1;
            if (!CollectionUtils.INSTANCE.isEmpty(data) && model != null) {
                int position = -1;
                // Ranks are counted within one item type only, so a header's rank counts headers
                // and a content row's rank counts content rows.
                int type = model.getItemType();
                if (data != null) {
                    Iterator<? extends DefaultAdapterModel> it = data.iterator();
                    while (true) {
                        position = pagesIndex;
                        if (!it.hasNext()) {
                            break;
                        }
                        DefaultAdapterModel item = (DefaultAdapterModel) it.next();
                        if (item.getItemType() == type) {
                            int nextIndex = pagesIndex + 1;
                            pagesIndex = nextIndex;
                            // DefaultAdapterModel does not override equals, so this matches by
                            // identity, not by equal field values. Example: with item types
                            // [0,2,2,1,0,2] and model being the last row, the type-2 counter
                            // reaches 0, 1, 2, and the method returns 2.
                            if (Intrinsics.areEqual(item, model)) {
                                position = nextIndex;
                                break;
                            }
                        }
                    }
                }
                pagesIndex = position;
            }
            return pagesIndex;
        }

        // x: index of the model's page type among all content types, y: index of the model within its page type.
        public final Point getFloorPagesIndex(List<? extends DefaultAdapterModel> data, DefaultAdapterModel model) {
            Point position = new Point(-1, -1);
            // Returns (-1,-1) for null or empty data, a null model, or a model that is not a
            // content row.
            if (data == null || data.isEmpty() || model == null) {
                return position;
            }
            if (model.getItemType() != getCONTENT_ITEM()) {
                return position;
            }
            PageItem pageItemBean = model.getPageItem();
            // Keeps each distinct page type once, in first-seen order, so x reflects the order in
            // which types first appear in data.
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            ArrayList arrayList = new ArrayList();
            for (DefaultAdapterModel item : data) {
                // Content rows with a null pageItem are left out of both the type set and the
                // per-type list.
                if (item.getItemType() == getCONTENT_ITEM() && item.getPageItem() != null) {
                    PageItem pageItem = item.getPageItem();
                    if (pageItem == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    linkedHashSet.add(pageItem.type);
                    String targetType = null;
                    String itemPageType = item.getPageItem() != null ? item.getPageItem().type : null;
                    if (pageItemBean != null) {
                        targetType = pageItemBean.type;
                    }
                    // Collects, in data order, the content rows whose page type equals the
                    // model's; if the model's pageItem is null, rows with a null type match.
                    if (Intrinsics.areEqual(itemPageType, targetType)) {
                        arrayList.add(item);
                    }
                }
            }
            int setIndex = 0;
            // Example: content rows with page types A, B, A, C, A, where the model is the last A,
            // give the set [A, B, C], so x = 0. The A-list holds three rows, and the model is
            // third, so y = 2.
            for (Object obj : linkedHashSet) {
                // Throws if the counter has wrapped negative after passing Integer.MAX_VALUE.
                if (setIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (Intrinsics.areEqual((String) obj, pageItemBean != null ? pageItemBean.type : null)) {
                    position.x = setIndex;
                }
                setIndex++;
            }
            int listIndex = 0;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                if (listIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Identity match again. If model is absent from data but its type is present, x is
                // set while y stays -1.
                if (Intrinsics.areEqual((DefaultAdapterModel) obj, model)) {
                    position.y = listIndex;
                }
                listIndex++;
            }
            return position;
        }
    }

    public static final class Creator implements Parcelable.Creator<DefaultAdapterModel> {
        @Override // android.os.Parcelable.Creator
        public final DefaultAdapterModel createFromParcel(Parcel in) {
            // The leading int is a presence flag: zero yields null, and any other value means the
            // fields follow.
            if (in.readInt() != 0) {
                // Java evaluates the arguments left to right, so the reads run in constructor
                // order, pageItem, typeContent, type, itemType. This matches the order
                // writeToParcel writes them.
                return new DefaultAdapterModel((PageItem) in.readValue(PageItem.class.getClassLoader()), in.readString(), in.readString(), in.readInt());
            }
            return null;
        }

        @Override // android.os.Parcelable.Creator
        public final DefaultAdapterModel[] newArray(int size) {
            return new DefaultAdapterModel[size];
        }
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    public final int getItemType() {
        return this.itemType;
    }

    public final PageItem getPageItem() {
        return this.pageItem;
    }

    public final String getType() {
        return this.type;
    }

    public final String getTypeContent() {
        return this.typeContent;
    }

    public final void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public final void setPageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public DefaultAdapterModel() {
    }

    /**
     * Argument order is pageItem, typeContent, type, itemType; Creator relies on this order when
     * rebuilding from a parcel.
     */
    public DefaultAdapterModel(PageItem pageItem, String typeContent, String type, int itemType) {
        this();
        this.pageItem = pageItem;
        this.typeContent = typeContent;
        this.type = type;
        this.itemType = itemType;
    }

    /**
     * Writes one nonzero int, then pageItem, typeContent, type and itemType. Creator reads that int
     * and rebuilds an instance from the fields when it is nonzero, or returns null on zero. The two
     * sides must change together.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
        parcel.writeValue(this.pageItem);
        parcel.writeString(this.typeContent);
        parcel.writeString(this.type);
        parcel.writeInt(this.itemType);
    }
}
