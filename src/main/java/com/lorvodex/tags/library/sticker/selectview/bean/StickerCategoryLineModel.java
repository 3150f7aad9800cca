/*
 * A filler sticker item used only as a category separator row. It is built with the no-argument
 * base constructor and reports an empty id and name with type 0.
 */
package com.lorvodex.tags.library.sticker.selectview.bean;

import lib.core.sticker.model.StickerItem;

/**
 * 无意义model，用来渲染分类线。
 */
public final class StickerCategoryLineModel extends StickerItem {
    public StickerCategoryLineModel() {
        super();
    }

    @Override
    public String getStickerId() {
        return "";
    }

    @Override
    public String getStickerName() {
        return "";
    }

    @Override
    public int getStickerType() {
        return 0;
    }
}
