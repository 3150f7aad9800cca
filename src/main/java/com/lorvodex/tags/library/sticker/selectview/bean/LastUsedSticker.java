/*
 * A lightweight sticker item that records a recently used sticker only by its id and numeric type,
 * and returns them as the sticker id and type. Its name is always empty.
 */
package com.lorvodex.tags.library.sticker.selectview.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.core.sticker.model.StickerItem;

public final class LastUsedSticker extends StickerItem {
    public final int type;
    public final String id;

    public LastUsedSticker(boolean isSpace, String id, int type) {
        super(isSpace);
        this.id = id;
        this.type = type;
    }

    // Kotlin 默认参数构造器：mask 的第 2 位表示 id 取默认值 ""，第 3 位表示 type 取默认值 -1
    public LastUsedSticker(boolean isSpace, String id, int type, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 ignores both passed values and yields id "" and type -1; mask 2 replaces
        // only the id and keeps the passed type.
        this(isSpace, (mask & 2) != 0 ? "" : id, (mask & 4) != 0 ? -1 : type);
    }

    public String getStickerId() {
        return this.id;
    }

    public String getStickerName() {
        return "";
    }

    public int getStickerType() {
        return this.type;
    }

    public final String getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }
}
