/*
 * Maps an adapter position to the id that ImpressionHelper uses to tell items apart. A NoteItem
 * gives its own id, and anything else gives the constant "invalid_item".
 */
package app.topic.inject;

import android.view.View;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.topic.model.note.NoteItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemIdResolver extends Lambda implements Function2 {
    public final MultiTypeAdapter adapter;

    public ItemIdResolver(MultiTypeAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object position, Object view) {
        return invoke(((Number) position).intValue(), (View) view);
    }

    public final String invoke(int position, View view) {
        // getOrNull returns null for a negative or out-of-range position, and null fails the
        // instanceof test, so such positions also resolve to "invalid_item".
        Object item = CollectionsKt.getOrNull(adapter.getItems(), position);
        if (item instanceof NoteItem) {
            return ((NoteItem) item).getId();
        }
        return "invalid_item";
    }
}
