/*
 * Stores a left and a right int bound and parcels them as left, then right. The Parcel constructor
 * forwards to the two-int constructor, and CREATOR uses it to rebuild instances.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class PopziSketchAreaBean implements Parcelable
{
    public final int left;

    public final int right;

    public PopziSketchAreaBean(Parcel parcel)
    {
        // Arguments are evaluated left to right, so the first int read becomes left: a parcel
        // holding 10 then 90 yields left 10 and right 90, matching writeToParcel.
        this(parcel.readInt(), parcel.readInt());
    }

    public static final CREATOR CREATOR = new CREATOR();

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.left);
        parcel.writeInt(this.right);
    }

    public static final class CREATOR implements Creator<PopziSketchAreaBean>
    {
        public PopziSketchAreaBean createFromParcel(Parcel parcel)
        {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new PopziSketchAreaBean(parcel);
        }

        public PopziSketchAreaBean[] newArray(int size)
        {
            return new PopziSketchAreaBean[size];
        }
    }

    public PopziSketchAreaBean(int left, int right)
    {
        this.left = left;
        this.right = right;
    }

    public final int getLeft()
    {
        return left;
    }

    public final int getRight()
    {
        return right;
    }
}
