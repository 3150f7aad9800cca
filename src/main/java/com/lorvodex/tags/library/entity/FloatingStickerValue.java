/*
 * Holds one floating sticker's data (name, link, image, id, position, score and record fields) and
 * moves it two ways: as a Parcelable between Android components, and as a compact JSON string
 * built by toGsonString. writeToParcel and the Parcel constructor must keep the same field order,
 * since values are read back by position. Nullable strings become empty strings in the JSON. The
 * id is rejected when null, whether at construction, in setId or when read from a parcel. The
 * click listener lives only in memory and never reaches the parcel or the JSON.
 */
package com.lorvodex.tags.library.entity;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FloatingStickerValue implements Parcelable {

    public static final Companion Companion = new Companion(null);

    public String exchange;

    public String id;

    public String image;
    public double latitude;

    public String link;
    public double longitude;

    @SerializedName("current_score")
    public int lottieIcon;

    public String name;
    public int number;
    /**
     * Kept only in memory: neither writeToParcel nor toGsonString touches it, so an instance
     * rebuilt from a parcel has a null listener.
     */
    public OnClickListener onClickListener;
    @SerializedName("poi_type")
    public int poiType;

    @SerializedName("record_count")
    public int recordCount;

    @SerializedName("record_emoji")
    public String recordEmoji;

    @SerializedName("record_unit")
    public String recordUnit;

    public String subtitle;
    /**
     * Set to 2 by the no-arg constructor; every other constructor takes it from the caller or the
     * parcel.
     */
    public int textMinLenght;
    /**
     * Rebuilds instances through the Parcel constructor; a null parcel fails the check before any
     * value is read.
     */
    public static final Parcelable.Creator<FloatingStickerValue> CREATOR = new Parcelable.Creator<FloatingStickerValue>() {
        @Override
        public FloatingStickerValue createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "source");
            return new FloatingStickerValue(parcel);
        }

        @Override
        public FloatingStickerValue[] newArray(int size) {
            return new FloatingStickerValue[size];
        }
    };

    public interface OnClickListener {
        void onClick(Point point);
    }

    public int describeContents() {
        return 0;
    }

    public final String getExchange() {
        return this.exchange;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final String getLink() {
        return this.link;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getLottieIcon() {
        return this.lottieIcon;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNumber() {
        return this.number;
    }

    public final OnClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public final int getPoiType() {
        return this.poiType;
    }

    public final int getRecordCount() {
        return this.recordCount;
    }

    public final String getRecordEmoji() {
        return this.recordEmoji;
    }

    public final String getRecordUnit() {
        return this.recordUnit;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getTextMinLenght() {
        return this.textMinLenght;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public final void setId(String id) {
        // Unlike the other setters, this one rejects null, keeping id non-null as the constructors
        // also require.
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setLottieIcon(int lottieIcon) {
        this.lottieIcon = lottieIcon;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public final void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public final void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public final void setRecordEmoji(String recordEmoji) {
        this.recordEmoji = recordEmoji;
    }

    public final void setRecordUnit(String recordUnit) {
        this.recordUnit = recordUnit;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTextMinLenght(int textMinLenght) {
        this.textMinLenght = textMinLenght;
    }

    /**
     * Builds a map of a few fields and serializes it with Gson. Example: name null, link "a",
     * image "b", id "7" and exchange "" give the keys name "", id "7", link "a" and image "b",
     * with no number or exchange.
     */
    public final String toGsonString() {
        String nameValue = "";
        HashMap hashMap = new HashMap();
        // A null name is sent as an empty string rather than dropped; link and image below follow
        // the same rule.
        if (this.name != null) {
            String currentName = this.name;
            if (currentName != null) {
                nameValue = currentName;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        hashMap.put("name", nameValue);
        // id goes in as stored, with no empty-string substitution.
        hashMap.put("id", this.id);
        String linkValue = "";
        if (this.link != null) {
            String currentLink = this.link;
            if (currentLink != null) {
                linkValue = currentLink;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        hashMap.put("link", linkValue);
        String imageValue = "";
        if (this.image != null) {
            imageValue = this.image;
            if (imageValue == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        hashMap.put("image", imageValue);
        // Number and exchange are only sent when an exchange text is set.
        if (this.exchange != null && this.exchange.length() != 0) {
            // number is boxed so the map holds an Integer; when exchange is empty or null, number
            // is left out even if it is non-zero.
            hashMap.put("number", Integer.valueOf(this.number));
            String exchangeValue = "";
            if (this.exchange != null) {
                String currentExchange = this.exchange;
                if (currentExchange != null) {
                    exchangeValue = currentExchange;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            hashMap.put("exchange", exchangeValue);
        }
        try {
            // Any exception from Gson is caught and turned into an empty string, so callers get ""
            // instead of a failure.
            String json = new Gson().toJson(hashMap);
            Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(hashMap)");
            return json;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "dest");
        parcel.writeString(this.name);
        parcel.writeString(this.link);
        parcel.writeString(this.image);
        parcel.writeString(this.id);
        parcel.writeString(this.subtitle);
        parcel.writeInt(this.lottieIcon);
        parcel.writeInt(this.number);
        parcel.writeString(this.exchange);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeInt(this.poiType);
        parcel.writeInt(this.textMinLenght);
        parcel.writeString(this.recordEmoji);
        parcel.writeInt(this.recordCount);
        parcel.writeString(this.recordUnit);
    }

    /**
     * Main constructor, which all the others delegate to; only id is checked, and the other
     * strings may be null.
     */
    public FloatingStickerValue(String name, String link, String image, String id, String subtitle, int lottieIcon, int number, String exchange, double latitude, double longitude, int poiType, int textMinLenght, String recordEmoji, int recordCount, String recordUnit) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.name = name;
        this.link = link;
        this.image = image;
        this.id = id;
        this.subtitle = subtitle;
        this.lottieIcon = lottieIcon;
        this.number = number;
        this.exchange = exchange;
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiType = poiType;
        this.textMinLenght = textMinLenght;
        this.recordEmoji = recordEmoji;
        this.recordCount = recordCount;
        this.recordUnit = recordUnit;
    }

    // Bits 0x100, 0x200 and 0x400 of mask reset latitude, longitude and poiType to their defaults.
    public FloatingStickerValue(String name, String link, String image, String id, String subtitle, int lottieIcon, int number, String exchange, double latitude, double longitude, int poiType, int textMinLenght, String recordEmoji, int recordCount, String recordUnit, int mask, DefaultConstructorMarker marker) {
        // Example: mask 768 (0x300) passes 0.0 for latitude and longitude and keeps poiType; the
        // marker argument is never read.
        this(name, link, image, id, subtitle, lottieIcon, number, exchange, (mask & 256) != 0 ? 0.0d : latitude, (mask & 512) != 0 ? 0.0d : longitude, (mask & 1024) != 0 ? 0 : poiType, textMinLenght, recordEmoji, recordCount, recordUnit);
    }

    public FloatingStickerValue() {
        // Defaults are empty strings, zero numbers and a textMinLenght of 2.
        this("", "", "", "", "", 0, 0, "", 0.0d, 0.0d, 0, 2, "", 0, "");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public FloatingStickerValue(Parcel parcel) {
        // Java evaluates arguments left to right, so each read takes the next value in
        // writeToParcel's order; a null id read from the parcel fails in checkReadId.
        this(checkSource(parcel).readString(), parcel.readString(), parcel.readString(), checkReadId(parcel.readString()), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString());
    }

    // The delegating call must come first, so the parcel checks run inside its argument list.
    private static Parcel checkSource(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "source");
        return parcel;
    }

    private static String checkReadId(String id) {
        Intrinsics.checkExpressionValueIsNotNull(id, "source.readString()");
        return id;
    }
}
