package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One record (check-in) tag: its id, name, emoji, unit and count, as the record endpoints return it
 * and as the picker hands the note's records on between screens.
 */
public class TagsRecordItem implements Parcelable {
    @SerializedName("record_id")
    public long recordId;
    @SerializedName("record_name")
    public String recordName;
    @SerializedName("record_desc")
    public String recordDesc;
    @SerializedName("record_emoji")
    public String recordEmoji;
    @SerializedName("record_unit")
    public String recordUnit;
    @SerializedName("record_count")
    public int recordCount;
    /** Set for a record that the image editor put on the note. */
    @SerializedName("image_edit_record")
    public boolean imageEditRecord;
    /** Set for a record that the publish (text) editor put on the note. */
    @SerializedName("publish_edit_record")
    public boolean publishEditRecord;
    /** Whether the chip still takes a tap; a record the note already has is shown greyed. */
    public boolean canClick = true;

    public TagsRecordItem() {
    }

    protected TagsRecordItem(Parcel in) {
        recordId = in.readLong();
        recordName = in.readString();
        recordDesc = in.readString();
        recordEmoji = in.readString();
        recordUnit = in.readString();
        recordCount = in.readInt();
        imageEditRecord = in.readInt() != 0;
        publishEditRecord = in.readInt() != 0;
        canClick = in.readInt() != 0;
    }

    public long getRecordId() {
        return recordId;
    }

    public String getRecordName() {
        return recordName;
    }

    public String getRecordDesc() {
        return recordDesc;
    }

    public String getRecordEmoji() {
        return recordEmoji;
    }

    public String getRecordUnit() {
        return recordUnit;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public boolean isImageEditRecord() {
        return imageEditRecord;
    }

    public boolean isPublishEditRecord() {
        return publishEditRecord;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordId);
        dest.writeString(recordName);
        dest.writeString(recordDesc);
        dest.writeString(recordEmoji);
        dest.writeString(recordUnit);
        dest.writeInt(recordCount);
        dest.writeInt(imageEditRecord ? 1 : 0);
        dest.writeInt(publishEditRecord ? 1 : 0);
        dest.writeInt(canClick ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagsRecordItem> CREATOR = new Creator<TagsRecordItem>() {
        @Override
        public TagsRecordItem createFromParcel(Parcel in) {
            return new TagsRecordItem(in);
        }

        @Override
        public TagsRecordItem[] newArray(int size) {
            return new TagsRecordItem[size];
        }
    };
}
