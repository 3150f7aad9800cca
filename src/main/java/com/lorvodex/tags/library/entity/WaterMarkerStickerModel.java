/*
 * Describes one watermark sticker: placement matrices, category strings, an optional address, a
 * timing window, a composed-bitmap file, id, level, scale and a position rectangle, and carries
 * them through Android parcels. The long constructor rejects null for four fields; the masked
 * constructor swaps chosen arguments for defaults before delegating to it, and the no-argument
 * constructor calls the masked one with every bit set. writeToParcel and the Parcel constructor
 * walk all fourteen fields in one fixed order. The StickerTimeModel overrides are the accessors
 * for the timing, composition and placement fields.
 */
package com.lorvodex.tags.library.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaterMarkerStickerModel implements Parcelable, StickerTimeModel {

    public static final Parcelable.Creator<WaterMarkerStickerModel> CREATOR;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * May be null; it travels as a nested Parcelable.
     */
    public AddressBean addressBean;
    public String composeBitmapFile;
    public float[] composeMatrix;
    public String firstCategory;
    public int id;
    public int index;
    public int level;
    /**
     * Defaults to nine zeros and is never null after construction.
     */
    public float[] matrix;
    public Rect pasterPosition;
    /**
     * Its default is 1.0, not 0.
     */
    public float pasterScale;
    public long showDuration;
    public long startTime;
    public String subCategory;
    public int type;

    public WaterMarkerStickerModel() {
        // 16383 is 0x3FFF, one bit for each of the fourteen arguments, so every argument here is
        // ignored and all fields take defaults: zeros, null strings and address, a nine-float
        // matrix, a five-float composeMatrix, an empty composeBitmapFile, scale 1.0 and an empty
        // Rect.
        this(0, (float[]) null, 0, (String) null, (String) null, (AddressBean) null, 0L, 0L, (float[]) null, (String) null, 0, 0, 0.0F, (Rect) null, 16383, (DefaultConstructorMarker) null);
    }

    public WaterMarkerStickerModel(int index, float[] matrix, int type, String firstCategory, String subCategory, AddressBean addressBean, long startTime, long showDuration, float[] composeMatrix, String composeBitmapFile, int id, int level, float pasterScale, Rect pasterPosition) {
        // These four throw on null, while firstCategory, subCategory and addressBean may be null;
        // the arrays and the Rect are stored, not copied.
        Intrinsics.checkParameterIsNotNull(matrix, "matrix");
        Intrinsics.checkParameterIsNotNull(composeMatrix, "composeMatrix");
        Intrinsics.checkParameterIsNotNull(composeBitmapFile, "composeBitmapFile");
        Intrinsics.checkParameterIsNotNull(pasterPosition, "pasterPosition");
        this.index = index;
        this.matrix = matrix;
        this.type = type;
        this.firstCategory = firstCategory;
        this.subCategory = subCategory;
        this.addressBean = addressBean;
        this.startTime = startTime;
        this.showDuration = showDuration;
        this.composeMatrix = composeMatrix;
        this.composeBitmapFile = composeBitmapFile;
        this.id = id;
        this.level = level;
        this.pasterScale = pasterScale;
        this.pasterPosition = pasterPosition;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public WaterMarkerStickerModel(int index, float[] matrix, int type, String firstCategory, String subCategory, AddressBean addressBean, long startTime, long showDuration, float[] composeMatrix, String composeBitmapFile, int id, int level, float pasterScale, Rect pasterPosition, int defaultsMask, DefaultConstructorMarker marker) {
        // For example a mask of 0x1002 replaces only matrix (bit 0x2) with a fresh float[9] and
        // pasterScale (bit 0x1000) with 1.0, keeping every other argument; the marker argument is
        // never read.
        this((defaultsMask & 1) != 0 ? 0 : index,
                (defaultsMask & 2) != 0 ? new float[9] : matrix,
                (defaultsMask & 4) != 0 ? 0 : type,
                (defaultsMask & 8) != 0 ? null : firstCategory,
                (defaultsMask & 0x10) != 0 ? null : subCategory,
                (defaultsMask & 0x20) != 0 ? null : addressBean,
                (defaultsMask & 0x40) != 0 ? 0L : startTime,
                (defaultsMask & 0x80) != 0 ? 0L : showDuration,
                (defaultsMask & 0x100) != 0 ? new float[5] : composeMatrix,
                (defaultsMask & 0x200) != 0 ? "" : composeBitmapFile,
                (defaultsMask & 0x400) != 0 ? 0 : id,
                (defaultsMask & 0x800) != 0 ? 0 : level,
                (defaultsMask & 0x1000) != 0 ? 1.0F : pasterScale,
                (defaultsMask & 0x2000) != 0 ? new Rect() : pasterPosition);
    }

    public WaterMarkerStickerModel(Parcel source) {
        // Argument order mirrors the write order in writeToParcel, and reordering either side
        // misreads every later field; the class loaders let readParcelable find the nested
        // AddressBean and Rect types.
        this(source.readInt(),
                source.createFloatArray(),
                source.readInt(),
                source.readString(),
                source.readString(),
                (AddressBean) source.readParcelable(AddressBean.class.getClassLoader()),
                source.readLong(),
                source.readLong(),
                source.createFloatArray(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readFloat(),
                (Rect) source.readParcelable(Rect.class.getClassLoader()));
    }

    public int describeContents() {
        return 0;
    }

    public final AddressBean getAddressBean() {
        return this.addressBean;
    }

    @Override
    public String getComposeBitmapFile() {
        return this.composeBitmapFile;
    }

    @Override
    public float[] getComposeMatrix() {
        // Returns the stored array itself, so changes to it show in this model.
        return this.composeMatrix;
    }

    public final String getFirstCategory() {
        return this.firstCategory;
    }

    @Override
    public int getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    /**
     * Returns the stored array itself, so changes to it show in this model.
     */
    public final float[] getMatrix() {
        return this.matrix;
    }

    @Override
    public Rect getPasterPosition() {
        // Returns the live Rect, not a copy.
        return this.pasterPosition;
    }

    @Override
    public float getPasterScale() {
        return this.pasterScale;
    }

    @Override
    public long getShowDuration() {
        return this.showDuration;
    }

    @Override
    public long getStartTime() {
        return this.startTime;
    }

    public final String getSubCategory() {
        return this.subCategory;
    }

    public final int getType() {
        return this.type;
    }

    public final void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    @Override
    public void setComposeBitmapFile(String composeBitmapFile) {
        Intrinsics.checkParameterIsNotNull(composeBitmapFile, "<set-?>");
        this.composeBitmapFile = composeBitmapFile;
    }

    @Override
    public void setComposeMatrix(float[] composeMatrix) {
        Intrinsics.checkParameterIsNotNull(composeMatrix, "<set-?>");
        this.composeMatrix = composeMatrix;
    }

    public final void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    public final void setMatrix(float[] matrix) {
        Intrinsics.checkParameterIsNotNull(matrix, "<set-?>");
        this.matrix = matrix;
    }

    @Override
    public void setPasterPosition(Rect pasterPosition) {
        Intrinsics.checkParameterIsNotNull(pasterPosition, "<set-?>");
        this.pasterPosition = pasterPosition;
    }

    @Override
    public void setPasterScale(float pasterScale) {
        this.pasterScale = pasterScale;
    }

    @Override
    public void setShowDuration(long showDuration) {
        this.showDuration = showDuration;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        dest.writeInt(this.index);
        // writeFloatArray writes the length before the values and createFloatArray reads it back,
        // so each array keeps its size.
        dest.writeFloatArray(this.matrix);
        dest.writeInt(this.type);
        dest.writeString(this.firstCategory);
        dest.writeString(this.subCategory);
        // The cast needs AddressBean to be Parcelable, which readParcelable in the Parcel
        // constructor also expects; both nested objects are written with flags 0.
        dest.writeParcelable((Parcelable) this.addressBean, 0);
        // The getters return the fields directly, so these writes match the field values.
        dest.writeLong(this.getStartTime());
        dest.writeLong(this.getShowDuration());
        dest.writeFloatArray(this.getComposeMatrix());
        dest.writeString(this.getComposeBitmapFile());
        dest.writeInt(this.getId());
        dest.writeInt(this.getLevel());
        dest.writeFloat(this.getPasterScale());
        dest.writeParcelable(this.getPasterPosition(), 0);
    }

    static {
        // Lets Parcel rebuild this type, including the watermark list inside StickerModel.
        Parcelable.Creator<WaterMarkerStickerModel> creator = new Parcelable.Creator<WaterMarkerStickerModel>() {
            @Override
            public WaterMarkerStickerModel createFromParcel(Parcel source) {
                Intrinsics.checkParameterIsNotNull(source, "source");
                return new WaterMarkerStickerModel(source);
            }

            @Override
            public WaterMarkerStickerModel[] newArray(int size) {
                return new WaterMarkerStickerModel[size];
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
