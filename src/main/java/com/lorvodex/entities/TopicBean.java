package com.lorvodex.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The topic a tagged page or sticker belongs to, as the server sends it under "topic"; it travels whole in parcels
 * and events.
 */
public class TopicBean implements Parcelable {
    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };

    public String id = "";
    public String name = "";

    public TopicBean() {
    }

    protected TopicBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
