/*
 * Holds the layers placed over content as four lists (text strings, floating, bitmap and watermark
 * stickers) plus a version and a cross-page count, and moves them across Android parcels. Every
 * constructor funnels into the four-list constructor, which rejects null lists and stamps version
 * 2. copy replaces each list with a fresh shallow copy of another model's lists, while getData
 * appends the lists of many models onto this one. writeToParcel and the Parcel constructor must
 * keep the same list order, and only the lists cross the parcel, so a model read back has version
 * 2 and crossPagesNum 0.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StickerModel implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; assigned in the static block below.
     */
    public static final Parcelable.Creator<StickerModel> CREATOR;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public ArrayList<BitmapStickerModel> bitmapStickers;
    /**
     * No constructor sets it, copy leaves it alone and it is not parceled, so it stays 0 unless
     * setCrossPagesNum is called.
     */
    public int crossPagesNum;
    public ArrayList<FloatingStickerModel> floating;
    public ArrayList<String> text;
    /**
     * Set to 2 by every constructor and by copy; only setVersion can change it.
     */
    public int version;
    public ArrayList<WaterMarkerStickerModel> waterMarkStickers;

    public StickerModel(){
        this(new ArrayList<String>(),new ArrayList<FloatingStickerModel>(),new ArrayList<BitmapStickerModel>(),new ArrayList<WaterMarkerStickerModel>());
    }

    public StickerModel(Parcel source) {
        // Reads in the order writeToParcel writes: strings, then the floating, bitmap and
        // watermark lists, each element built by its type's CREATOR.
        this(source.createStringArrayList(),
                source.createTypedArrayList(FloatingStickerModel.CREATOR),
                source.createTypedArrayList(BitmapStickerModel.CREATOR),
                source.createTypedArrayList(WaterMarkerStickerModel.CREATOR));
    }

    public StickerModel(ArrayList<String> text, ArrayList<FloatingStickerModel> floating,
                        ArrayList<BitmapStickerModel> bitmapStickers, ArrayList<WaterMarkerStickerModel> waterMarkStickers) {
        // Each check throws on null, so every model starts with four non-null lists, stored as
        // given rather than copied.
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(floating, "floating");
        Intrinsics.checkParameterIsNotNull(bitmapStickers, "bitmapStickers");
        Intrinsics.checkParameterIsNotNull(waterMarkStickers, "waterMarkStickers");

        this.text = text;
        this.floating = floating;
        this.bitmapStickers = bitmapStickers;
        this.waterMarkStickers = waterMarkStickers;

        this.version = 2;
    }

    public StickerModel(List<FloatingStickerModel> floating) {
        // The cast requires the caller's list to be an ArrayList, otherwise it throws
        // ClassCastException, and that same list object is then shared with the caller.
        this(new ArrayList<String>(), (ArrayList<FloatingStickerModel>) floating, new ArrayList<BitmapStickerModel>(),
                new ArrayList<WaterMarkerStickerModel>());
    }

    public final void copy(StickerModel stickerModel) {
        Intrinsics.checkParameterIsNotNull(stickerModel, "stickerModel");
        // Fresh lists keep later edits to one model's lists from reaching the other, though the
        // sticker objects inside are shared.
        this.text = new ArrayList<>();
        this.text.addAll(stickerModel.text);
        this.waterMarkStickers = new ArrayList<>();
        this.waterMarkStickers.addAll(stickerModel.waterMarkStickers);
        this.bitmapStickers = new ArrayList<>();
        this.bitmapStickers.addAll(stickerModel.bitmapStickers);
        this.floating = new ArrayList<>();
        this.floating.addAll(stickerModel.floating);
        this.version = 2;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live list, so edits through it change this model.
     */
    public final ArrayList<BitmapStickerModel> getBitmapStickers() {
        return this.bitmapStickers;
    }

    public final int getCrossPagesNum() {
        return this.crossPagesNum;
    }

    /**
     * Mutates this model: each given model's lists are appended in order, so two models holding 1
     * and 2 text entries add 3 entries here; an empty argument list changes nothing.
     */
    public final void getData(ArrayList<StickerModel> stickerModelList) {
        Intrinsics.checkParameterIsNotNull(stickerModelList, "stickerModelList");
        Iterator<StickerModel> iterator = stickerModelList.iterator();

        while(iterator.hasNext()) {
            StickerModel model = iterator.next();
            this.text.addAll(model.text);
            this.floating.addAll(model.floating);
            this.bitmapStickers.addAll(model.bitmapStickers);
            this.waterMarkStickers.addAll(model.waterMarkStickers);
        }

    }

    public final ArrayList<FloatingStickerModel> getFloating() {
        return this.floating;
    }

    public final ArrayList<String> getText() {
        return this.text;
    }

    public final int getVersion() {
        return this.version;
    }

    public final ArrayList<WaterMarkerStickerModel> getWaterMarkStickers() {
        return this.waterMarkStickers;
    }

    public final void setBitmapStickers(ArrayList<BitmapStickerModel> bitmapStickers) {
        Intrinsics.checkParameterIsNotNull(bitmapStickers, "<set-?>");
        this.bitmapStickers = bitmapStickers;
    }

    public final void setCrossPagesNum(int crossPagesNum) {
        this.crossPagesNum = crossPagesNum;
    }

    public final void setFloating(ArrayList<FloatingStickerModel> floating) {
        Intrinsics.checkParameterIsNotNull(floating, "<set-?>");
        this.floating = floating;
    }

    public final void setText(ArrayList<String> text) {
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        this.text = text;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setWaterMarkStickers(ArrayList<WaterMarkerStickerModel> waterMarkStickers) {
        Intrinsics.checkParameterIsNotNull(waterMarkStickers, "<set-?>");
        this.waterMarkStickers = waterMarkStickers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        // Order must match the reads in the Parcel constructor.
        dest.writeStringList(this.text);
        dest.writeTypedList(this.floating);
        dest.writeTypedList(this.bitmapStickers);
        dest.writeTypedList(this.waterMarkStickers);
    }

    static {
        Parcelable.Creator<StickerModel> creator = new Parcelable.Creator<StickerModel>() {
            @Override
            public StickerModel createFromParcel(Parcel source) {
                Intrinsics.checkParameterIsNotNull(source, "source");
                return new StickerModel(source);
            }

            @Override
            public StickerModel[] newArray(int size) {
                return new StickerModel[size];
            }
        };
        CREATOR = creator;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
