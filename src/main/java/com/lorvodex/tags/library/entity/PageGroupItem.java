/*
 * A named group of page items, which Gson reads from group_key, group_name and group_items; it has
 * non-null defaults and setters that reject null. Only a presence marker goes into a Parcel, so a
 * rebuilt group has an empty key, an empty name and no items.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public class PageGroupItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("group_key")
    public String groupKey = "";

    @SerializedName("group_name")
    public String groupName = "";
    @SerializedName("group_items")
    public ArrayList<PageItem> pageItems = new ArrayList<>();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // A non-zero marker returns a default group; no field values are read.
            return parcel.readInt() != 0 ? new PageGroupItem() : null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new PageGroupItem[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public final String getGroupKey() {
        return this.groupKey;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final ArrayList<PageItem> getPageItems() {
        return this.pageItems;
    }

    public final void setGroupKey(String groupKey) {
        // Throws when null, so the key stays a non-null string; the name and item setters below
        // work the same way.
        Intrinsics.checkParameterIsNotNull(groupKey, "<set-?>");
        this.groupKey = groupKey;
    }

    public final void setGroupName(String groupName) {
        Intrinsics.checkParameterIsNotNull(groupName, "<set-?>");
        this.groupName = groupName;
    }

    public final void setPageItems(ArrayList<PageItem> pageItems) {
        Intrinsics.checkParameterIsNotNull(pageItems, "<set-?>");
        this.pageItems = pageItems;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(1);
    }
}
