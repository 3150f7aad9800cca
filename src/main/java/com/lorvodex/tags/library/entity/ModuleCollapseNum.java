/*
 * Immutable pair of counts, friends and prices, that can travel in a Parcel; the two ints are
 * written and read back in that order.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ModuleCollapseNum implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    public final int friends;
    public final int prices;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Arguments are evaluated left to right, so the first readInt is friends and the
            // second is prices, matching writeToParcel.
            return new ModuleCollapseNum(parcel.readInt(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ModuleCollapseNum[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public final int getFriends() {
        return this.friends;
    }

    public final int getPrices() {
        return this.prices;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.friends);
        parcel.writeInt(this.prices);
    }

    public ModuleCollapseNum(int friends, int prices) {
        this.friends = friends;
        this.prices = prices;
    }

    // Bits 1 and 2 of mask reset friends and prices to 0.
    public ModuleCollapseNum(int friends, int prices, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : friends, (mask & 2) != 0 ? 0 : prices);
    }

    public ModuleCollapseNum() {
        // Mask 3 sets bits 1 and 2, so both counts become 0 whatever values are passed.
        this(0, 0, 3, null);
    }
}
