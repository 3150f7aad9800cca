/*
 * Groups an image URL, its aspect ratio, a sketch area, a text margin and three int layout values
 * into one Parcelable that PagesUserSuggestBean carries. The Parcel constructor and writeToParcel
 * read and write the seven fields in one fixed order, nesting the three sub-beans with
 * writeParcelable and readParcelable. CREATOR rebuilds instances through that constructor.
 * image_url, image_ratio and sketch_area are final and can only be set through a constructor.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class PopziBean implements Parcelable
{
    public final String image_url;

    public final PopziImageRatioBean image_ratio;

    public int text_height;

    public final PopziSketchAreaBean sketch_area;

    public int anchor_offset_y;

    public PopziTextMarginBean text_margin;

    public int present_enable;

    public PopziBean(Parcel parcel)
    {
        // Java evaluates the this(...) arguments left to right, so the reads happen in the order
        // writeToParcel writes. Reordering either side would give fields the wrong values. Each
        // nested read passes that bean's class loader so its CREATOR can be found.
        this(parcel.readString(),
                (PopziImageRatioBean) parcel.readParcelable(PopziImageRatioBean.class.getClassLoader()),
                parcel.readInt(),
                (PopziSketchAreaBean) parcel.readParcelable(PopziSketchAreaBean.class.getClassLoader()),
                parcel.readInt(),
                (PopziTextMarginBean) parcel.readParcelable(PopziTextMarginBean.class.getClassLoader()),
                parcel.readInt());
    }

    public static final CREATOR CREATOR = new CREATOR();

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.image_url);
        // writeParcelable writes the nested bean's class name ahead of its content and passes
        // flags through, so readParcelable can restore the object, or null when null was written.
        parcel.writeParcelable(this.image_ratio, flags);
        parcel.writeInt(this.text_height);
        parcel.writeParcelable(this.sketch_area, flags);
        parcel.writeInt(this.anchor_offset_y);
        parcel.writeParcelable(this.text_margin, flags);
        parcel.writeInt(this.present_enable);
    }

    public static final class CREATOR implements Creator<PopziBean>
    {
        public PopziBean createFromParcel(Parcel parcel)
        {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new PopziBean(parcel);
        }

        public PopziBean[] newArray(int size)
        {
            return new PopziBean[size];
        }
    }

    public final int getAnchor_offset_y()
    {
        return anchor_offset_y;
    }

    public final PopziImageRatioBean getImage_ratio()
    {
        return image_ratio;
    }

    public final String getImage_url()
    {
        return image_url;
    }

    public final int getPresent_enable()
    {
        return present_enable;
    }

    public final PopziSketchAreaBean getSketch_area()
    {
        return sketch_area;
    }

    public final int getText_height()
    {
        return text_height;
    }

    public final PopziTextMarginBean getText_margin()
    {
        return text_margin;
    }

    public final void setAnchor_offset_y(int anchor_offset_y)
    {
        this.anchor_offset_y = anchor_offset_y;
    }

    public final void setPresent_enable(int present_enable)
    {
        this.present_enable = present_enable;
    }

    public final void setText_height(int text_height)
    {
        this.text_height = text_height;
    }

    public final void setText_margin(PopziTextMarginBean text_margin)
    {
        // Throws on null, although both constructors accept a null text_margin.
        Intrinsics.checkParameterIsNotNull(text_margin, "<set-?>");
        this.text_margin = text_margin;
    }

    public PopziBean(String image_url, PopziImageRatioBean image_ratio, int text_height, PopziSketchAreaBean sketch_area, int anchor_offset_y, PopziTextMarginBean text_margin, int present_enable)
    {
        this.image_url = image_url;
        this.image_ratio = image_ratio;
        this.text_height = text_height;
        this.sketch_area = sketch_area;
        this.anchor_offset_y = anchor_offset_y;
        this.text_margin = text_margin;
        this.present_enable = present_enable;
    }
}
