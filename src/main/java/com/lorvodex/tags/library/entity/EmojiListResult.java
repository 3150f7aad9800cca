/*
 * Wraps the list of emoji categories. It starts as Kotlin's empty list, so reading it before
 * setEmojis gives no elements instead of null.
 */
package com.lorvodex.tags.library.entity;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmojiListResult {
    public List<EmojiTypeModel> emojis = CollectionsKt.emptyList();

    public final List<EmojiTypeModel> getEmojis() {
        return this.emojis;
    }

    public final void setEmojis(List<EmojiTypeModel> emojis) {
        this.emojis = emojis;
    }
}
