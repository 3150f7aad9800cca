package com.lorvodex.trackview.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the tracking overlay, handed to the display service over the ITrackerView binder.
 * data is the raw tracked text that the detail view shows; type is the overlay tab it belongs to
 * (1 client, 2 RN, 3 H5 or a described entry); isNew marks an entry that arrived while the list was
 * folded into the floating button; isValid is false for a failed check; extra is the sender's tag.
 */
public final class TrackerData implements Parcelable {
    private String title;
    private String data;
    private String errorDetail;
    private String time;
    private int type;
    private boolean isNew;
    private boolean isValid;
    private String extra;

    public TrackerData(String title, String data, String errorDetail, String time, int type, boolean isNew,
            boolean isValid, String extra) {
        this.title = title;
        this.data = data;
        this.errorDetail = errorDetail;
        this.time = time;
        this.type = type;
        this.isNew = isNew;
        this.isValid = isValid;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        this.isValid = valid;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(data);
        dest.writeString(errorDetail);
        dest.writeString(time);
        dest.writeInt(type);
        dest.writeInt(isNew ? 1 : 0);
        dest.writeInt(isValid ? 1 : 0);
        dest.writeString(extra);
    }

    public static final Creator<TrackerData> CREATOR = new Creator<TrackerData>() {
        @Override
        public TrackerData createFromParcel(Parcel in) {
            return new TrackerData(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(),
                    in.readInt() != 0, in.readInt() != 0, in.readString());
        }

        @Override
        public TrackerData[] newArray(int size) {
            return new TrackerData[size];
        }
    };
}
