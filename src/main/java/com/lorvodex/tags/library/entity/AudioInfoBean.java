/*
 * Holds an audio clip's duration, file id and url, and parcels them in that order; the Parcel
 * constructor reads them back through the three-argument constructor. Only file_id can change
 * after construction.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class AudioInfoBean implements Parcelable {
    @Expose
    public String file_id;

    /**
     * Expose marks file_id and duration for Gson when it is set to skip unmarked fields; url lacks
     * the mark and would then be left out.
     */
    @Expose
    public final int duration;

    public final String url;

    public AudioInfoBean() {
        // The defaults are zero duration and empty strings, not null.
        this(0, "", "");
    }

    public AudioInfoBean(int duration, String file_id,String url) {
        this.duration = duration;
        this.file_id = file_id;
        this.url = url;
    }

    public AudioInfoBean(Parcel in) {
        // Java evaluates arguments left to right, so the int and the two strings are read in write
        // order, matching duration, file_id and url.
        this(in.readInt(), in.readString(),in.readString());
    }

public final String getFile_id() {
        return this.file_id;
    }

    public final void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final String getUrl() {
        return this.url;
    }

    public static final CREATOR CREATOR = new CREATOR(null);

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.duration);
        out.writeString(this.file_id);
        out.writeString(this.url);
    }


    public static final class CREATOR implements Parcelable.Creator<AudioInfoBean> {

        public CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public AudioInfoBean createFromParcel(Parcel parcel) {
            return new AudioInfoBean(parcel);
        }

        @Override
        public AudioInfoBean[] newArray(int size) {
            return new AudioInfoBean[size];
        }
    }
}
