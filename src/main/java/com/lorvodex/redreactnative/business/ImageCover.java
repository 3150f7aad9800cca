/*
 * Holds an image cover's height, width, path and type, with Gson field names for JSON, and lets it
 * travel between Android components as a Parcelable. Equality rests on the path alone: equals and
 * hashCode both use only path, so two covers with the same path but different sizes or types are
 * equal. The order of writes in writeToParcel must match the order of reads in
 * Creator.createFromParcel.
 */
package com.lorvodex.redreactnative.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Description: Data class used to record the height, width, path and type of an image cover
 **/
public final class ImageCover implements Parcelable {
    @SerializedName("height")
    public int height;
    @SerializedName("width")
    public int width;
    @SerializedName("path")
    public String path;
    @SerializedName("type")
    public String type;

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof ImageCover)) return false;

        // Intrinsics.areEqual treats two null paths as equal, so two covers that both lack a path
        // compare equal.
        if (Intrinsics.areEqual(path, ((ImageCover)other).path)) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent.
        return this.path.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("ImageCover(height=").append(this.height).append(", width=").append(this.width).append(", path=").append(this.path).append(", type=").append(this.type);
        return builder.append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields go out as int, int, string, string, and createFromParcel reads them back in that
        // exact order, so reordering either side would swap values between fields.
        parcel.writeInt(this.height);
        parcel.writeInt(this.width);
        parcel.writeString(this.path);
        parcel.writeString(this.type);
    }

    public ImageCover() {
        // Mask 15 sets bits 1, 2, 4 and 8, so every argument takes its default: 0, 0, "" and "",
        // not the nulls passed here.
        this(0, 0, null, null, 15, null);
    }

    public ImageCover(int height, int width, String path, String type) {
        super();
        this.height = height;
        this.width = width;
        this.path = path;
        this.type = type;
    }

    // Arguments whose bit is set in mask are replaced with their defaults
    public ImageCover(int height, int width, String path, String type, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects height, 2 width, 4 path and 8 type; for example mask 5 keeps width and
        // type but resets height to 0 and path to "".
        this((mask & 1) != 0 ? 0 : height,
                (mask & 2) != 0 ? 0 : width,
                (mask & 4) != 0 ? "" : path,
                (mask & 8) != 0 ? "" : type);
    }

    public static final Parcelable.Creator CREATOR;

    static {
        Creator creator = new Creator();
        CREATOR = creator;
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final ImageCover createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order height,
            // width, path, type.
            return new ImageCover(in.readInt(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public final ImageCover[] newArray(int size) {
            return new ImageCover[size];
        }
    }
}
