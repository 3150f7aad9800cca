/*
 * A DiffUtil callback comparing two snapshots of a list made of recent items followed by emoji
 * items. Each snapshot is treated as one flat list: the sizes add both parts, and getItemAt maps a
 * flat position into the part that holds it. Items match when they share a class. Contents compare
 * EmojiItems by uri and content, Strings by equality, and any other pair by class alone.
 */
package com.lorvodex.redview.emojikeyboard.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import emoji.model.EmojiItem;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionDiffcalculator extends DiffUtil.Callback {
    /**
     * These four fields hold the caller's own lists, not copies, so changing a list before the
     * diff runs changes the result.
     */
    public final List<Object> newEmojis;

    public final List<Object> newRecents;

    public final List<Object> oldEmojis;

    public final List<Object> oldRecents;

    /**
     * A position past the first list indexes into the second. With 3 recents, position 5 returns
     * emojis.get(2). A position at or past the combined size throws.
     */
    public final Object getItemAt(int position, List<? extends Object> recents, List<? extends Object> emojis) {
        return position < recents.size() ? recents.get(position) : emojis.get(position - recents.size());
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = getItemAt(oldItemPosition, this.oldRecents, this.oldEmojis);
        Object newItem = getItemAt(newItemPosition, this.newRecents, this.newEmojis);
        // This branch handles any pair that is not two EmojiItems.
        if (!(oldItem instanceof EmojiItem) || !(newItem instanceof EmojiItem)) {
            // Two Strings compare by value. A String paired with an EmojiItem differs by class and
            // gives false. Two other objects of the same class count as equal.
            return oldItem instanceof String && newItem instanceof String ? Intrinsics.areEqual(oldItem, newItem) : Intrinsics.areEqual(oldItem.getClass(), newItem.getClass());
        }
        // Both the emoji uri and the content must be equal for the contents to match.
        return Intrinsics.areEqual(((EmojiItem) oldItem).getEmojiUri(), ((EmojiItem) newItem).getEmojiUri()) && Intrinsics.areEqual(((EmojiItem) oldItem).getContent(), ((EmojiItem) newItem).getContent());
    }

    /**
     * Only the classes are compared, so any two EmojiItems count as the same item, and DiffUtil
     * then decides with areContentsTheSame.
     */
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(getItemAt(oldItemPosition, this.oldRecents, this.oldEmojis).getClass(), getItemAt(newItemPosition, this.newRecents, this.newEmojis).getClass());
    }

    public int getNewListSize() {
        return this.newRecents.size() + this.newEmojis.size();
    }

    public int getOldListSize() {
        return this.oldRecents.size() + this.oldEmojis.size();
    }

    public EmotionDiffcalculator(List<? extends Object> oldRecents, List<? extends Object> oldEmojis, List<? extends Object> newRecents, List<? extends Object> newEmojis) {
        this.oldRecents = checkedList(oldRecents, "oldRecents");
        this.oldEmojis = checkedList(oldEmojis, "oldEmojis");
        this.newRecents = checkedList(newRecents, "newRecents");
        this.newEmojis = checkedList(newEmojis, "newEmojis");
    }

    /**
     * The unchecked cast only widens the element type; the list itself is stored as passed.
     */
    private static List<Object> checkedList(List<? extends Object> list, String name) {
        Intrinsics.checkParameterIsNotNull(list,name);
        return (List<Object>) list;
    }
}
