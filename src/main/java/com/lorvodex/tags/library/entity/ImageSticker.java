/*
 * Immutable wrapper around a list of floating sticker models, stored as passed; @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.lorvodex.tags.library.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ImageSticker {
    public final List<FloatingStickerModel> floating;

    public ImageSticker(List<FloatingStickerModel> floating) {
        this.floating = floating;
    }

    public final List<FloatingStickerModel> getFloating() {
        return this.floating;
    }
}
