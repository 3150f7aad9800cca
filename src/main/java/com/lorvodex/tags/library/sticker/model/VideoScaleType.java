/*
 * Lists five video scale categories as a plain enum with no fields or behaviour.
 */
package com.lorvodex.tags.library.sticker.model;

public enum VideoScaleType {
    BIG_16_9,
    BIG_574_375,
    BIG_4_3,
    BIG_481_375,
    OTHER_LITTLE;

    private VideoScaleType() {
    }
}
