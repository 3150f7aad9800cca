/*
 * Holds one suggested user record that Gson can fill from JSON and that Android can pass between
 * components in a Parcel, and converts it to a PageItem for display code. writeToParcel and
 * Creator.createFromParcel handle the same fields in the same fixed order, starting with an int
 * presence marker, and popzi travels as a nested PopziBean. Field initializers and the no-arg
 * constructor give every string field a non-null default. The string setters throw on null, but
 * the fields are public and can be assigned directly, so null can still appear.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PagesUserSuggestBean implements Parcelable
{
    public int fans;
    public String desc;
    public String fstatus;
    public int ndiscovery;
    public String images;
    public int likes;
    public String nickname;

    public final PopziBean getPopzi()
    {
        return popzi;
    }

    public final void setPopzi(PopziBean popzi)
    {
        this.popzi = popzi;
    }

    public PopziBean popzi;
    /**
     * Gson reads the JSON key "red_official_verified" into hasOfficialVerify, not a key named
     * after the Java field.
     */
    @SerializedName("red_official_verified")
    public boolean hasOfficialVerify;

    public final int getRed_official_verify_type()
    {
        return red_official_verify_type;
    }

    public final void setRed_official_verify_type(int red_official_verify_type)
    {
        this.red_official_verify_type = red_official_verify_type;
    }

    public int red_official_verify_type;

    public String userid = "";
    public String rid = "";
    public String type;
    public String link;

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object, including when
     * readValue restores one from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Presence marker: createFromParcel reads this int first and returns null when it is 0, so
        // it must stay ahead of all field writes.
        parcel.writeInt(1);
        parcel.writeInt(fans);
        parcel.writeString(desc);
        parcel.writeString(fstatus);
        parcel.writeInt(ndiscovery);
        parcel.writeString(images);
        parcel.writeInt(likes);
        parcel.writeString(nickname);
        // writeValue tags the value with its kind, so a null popzi is written and read back as
        // null; the matching readValue passes PopziBean's class loader to find its CREATOR.
        parcel.writeValue(popzi);
        // The boolean is stored as an int, 1 for true and 0 for false; createFromParcel turns any
        // non-zero value back into true.
        parcel.writeInt(hasOfficialVerify ? 1 : 0);
        parcel.writeInt(red_official_verify_type);
        parcel.writeString(userid);
        parcel.writeString(rid);
        parcel.writeString(type);
        parcel.writeString(link);
    }

    public static final class Creator implements android.os.Parcelable.Creator
    {
        public final Object createFromParcel(Parcel in)
        {
            Intrinsics.checkParameterIsNotNull(in, "in");
            if (0 == in.readInt())
            {
                return null;
            }
            PagesUserSuggestBean b = new PagesUserSuggestBean();
            // Reads must follow writeToParcel exactly: fans, desc, fstatus, ndiscovery, images,
            // likes, nickname, popzi, verified flag, verify type, userid, rid, type, link.
            // Swapping any two reads would shift every later value.
            b.fans = in.readInt();
            b.desc = in.readString();
            b.fstatus = in.readString();
            b.ndiscovery = in.readInt();
            b.images = in.readString();
            b.likes = in.readInt();
            b.nickname = in.readString();
            b.popzi = (PopziBean) in.readValue(PopziBean.class.getClassLoader());
            b.hasOfficialVerify = in.readInt() != 0;
            b.red_official_verify_type = in.readInt();
            // Fields are assigned directly rather than through the setters, so a null written by
            // writeString comes back as null without the setters' null check.
            b.userid = in.readString();
            b.rid = in.readString();
            b.type = in.readString();
            b.link = in.readString();
            return b;
        }

        public final Object[] newArray(int size)
        {
            return new PagesUserSuggestBean[size];
        }
    }

    /**
     * Copies only identity and display fields: userid becomes id, nickname becomes name, images
     * becomes image and desc becomes subtitle. fans, fstatus, ndiscovery, likes and rid are not
     * carried over. popzi is shared by reference, so a change to it shows in both objects.
     */
    public final PageItem toPageItem()
    {
        PageItem p = new PageItem();
        p.id = userid;
        p.type = type;
        p.name = nickname;
        p.image = images;
        p.subtitle = desc;
        p.link = link;
        p.popzi = popzi;
        p.hasOfficialVerify = hasOfficialVerify;
        p.officialVerifyType = red_official_verify_type;
        return p;
    }

    public final String getDesc()
    {
        return this.desc;
    }

    public final int getFans()
    {
        return this.fans;
    }

    public final String getFstatus()
    {
        return this.fstatus;
    }

    public final boolean getHasOfficialVerify()
    {
        return this.hasOfficialVerify;
    }

    public final String getImages()
    {
        return this.images;
    }

    public final int getLikes()
    {
        return this.likes;
    }

    public final String getLink()
    {
        return this.link;
    }

    public final int getNdiscovery()
    {
        return this.ndiscovery;
    }

    public final String getNickname()
    {
        return this.nickname;
    }

    public final String getRid()
    {
        return this.rid;
    }

    public final String getType()
    {
        return this.type;
    }

    public final String getUserid()
    {
        return this.userid;
    }

    public final void setDesc(String desc)
    {
        // Each string setter calls Kotlin's parameter check, which throws when given null; the int
        // setters have no check.
        Intrinsics.checkParameterIsNotNull(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setFans(int fans)
    {
        this.fans = fans;
    }

    public final void setFstatus(String fstatus)
    {
        Intrinsics.checkParameterIsNotNull(fstatus, "<set-?>");
        this.fstatus = fstatus;
    }

    public final void setImages(String images)
    {
        Intrinsics.checkParameterIsNotNull(images, "<set-?>");
        this.images = images;
    }

    public final void setLikes(int likes)
    {
        this.likes = likes;
    }

    public final void setLink(String link)
    {
        Intrinsics.checkParameterIsNotNull(link, "<set-?>");
        this.link = link;
    }

    public final void setNdiscovery(int ndiscovery)
    {
        this.ndiscovery = ndiscovery;
    }

    public final void setNickname(String nickname)
    {
        Intrinsics.checkParameterIsNotNull(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setRid(String rid)
    {
        Intrinsics.checkParameterIsNotNull(rid, "<set-?>");
        this.rid = rid;
    }

    public final void setType(String type)
    {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    public final void setUserid(String userid)
    {
        Intrinsics.checkParameterIsNotNull(userid, "<set-?>");
        this.userid = userid;
    }

    /**
     * type defaults to "user" until JSON or setType changes it, and the other strings start empty.
     */
    public PagesUserSuggestBean()
    {
        this.nickname = "";
        this.images = "";
        this.fstatus = "";
        this.desc = "";
        this.type = "user";
        this.link = "";
    }
}
