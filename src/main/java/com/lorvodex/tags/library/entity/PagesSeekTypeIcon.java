/*
 * Holds five icon strings (light, dark, post light, post dark, edit) that Gson fills from JSON and
 * that can travel through a Parcel. writeToParcel and createFromParcel must keep the same layout:
 * a leading marker int, then the five strings in one fixed order.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PagesSeekTypeIcon implements Parcelable {
    public static final android.os.Parcelable.Creator CREATOR = new Creator();
    public String light = "";
    public String dark = "";
    /**
     * Gson reads this field from the JSON key post_light; without the annotation it would use the
     * field name postLight.
     */
    @SerializedName("post_light")
    public String postLight = "";
    /**
     * Mapped from the JSON key post_dark; the three unannotated fields use their own names as
     * keys.
     */
    @SerializedName("post_dark")
    public String postDark = "";
    public String edit = "";

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcelIn) {
            Intrinsics.checkParameterIsNotNull(parcelIn, "in");
            // The marker is read first, then the icon strings in the order they were written, or
            // null is returned for 0.
            if (parcelIn.readInt() != 0) {
                PagesSeekTypeIcon icon = new PagesSeekTypeIcon();
                // Fields are assigned directly, skipping the setters' null checks, so whatever
                // readString returns is stored as is.
                icon.light = parcelIn.readString();
                icon.dark = parcelIn.readString();
                icon.postLight = parcelIn.readString();
                icon.postDark = parcelIn.readString();
                icon.edit = parcelIn.readString();
                return icon;
            }
            return null;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new PagesSeekTypeIcon[i];
        }
    }

    public final String getLight() {
        return this.light;
    }

    public final void setLight(String str) {
        // Setters reject null, so values set this way keep the non-null state the "" defaults
        // start with.
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.light = str;
    }

    public final String getDark() {
        return this.dark;
    }

    public final void setDark(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.dark = str;
    }

    public final String getPostLight() {
        return this.postLight;
    }

    public final void setPostLight(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.postLight = str;
    }

    public final String getPostDark() {
        return this.postDark;
    }

    public final void setPostDark(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.postDark = str;
    }

    public final String getEdit() {
        return this.edit;
    }

    public final void setEdit(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.edit = str;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Writes the marker 1, followed by the icon strings.
        parcel.writeInt(1);
        // Must match the read order in createFromParcel; moving one write without the matching
        // read shifts every later value into the wrong field.
        parcel.writeString(this.light);
        parcel.writeString(this.dark);
        parcel.writeString(this.postLight);
        parcel.writeString(this.postDark);
        parcel.writeString(this.edit);
    }
}
