/*
 * Mutable holder for the id of the current image; it starts as an empty string until a caller sets
 * it.
 */
package com.lorvodex.tags.library.sticker.selectview.bean;

public final class CurrentImageId {

    /**
     * 当前的图片id
     */
    public String currentImageId = "";

    public final String getCurrentImageId() {
        return currentImageId;
    }

    public final void setCurrentImageId(String currentImageId) {
        this.currentImageId = currentImageId;
    }
}
