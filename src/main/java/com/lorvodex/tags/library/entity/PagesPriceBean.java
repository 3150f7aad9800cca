/*
 * Holds an immutable priced entry of seven fields that can travel in an Android Parcel and be
 * turned into a PageItem. The constructor rejects null strings. writeToParcel writes the fields in
 * a fixed order, and Creator.createFromParcel reads them back in that same order, so the two must
 * change together. toPageItem copies the fields into a new PageItem, and Companion.toPageItemList
 * applies it across a list.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class PagesPriceBean implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<PagesPriceBean> CREATOR = new Creator();

    public static final Companion Companion = new Companion(null);
    public final String exchange;
    public final String id;
    public final String image;
    public final String name;
    public final int number;
    public final String subtitle;
    public final String type;

    public PagesPriceBean(String type, String id, int number, String image, String name, String subtitle, String exchange) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(image, "image");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        Intrinsics.checkParameterIsNotNull(exchange, "exchange");
        this.type = type;
        this.id = id;
        this.number = number;
        this.image = image;
        this.name = name;
        this.subtitle = subtitle;
        this.exchange = exchange;
    }

    public final String getExchange() {
        return this.exchange;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNumber() {
        return this.number;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Write order is type, id, number, image, name, subtitle, exchange; createFromParcel must
        // read in exactly this order.
        parcel.writeString(this.type);
        parcel.writeString(this.id);
        parcel.writeInt(this.number);
        parcel.writeString(this.image);
        parcel.writeString(this.name);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.exchange);
    }

    public final PageItem toPageItem() {
        PageItem pageItem = new PageItem();
        pageItem.id = this.id;
        pageItem.type = this.type;
        pageItem.name = this.name;
        pageItem.subtitle = this.subtitle;
        pageItem.image = this.image;
        // This bean has no link, so the page item gets an empty string; each call returns a new
        // PageItem.
        pageItem.link = "";
        pageItem.number = this.number;
        pageItem.exchange = this.exchange;
        return pageItem;
    }

    public static final class Creator implements Parcelable.Creator<PagesPriceBean> {
        @Override // android.os.Parcelable.Creator
        public final PagesPriceBean createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Java evaluates arguments left to right, so the reads happen in the written order and
            // each value lands in the matching constructor parameter.
            return new PagesPriceBean(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final PagesPriceBean[] newArray(int size) {
            return new PagesPriceBean[size];
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new list with one PageItem per bean, in the same order; an empty input gives
         * an empty list, and a null one throws.
         */
        public final ArrayList<PageItem> toPageItemList(ArrayList<PagesPriceBean> list) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            ArrayList<PageItem> pageItems = new ArrayList<>();
            Iterator<PagesPriceBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                pageItems.add(iterator.next().toPageItem());
            }
            return pageItems;
        }
    }
}
