/*
 * Tells a GridLayoutManager how many spans each position takes in a list of recent items followed
 * by data items. A String entry takes titleSpanSize (7 by default) and any other entry takes
 * emojiSpanSize (1 by default). The setters replace the lists, and each later lookup reads the
 * current lists.
 */
package com.lorvodex.redview.emojikeyboard.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionSpanSizeLookUp extends GridLayoutManager.SpanSizeLookup {
    /**
     * Both span sizes are public and can be changed after construction. Lookups use the current
     * values.
     */
    public int titleSpanSize;
    public int emojiSpanSize;
    public List<? extends Object> data;
    public List<? extends Object> recentDatas;

    public final void setData(List<? extends Object> data) {
        Intrinsics.checkParameterIsNotNull(data, "<set-?>");
        this.data = data;
    }

    public final void setRecentDatas(List<? extends Object> recentDatas) {
        Intrinsics.checkParameterIsNotNull(recentDatas, "<set-?>");
        this.recentDatas = recentDatas;
    }

    public int getSpanSize(int position) {
        List source;
        // A position below the recent count indexes the recents. With 3 recents, position 5
        // becomes data index 2.
        if (position < this.recentDatas.size()) {
            source = this.recentDatas;
        } else {
            source = this.data;
            position -= this.recentDatas.size();
        }
        // A position at or past the combined size throws from List.get.
        return source.get(position) instanceof String ? this.titleSpanSize : this.emojiSpanSize;
    }

    public EmotionSpanSizeLookUp(List<? extends Object> recentDatas, List<? extends Object> data) {
        this.recentDatas = checkedList(recentDatas, "recentDatas");
        this.data = checkedList(data,"data");
        this.titleSpanSize = 7;
        this.emojiSpanSize = 1;
    }

    private static List<? extends Object> checkedList(List<? extends Object> list, String name) {
        Intrinsics.checkParameterIsNotNull(list,name);
        return list;
    }
}
