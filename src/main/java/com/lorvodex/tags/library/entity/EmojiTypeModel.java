/*
 * Pairs a category name, null until set, with its emoji strings. The list starts as Kotlin's
 * read-only empty list, so replace it through setEmojis rather than adding to it.
 */
package com.lorvodex.tags.library.entity;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmojiTypeModel {
    public String category;
    public List<String> emojis = CollectionsKt.emptyList();

    public final String getCategory() {
        return this.category;
    }

    public final List<String> getEmojis() {
        return this.emojis;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setEmojis(List<String> emojis) {
        this.emojis = emojis;
    }
}
