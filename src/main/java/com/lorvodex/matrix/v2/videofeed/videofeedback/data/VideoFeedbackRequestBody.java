/*
 * Request body for a video feedback submission with three strings: the feedback type, the note id
 * and the reason. Gson sends them under the keys "type", "note_id" and "reason". All three start
 * as "" and their setters throw on null. The class also round-trips through a Parcel.
 */
package com.lorvodex.matrix.v2.videofeed.videofeedback.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFeedbackRequestBody implements Parcelable {

    /**
     * JSON key "type". Starts as "" until setType is called.
     */
    @NotNull
    @SerializedName("type")
    public String type = "";

    /**
     * The JSON key is "note_id", not the field name.
     */
    @NotNull
    @SerializedName("note_id")
    public String noteId = "";

    @NotNull
    @SerializedName("reason")
    public String reason = "";

    public final void setType(@NotNull String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    public final void setNoteId(@NotNull String noteId) {
        Intrinsics.checkParameterIsNotNull(noteId, "<set-?>");
        this.noteId = noteId;
    }

    public final void setReason(@NotNull String reason) {
        Intrinsics.checkParameterIsNotNull(reason, "<set-?>");
        this.reason = reason;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Writes the int 1 followed by type, note id and reason. createFromParcel reads that int,
        // returning null for 0 and a body with the three strings otherwise, so the two must change together.
        parcel.writeInt(1);
        parcel.writeString(this.type);
        parcel.writeString(this.noteId);
        parcel.writeString(this.reason);
    }

    @NotNull
    public static final Parcelable.Creator CREATOR = (Parcelable.Creator)(new Parcelable.Creator() {
        @Nullable
        public final VideoFeedbackRequestBody createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            if (in.readInt() == 0) {
                return null;
            }
            // Reads the three strings in the order writeToParcel wrote them: type, note id,
            // reason.
            VideoFeedbackRequestBody body = new VideoFeedbackRequestBody();
            body.type = in.readString();
            body.noteId = in.readString();
            body.reason = in.readString();
            return body;
        }

        @NotNull
        public final VideoFeedbackRequestBody[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcel expects.
            return new VideoFeedbackRequestBody[size];
        }
    });
}
