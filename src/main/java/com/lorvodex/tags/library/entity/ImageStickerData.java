/*
 * Pairs a file id with the stickers placed on it; both final fields are set once in the
 * constructor, and @Keep stops shrinking from removing or renaming them.
 */
package com.lorvodex.tags.library.entity;

import androidx.annotation.Keep;

@Keep
public final class ImageStickerData {
    public final String fileid;
    public final ImageSticker stickers;

    public ImageStickerData(String fileid, ImageSticker stickers) {
        this.fileid = fileid;
        this.stickers = stickers;
    }

    public final String getFileid() {
        return this.fileid;
    }

    public final ImageSticker getStickers() {
        return this.stickers;
    }
}
