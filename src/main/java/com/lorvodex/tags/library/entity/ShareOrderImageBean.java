/*
 * Describes an image by URL, width and height, and parcels those three values in that order. The
 * Parcel constructor forwards to the three-argument constructor, and CREATOR uses it to rebuild
 * instances.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class ShareOrderImageBean implements Parcelable
{
    public String url;
    public int width;
    public int height;

    public ShareOrderImageBean(Parcel parcel)
    {
        // Arguments are evaluated left to right: a parcel holding a URL string, 640 and 480 yields
        // that url, width 640 and height 480, matching writeToParcel.
        this(parcel.readString(), parcel.readInt(), parcel.readInt());
    }

    public static final CREATOR CREATOR = new CREATOR();

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.url);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    public static final class CREATOR implements Creator<ShareOrderImageBean>
    {
        public ShareOrderImageBean createFromParcel(Parcel parcel)
        {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ShareOrderImageBean(parcel);
        }

        public ShareOrderImageBean[] newArray(int size)
        {
            return new ShareOrderImageBean[size];
        }
    }

    public final int getHeight()
    {
        return this.height;
    }

    public final String getUrl()
    {
        return this.url;
    }

    public final int getWidth()
    {
        return this.width;
    }

    public final void setHeight(int height)
    {
        this.height = height;
    }

    public final void setUrl(String url)
    {
        // setUrl throws on null, but the three-argument constructor and the Parcel constructor can
        // leave url null.
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.url = url;
    }

    public final void setWidth(int width)
    {
        this.width = width;
    }

    public ShareOrderImageBean(String url, int width, int height)
    {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
