/*
 * Holds the geo entry being edited, which may be null, plus a list of all geo entries. The parcel
 * form is a flag int, then the editing entry's two floats when the flag is 1, then the list size,
 * then two floats per entry. Creator reads the same sequence back. The no-argument constructor
 * leaves editing null and all as an empty list.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CapaMediaGeoInfo implements Parcelable {
    public CapaGeoInfo editing;

    public CapaMediaGeoInfo(CapaGeoInfo editing, ArrayList<CapaGeoInfo> all) {
        this.editing = editing;
        this.all = all;
    }

    public CapaMediaGeoInfo() {
        // Mask 3 selects both defaults: a null editing entry and a fresh empty list.
        this(null, null, 3, null);
    }

    public final void setEditing(CapaGeoInfo editing) {
        this.editing = editing;
    }

    public final CapaGeoInfo getEditing() {
        return this.editing;
    }

    public final void setAll(ArrayList<CapaGeoInfo> all) {
        this.all = all;
    }

    public final ArrayList<CapaGeoInfo> getAll() {
        return this.all;
    }

    @Override
    public String toString() {
        return "CapaMediaGeoInfo(editing=" + this.editing + ", all=" + this.all + ')';
    }

    public ArrayList<CapaGeoInfo> all;

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlag) {
        // A leading 1 or 0 tells whether an editing entry follows.
        if (this.editing != null) {
            parcel.writeInt(1);
            this.editing.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        ArrayList<CapaGeoInfo> list = this.all;
        Iterator<CapaGeoInfo> iterator = list.iterator();

        // all and each of its entries must be non-null here, since size() and writeToParcel are
        // called on them directly.
        int size = all.size();
        // The count goes before the entries so the reader knows how many to read.
        parcel.writeInt(size);

        while (iterator.hasNext()) {
            CapaGeoInfo info = iterator.next();
            info.writeToParcel(parcel, 0);
        }
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            int flags = in.readInt();
            // With editing set and two entries, the stream is 1, lat, lon, 2, then lat, lon twice;
            // a leading 0 gives a null editing entry and skips straight to the count.
            Parcelable parcelable = (Parcelable) (flags != 0 ? (Parcelable) CapaGeoInfo.CREATOR.createFromParcel(in) : null);
            CapaGeoInfo editing = (CapaGeoInfo) parcelable;
            int size = in.readInt();
            ArrayList all = new ArrayList(size);

            for (int i = 0; i < size; ++i) {
                CapaGeoInfo info = (CapaGeoInfo) CapaGeoInfo.CREATOR.createFromParcel(in);
                all.add(info);
            }

            return new CapaMediaGeoInfo(editing, all);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CapaMediaGeoInfo[size];
        }
    }

    // Bits of mask mark the arguments that take their default value.
    public CapaMediaGeoInfo(CapaGeoInfo editing, ArrayList all, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 forces editing to null, and bit 2 replaces all with a new empty list.
        this((mask & 1) != 0 ? null : editing, (mask & 2) != 0 ? new ArrayList<CapaGeoInfo>() : all);
    }

    public static final Parcelable.Creator CREATOR = (Parcelable.Creator) (new CapaMediaGeoInfo.Creator());
}
