/*
 * Describes a general sticker on top of the base paster model, with optional attached data: a
 * sticker-info record, an emoji, a dynamic-sticker description, an address, a topic, and version
 * and category strings. The three nested beans follow a default-argument pattern: an extra
 * constructor takes a bit mask and swaps each flagged argument for a fixed default before it calls
 * the full constructor. clone copies the base fields and gives the copy its own position rectangle
 * and bitmap, and a level one higher than this one. The attached beans and the drawable are shared
 * by reference with the copy. cloneWithId then restores the view id that clone clears.
 */
package com.lorvodex.tags.library.entity;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lorvodex.entities.TopicBean;
import com.lorvodex.tags.library.sticker.model.CapaPasterBaseModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CapaPasterStickerModel extends CapaPasterBaseModel {

    @Keep
    public static final class DynamicStickerBean {

        /**
         * category and subCategory can be changed through setters, while style and type are fixed
         * once built.
         */
        public String category;
        public final int style;
        public String subCategory;
        public final String type;

        public DynamicStickerBean() {
            // Mask 15 sets bits 1, 2, 4 and 8, so every argument takes its default: style 0 and
            // type, category and subCategory null.
            this(0, null, null, null, 15, null);
        }

        public DynamicStickerBean(int style, String type, String category, String subCategory) {
            this.style = style;
            this.type = type;
            this.category = category;
            this.subCategory = subCategory;
        }

        // Each set bit of the mask replaces the matching argument with its default.
        public DynamicStickerBean(int style, String type, String category, String subCategory, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // For example, mask 6 keeps the given style and subCategory but nulls type and
            // category.
            this((mask & 1) != 0 ? 0 : style, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : category, (mask & 8) != 0 ? null : subCategory);
        }

        public final String getCategory() {
            return category;
        }

        public final int getStyle() {
            return style;
        }

        public final String getSubCategory() {
            return subCategory;
        }

        public final String getType() {
            return type;
        }

        public final void setCategory(String category) {
            this.category = category;
        }

        public final void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }
    }

    @Keep
    public static final class EmojiBean {

        public final String emoji;

        public EmojiBean() {
            // Mask 1 makes the emoji the empty string rather than null.
            this(null, 1, null);
        }

        public EmojiBean(String emoji) {
            this.emoji = emoji;
        }

        // A set first bit of the mask replaces the emoji with an empty string.
        public EmojiBean(String emoji, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? "" : emoji);
        }

        public final String getEmoji() {
            return emoji;
        }
    }

    @Keep
    public static final class StickerInfoBean {

        /**
         * The serialized names fix the JSON keys Gson uses, so renaming these fields does not
         * change the wire format.
         */
        @SerializedName("category") public String category;

        @SerializedName("sticker_id") public final String id;

        @SerializedName("sub_category") public String subCategory;

        public StickerInfoBean(String id, String category, String subCategory) {
            this.id = id;
            this.category = category;
            this.subCategory = subCategory;
        }

        // A set first bit of the mask replaces the id with null.
        public StickerInfoBean(String id, String category, String subCategory, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Only the id can be defaulted; category and subCategory are passed through whatever
            // the mask.
            this((mask & 1) != 0 ? null : id, category, subCategory);
        }

        public final String getCategory() {
            return category;
        }

        public final String getId() {
            return id;
        }

        public final String getSubCategory() {
            return subCategory;
        }

        public final void setCategory(String category) {
            this.category = category;
        }

        public final void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }
    }

    /**
     * The strings start empty, but the attached beans below start null until a setter or clone
     * fills them.
     */
    public String version = "";

    public String firstCategory = "";

    public String subCategory = "";

    public StickerInfoBean neptune;

    public EmojiBean emoji;

    public AddressBean addressBean;

    public TopicBean topicBean;

    public DynamicStickerBean dynamicSticker;

    public CapaPasterStickerModel() {
    }

    // Copies the sticker one level above this one, without a view id.
    @Override
    public CapaPasterBaseModel clone() {
        CapaPasterStickerModel capaPasterStickerModel = new CapaPasterStickerModel();
        capaPasterStickerModel.setStartTime(getStartTime());
        capaPasterStickerModel.setEndTime(getEndTime());
        capaPasterStickerModel.setPasterClipFloor(getPasterClipFloor());
        capaPasterStickerModel.setPasterLevel(getPasterLevel() + 1);
        // The source image path is not carried over; the copy keeps only the bitmap and the
        // drawable.
        capaPasterStickerModel.setPasterImagePath("");
        capaPasterStickerModel.setPasterScale(getPasterScale());
        // A new Rect keeps the copy's position apart from the original's.
        capaPasterStickerModel.setPasterPosition(new Rect(getPasterPosition()));

        Bitmap pasterImageBitmap = getPasterImageBitmap();
        // A null bitmap stays null instead of being passed to createBitmap.
        capaPasterStickerModel.setPasterImageBitmap(pasterImageBitmap != null ? Bitmap.createBitmap(pasterImageBitmap) : null);

        // -1 leaves the copy without a view id; cloneWithId overwrites it.
        capaPasterStickerModel.setPasterViewId(-1);
        capaPasterStickerModel.setStickerType(getStickerType());
        capaPasterStickerModel.setPasterRotation(getPasterRotation());
        // These beans are passed by reference, so changing a mutable field such as a category on
        // one sticker's bean also changes it on the copy.
        capaPasterStickerModel.setNeptune(neptune);
        capaPasterStickerModel.setEmoji(emoji);
        capaPasterStickerModel.setDynamicSticker(dynamicSticker);
        capaPasterStickerModel.setPasterDrawablePath(getPasterDrawablePath());
        // The drawable object itself is shared, not duplicated.
        capaPasterStickerModel.setPasterImageDrawable(getPasterImageDrawable());
        capaPasterStickerModel.setStickerSubType(getStickerSubType());
        capaPasterStickerModel.setAddressBean(addressBean);
        capaPasterStickerModel.setTopicBean(topicBean);
        capaPasterStickerModel.setVersion(version);
        capaPasterStickerModel.setFirstCategory(firstCategory);
        capaPasterStickerModel.setSubCategory(subCategory);
        return capaPasterStickerModel;
    }

    @Override
    public CapaPasterBaseModel cloneWithId() {
        // The view id must be set after clone, because clone resets it to -1.
        CapaPasterBaseModel capaPasterTextModel = clone();
        capaPasterTextModel.setPasterViewId(getPasterViewId());
        return capaPasterTextModel;
    }

    public final AddressBean getAddressBean() {
        return addressBean;
    }

    public final DynamicStickerBean getDynamicSticker() {
        return dynamicSticker;
    }

    public final EmojiBean getEmoji() {
        return emoji;
    }

    public final String getFirstCategory() {
        return firstCategory;
    }

    public final StickerInfoBean getNeptune() {
        return neptune;
    }

    public final String getSubCategory() {
        return subCategory;
    }

    public final TopicBean getTopicBean() {
        return topicBean;
    }

    public final String getVersion() {
        return version;
    }

    public final void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public final void setDynamicSticker(DynamicStickerBean dynamicStickerBean) {
        dynamicSticker = dynamicStickerBean;
    }

    public final void setEmoji(EmojiBean emojiBean) {
        emoji = emojiBean;
    }

    public final void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
    }

    public final void setNeptune(StickerInfoBean stickerInfoBean) {
        neptune = stickerInfoBean;
    }

    public final void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public final void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public final void setVersion(String version) {
        this.version = version;
    }
}
