/*
 * Converts a list position into a String key by reading the adapter's current item list at call
 * time, so the id reflects the items present when the helper asks.
 */
package com.lorvodex.matrix.v2.trend.itembinder.trendnote;

import android.view.View;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the impression id of the item at a position: the note id, or "invalid_item".
 */
public final class NoteImpressionIdProvider extends Lambda implements Function2 {
    public final MultiTypeAdapter adapter;

    public NoteImpressionIdProvider(MultiTypeAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke(((Number) obj).intValue(), (View) obj2);
    }

    public final String invoke(int position, View view) {
        // getOrNull gives null for a position outside the list, such as position 5 in a three-item
        // list, so that case falls to invalid_item along with items that are not NoteFeed.
        Object item = CollectionsKt.getOrNull(adapter.getItems(), position);
        if (item instanceof NoteFeed) {
            return ((NoteFeed) item).getId();
        }
        return "invalid_item";
    }
}
