/*
 * Holds an order reference (order, seller and item ids) plus an image, and passes it between
 * Android components in a Parcel. The Parcel constructor reads in the order writeToParcel writes,
 * three strings and then the nested ShareOrderImageBean, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class ShareOrderBean implements Parcelable
{

    public String order_id;

    public String seller_id;

    public String item_id;

    public ShareOrderImageBean image;

    public ShareOrderBean(Parcel parcel)
    {
        // Arguments are evaluated left to right, so the three reads fill order_id, seller_id and
        // item_id in write order. The image is read with ShareOrderImageBean's class loader so its
        // CREATOR can be found.
        this(parcel.readString(), parcel.readString(), parcel.readString(),
                (ShareOrderImageBean) parcel.readParcelable(ShareOrderImageBean.class.getClassLoader()));
    }

    public static final CREATOR CREATOR = new CREATOR();

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.order_id);
        parcel.writeString(this.seller_id);
        parcel.writeString(this.item_id);
        // writeParcelable records the nested bean's class name before its fields, so a null image
        // is read back as null.
        parcel.writeParcelable(this.image, flags);
    }

    public static final class CREATOR implements Creator<ShareOrderBean>
    {
        public ShareOrderBean createFromParcel(Parcel parcel)
        {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ShareOrderBean(parcel);
        }

        public ShareOrderBean[] newArray(int size)
        {
            return new ShareOrderBean[size];
        }
    }

    public final ShareOrderImageBean getImage()
    {
        return image;
    }

    public final String getItem_id()
    {
        return item_id;
    }

    public final String getOrder_id()
    {
        return order_id;
    }

    public final String getSeller_id()
    {
        return seller_id;
    }

    public final void setImage(ShareOrderImageBean image)
    {
        // The setters throw on null, while the four-argument constructor stores null without a
        // check.
        Intrinsics.checkParameterIsNotNull(image, "<set-?>");
        this.image = image;
    }

    public final void setItem_id(String item_id)
    {
        Intrinsics.checkParameterIsNotNull(item_id, "<set-?>");
        this.item_id = item_id;
    }

    public final void setOrder_id(String order_id)
    {
        Intrinsics.checkParameterIsNotNull(order_id, "<set-?>");
        this.order_id = order_id;
    }

    public final void setSeller_id(String seller_id)
    {
        Intrinsics.checkParameterIsNotNull(seller_id, "<set-?>");
        this.seller_id = seller_id;
    }

    /**
     * Stores the given references as they are; the image object is shared with the caller, not
     * duplicated.
     */
    public ShareOrderBean(String order_id, String seller_id, String item_id, ShareOrderImageBean image)
    {
        this.order_id = order_id;
        this.seller_id = seller_id;
        this.item_id = item_id;
        this.image = image;
    }
}
