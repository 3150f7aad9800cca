/*
 * Holds a parcelable, Gson-mapped base record for a trend card: an id, a track id, a cursor score,
 * a note display type, a model type and a show-more link. Writing to a parcel and reading through
 * the creator must use the same field order, and subclasses append their own fields after these
 * six. Every string is checked non-null on construction. The no-argument path fills unset fields
 * with empty strings and -1.
 */
package com.lorvodex.matrix.v2.trend.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class QuabeToCardData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new QuabeToCardDataCreator();
    public static final QuabeToCardDataCompanion Companion = new QuabeToCardDataCompanion(null);
    public static final int MULTI_NOTE_11 = 2;
    public static final int MULTI_NOTE_34 = 1;
    /**
     * These are the three note display values; the default noteShowType of -1 matches none of
     * them.
     */
    public static final int ONE_NOTE = 0;
    public static final String TREND_LIVE = "trend_live";
    public static final String TREND_TAG = "trend_tag";
    public static final String TREND_USER = "trend_user";
    /**
     * Gson fills these fields by the annotated JSON keys. Renaming a field keeps the mapping, but
     * editing an annotation changes which key is read.
     */
    @SerializedName("cursor_score")
    public final String cursorScore;
    public final String id;
    @SerializedName("model_type")
    public final String modelType;
    @SerializedName("note_show_type")
    public final int noteShowType;
    @SerializedName("show_more_link")
    public final String showMoreLink;
    @SerializedName("track_id")
    public final String trackId;

    public static final class QuabeToCardDataCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Reads the six values in the order writeToParcel writes them. The constructor throws
            // if any string read back is null.
            return new QuabeToCardData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new QuabeToCardData[i];
        }
    }

    public static final class QuabeToCardDataCompanion {
        public QuabeToCardDataCompanion() {
        }

        public /* synthetic */ QuabeToCardDataCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public QuabeToCardData() {
        // Mask 63 sets all six bits, so every string becomes empty and noteShowType becomes -1.
        this(null, null, null, 0, null, null, 63, null);
    }

    /**
     * Rejects null for any string argument; noteShowType is a primitive and takes any int.
     */
    public QuabeToCardData(String id, String trackId, String cursorScore, int noteShowType, String modelType, String showMoreLink) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(cursorScore, "cursorScore");
        Intrinsics.checkParameterIsNotNull(modelType, "modelType");
        Intrinsics.checkParameterIsNotNull(showMoreLink, "showMoreLink");
        this.id = id;
        this.trackId = trackId;
        this.cursorScore = cursorScore;
        this.noteShowType = noteShowType;
        this.modelType = modelType;
        this.showMoreLink = showMoreLink;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getId() {
        return this.id;
    }

    public final String getModelType() {
        return this.modelType;
    }

    public final int getNoteShowType() {
        return this.noteShowType;
    }

    public final String getShowMoreLink() {
        return this.showMoreLink;
    }

    public final String getTrackId() {
        return this.trackId;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // If this order changes, QuabeToCardDataCreator must change to match, along with any
        // subclass that extends it.
        parcel.writeString(this.id);
        parcel.writeString(this.trackId);
        parcel.writeString(this.cursorScore);
        parcel.writeInt(this.noteShowType);
        parcel.writeString(this.modelType);
        parcel.writeString(this.showMoreLink);
    }

    public final String getCursorScore() {
        return this.cursorScore;
    }

    public /* synthetic */ QuabeToCardData(String id, String trackId, String cursorScore, int noteShowType, String modelType, String showMoreLink, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit replaces one argument with its default, in parameter order: 1 id, 2
        // trackId, 4 cursorScore, 8 noteShowType (-1), 16 modelType, 32 showMoreLink. Every string
        // field defaults to empty.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : trackId, (mask & 4) != 0 ? "" : cursorScore, (mask & 8) != 0 ? -1 : noteShowType, (mask & 16) != 0 ? "" : modelType, (mask & 32) != 0 ? "" : showMoreLink);
    }
}
