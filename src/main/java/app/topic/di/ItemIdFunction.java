/*
 * Maps a list position to an impression id for the related-topics impression tracking. The helper
 * calls the generic invoke, which casts its arguments and hands them to the typed invoke. The
 * typed invoke reads the adapter's current items on every call.
 */
package app.topic.di;

import android.view.View;

import app.topic.model.TopicUsersInfo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the impression id of the item at a position, or "invalid_item" when it is not a topic user.
 */
public final class ItemIdFunction extends Lambda implements Function2 {

    public final MultiTypeAdapter adapter;

    public ItemIdFunction(MultiTypeAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object position, Object view) {
        return invoke(((Number) position).intValue(), (View) view);
    }

    public final String invoke(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
        // getOrNull yields null for an index outside the list, so such positions also fall through
        // to "invalid_item". For example, position 5 in a list of 3 items gives null.
        Object item = CollectionsKt.getOrNull(adapter.getItems(), position);
        if (item instanceof TopicUsersInfo.TopicUser) {
            return ((TopicUsersInfo.TopicUser) item).getId();
        }
        return "invalid_item";
    }
}
