/*
 * Default search-page payload read by Gson: lists of goods, locations, brands, topics and
 * categories, plus an order of module names, collapse counts, records and a search placeholder.
 * Factory.initOpenLoadMap turns that module order into open flags for each module. The no-arg
 * constructor fills every final field with an empty value. The Parcelable side carries only a
 * presence marker, so an object rebuilt from a parcel has empty lists and no records.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class PageDefaultResult implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    public static final Factory Companion = new Factory(null);
    /**
     * These module names are compared against entries of moduleOrder and used as keys in the
     * open-state map.
     */
    public static final String MODULE_ORDER_BRANDS = "brands";
    public static final String MODULE_ORDER_GOODS = "goods";
    public static final String MODULE_ORDER_LOCATIONS = "locations";
    public static final String MODULE_ORDER_TOPICS = "topics";
    public final ArrayList<PageItem> brands;
    public final ArrayList<PagesSeekType> categories;
    public final ArrayList<PageItem> goods;
    public final ArrayList<PageItem> locations;
    @SerializedName("module_collapse_num")
    public final DefaultModuleCollapseNum moduleCollapseNum;
    /**
     * Module names in display order; initOpenLoadMap ignores any entry that is not one of the four
     * MODULE_ORDER constants.
     */
    @SerializedName("module_order")
    public final ArrayList<String> moduleOrder;
    @SerializedName("records")
    public RecordsDefaultResult records;
    @SerializedName("search_placeholder")
    public final String searchPlaceholder;
    public final ArrayList<PageItem> topics;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // A non-zero marker yields a new default instance; none of the writer's lists or
            // strings are read back.
            return parcel.readInt() != 0 ? new PageDefaultResult() : null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new PageDefaultResult[size];
        }
    }

    public static final class Factory {
        public Factory() {
        }

        // Goods and locations start collapsed, brands and topics start open.
        public final HashMap<String, Boolean> initOpenLoadMap(PageDefaultResult pageDefaultResult, HashMap<String, Boolean> hashMap) {
            if (!(pageDefaultResult == null || pageDefaultResult.getModuleOrder() == null)) {
                // Repeated names just overwrite the same key with the same value.
                for (String module : pageDefaultResult.getModuleOrder()) {
                    if (Intrinsics.areEqual(module, PageDefaultResult.Companion.getMODULE_ORDER_GOODS())) {
                        if (hashMap != null) {
                            hashMap.put(PageDefaultResult.Companion.getMODULE_ORDER_GOODS(), false);
                        }
                    } else if (Intrinsics.areEqual(module, PageDefaultResult.Companion.getMODULE_ORDER_LOCATIONS())) {
                        if (hashMap != null) {
                            hashMap.put(PageDefaultResult.Companion.getMODULE_ORDER_LOCATIONS(), false);
                        }
                    } else if (Intrinsics.areEqual(module, PageDefaultResult.Companion.getMODULE_ORDER_BRANDS())) {
                        if (hashMap != null) {
                            hashMap.put(PageDefaultResult.Companion.getMODULE_ORDER_BRANDS(), true);
                        }
                    } else if (Intrinsics.areEqual(module, PageDefaultResult.Companion.getMODULE_ORDER_TOPICS()) && hashMap != null) {
                        hashMap.put(PageDefaultResult.Companion.getMODULE_ORDER_TOPICS(), true);
                    }
                }
            }
            return hashMap;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final String getMODULE_ORDER_BRANDS() {
            return PageDefaultResult.MODULE_ORDER_BRANDS;
        }

        public final String getMODULE_ORDER_GOODS() {
            return PageDefaultResult.MODULE_ORDER_GOODS;
        }

        public final String getMODULE_ORDER_LOCATIONS() {
            return PageDefaultResult.MODULE_ORDER_LOCATIONS;
        }

        public final String getMODULE_ORDER_TOPICS() {
            return PageDefaultResult.MODULE_ORDER_TOPICS;
        }
    }

    public int describeContents() {
        return 0;
    }

    public final ArrayList<PageItem> getBrands() {
        return this.brands;
    }

    public final ArrayList<PagesSeekType> getCategories() {
        return this.categories;
    }

    public final ArrayList<PageItem> getGoods() {
        return this.goods;
    }

    public final ArrayList<PageItem> getLocations() {
        return this.locations;
    }

    public final DefaultModuleCollapseNum getModuleCollapseNum() {
        return this.moduleCollapseNum;
    }

    public final ArrayList<String> getModuleOrder() {
        return this.moduleOrder;
    }

    public final RecordsDefaultResult getRecords() {
        return this.records;
    }

    public final String getSearchPlaceholder() {
        return this.searchPlaceholder;
    }

    public final ArrayList<PageItem> getTopics() {
        return this.topics;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Only the presence marker goes out, so none of the fields survive a round trip through a
        // Parcel.
        parcel.writeInt(1);
    }

    public PageDefaultResult() {
        // Every final field gets an empty value here, so its getter returns an empty value rather
        // than null after plain construction.
        this.searchPlaceholder = "";
        this.moduleOrder = new ArrayList();
        this.moduleCollapseNum = new DefaultModuleCollapseNum();
        this.goods = new ArrayList();
        this.locations = new ArrayList();
        this.brands = new ArrayList();
        this.topics = new ArrayList();
        this.categories = new ArrayList();
    }
}
