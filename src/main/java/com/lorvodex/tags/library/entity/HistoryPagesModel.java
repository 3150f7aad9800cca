/*
 * Parcelable wrapper for a page item together with a result code and a success flag that starts
 * true.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public class HistoryPagesModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();

    /**
     * Not written to the parcel; it is set directly or through setData.
     */
    public PageItem data;
    public int result;

    public boolean success = true;

    public static final class Creator implements Parcelable.Creator {
        // A non-zero marker means an instance was written.
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            return parcel.readInt() != 0 ? new HistoryPagesModel() : null;
        }

        @Override
        public final Object[] newArray(int size) {
            return new HistoryPagesModel[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public final PageItem getData() {
        return this.data;
    }

    public final int getResult() {
        return this.result;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setData(PageItem data) {
        this.data = data;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Only a presence marker is written, so the Creator returns a fresh default object (data
        // null, result 0, success true), whatever this instance held.
        parcel.writeInt(1);
    }
}
