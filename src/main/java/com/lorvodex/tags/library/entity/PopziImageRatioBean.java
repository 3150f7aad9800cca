/*
 * Stores an image's width and height as two ints and parcels them as width, then height. The
 * Parcel constructor forwards to the two-int constructor, and CREATOR uses it to rebuild
 * instances.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class PopziImageRatioBean implements Parcelable
{
    public final int width;

    public final int height;

    public PopziImageRatioBean(Parcel parcel)
    {
        // Arguments are evaluated left to right, so the first int read becomes width: a parcel
        // holding 3 then 4 yields width 3 and height 4, matching writeToParcel.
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
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    public static final class CREATOR implements Creator<PopziImageRatioBean>
    {
        public PopziImageRatioBean createFromParcel(Parcel parcel)
        {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new PopziImageRatioBean(parcel);
        }

        public PopziImageRatioBean[] newArray(int size)
        {
            return new PopziImageRatioBean[size];
        }
    }

    public final int getHeight()
    {
        return height;
    }

    public final int getWidth()
    {
        return width;
    }

    public PopziImageRatioBean(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
