/*
 * A sticker item for one emoji. It holds a drawable resource id, its unicode text, and a first
 * category that starts as the localized emoji-tag string. The unicode serves as both the sticker
 * id and the sticker name. The type comes from the emoji constant in StickerItem's companion. The
 * companion builds space placeholders with resource id -1 and empty unicode.
 */
package com.lorvodex.tags.library.sticker.selectview.bean;

import com.lorvodex.tags.library.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.core.sticker.model.StickerItem;
import app.utils.StringUtils;

public final class EmojiModel extends StickerItem {
    public static final Companion Companion = new Companion(null);
    public final String unicode;
    public final int resourceId;

    public String firstCategory;

    public EmojiModel(int resourceId, String unicode, boolean isSpace) {
        super(isSpace);
        this.resourceId = resourceId;
        this.unicode = unicode;
        // The category is read from string resources at construction, so it reflects the locale in
        // effect at that moment; setFirstCategory can replace it later.
        this.firstCategory = StringUtils.getString(R.string.tags_emoji);
    }

    // Kotlin 默认参数构造器：mask 的第 3 位表示 isSpace 取默认值 false
    public EmojiModel(int resourceId, String unicode, boolean isSpace, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 with isSpace true still builds a non-space item, because bit value 4
        // forces the flag to false.
        this(resourceId, unicode, (mask & 4) != 0 ? false : isSpace);
    }

    public String getFirstCategory() {
        return this.firstCategory;
    }

    public final int getResourceId() {
        return this.resourceId;
    }

    @Override
    public String getStickerId() {
        return getUnicode();
    }

    @Override
    public String getStickerName() {
        return getUnicode();
    }

    @Override
    public int getStickerType() {
        return StickerItem.Companion.getEMOJI_TYPE();
    }

    public final String getUnicode() {
        return this.unicode;
    }

    public void setFirstCategory(String firstCategory) {
        this.firstCategory = firstCategory;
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
        public final EmojiModel newSpaceEmojiModel() {

            // Both markers make the placeholder recognizable: resource -1, and empty unicode, so
            // getStickerId and getStickerName return an empty string.
            return new EmojiModel(-1, "", true);
        }
    }
}
