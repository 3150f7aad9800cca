/*
 * Stores a left and a right int margin and parcels them as left, then right. The Parcel
 * constructor forwards to the two-int constructor, and CREATOR uses it to rebuild instances.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class PopziTextMarginBean implements Parcelable
{
    public final int left;

    public final int right;

    public PopziTextMarginBean(Parcel parcel)
    {
        // Arguments are evaluated left to right, so the first int read becomes left: a parcel
        // holding 8 then 12 yields left 8 and right 12, matching writeToParcel.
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

    public static final class CREATOR implements Creator<PopziTextMarginBean>
    {
        public PopziTextMarginBean createFromParcel(Parcel parcel)
        {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new PopziTextMarginBean(parcel);
        }

        public PopziTextMarginBean[] newArray(int size)
        {
            return new PopziTextMarginBean[size];
        }
    }

    public final int getLeft()
    {
        return left;
    }

    public final int getRight()
    {
        return right;
    }

    public PopziTextMarginBean(int left, int right)
    {
        this.left = left;
        this.right = right;
    }
}
