/*
 * A sticker item for an entry from the sticker library. It holds a drawable resource id and a
 * unicode string that serves as its id. Its name is always empty, and its type is the library
 * constant from StickerItem's companion. It has the same shape as EmojiModel except that it has no
 * category and no displayable name.
 */
package com.lorvodex.tags.library.sticker.selectview.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.core.sticker.model.StickerItem;

public final class StickerLibModel extends StickerItem {
    public static final Companion Companion = new Companion(null);
    public final int resourceId;
    public final String unicode;

    public StickerLibModel(int resourceId, String unicode, boolean isSpace) {
        super(isSpace);
        this.resourceId = resourceId;
        this.unicode = unicode;
    }

    // Kotlin 默认参数构造器：mask 的第 3 位表示 isSpace 取默认值 false
    public StickerLibModel(int resourceId, String unicode, boolean isSpace, int mask, DefaultConstructorMarker marker) {
        // Example: a call with mask 4 and isSpace true builds a non-space item.
        this(resourceId, unicode, (mask & 4) != 0 ? false : isSpace);
    }

    public final int getResourceId() {
        return this.resourceId;
    }

    public String getStickerId() {
        return getUnicode();
    }

    public String getStickerName() {
        return "";
    }

    public int getStickerType() {
        return StickerItem.Companion.getSTICKER_LIB_TYPE();
    }

    public final String getUnicode() {
        return this.unicode;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 创建一个无意义的占位对象。
         */
        public final StickerLibModel newStickerLibModel() {
            // Returns a space placeholder with resource -1 and an empty id, the same form that
            // EmojiModel's companion produces.
            return new StickerLibModel(-1, "", true);
        }
    }
}
