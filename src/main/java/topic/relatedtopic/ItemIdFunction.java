package topic.relatedtopic;

import android.view.View;

import app.topic.model.TopicMovieInfo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gives the impression id of the item at a position, or "invalid_item" when it is not a topic movie.
 */
public final class ItemIdFunction extends Lambda implements Function2 {
    /**
     * Only items of type TopicMovieInfo.Movie get a real id.
     */
    public final MultiTypeAdapter adapter;

    public ItemIdFunction(MultiTypeAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object position, Object view) {
        return invoke(((Number) position).intValue(), (View) view);
    }

    /**
     * getOrNull gives null for a negative or past-the-end position. That yields "invalid_item"
     * instead of an IndexOutOfBoundsException when the list has changed since exposure.
     */
    public final String invoke(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
        Object item = CollectionsKt.getOrNull(adapter.getItems(), position);
        if (item instanceof TopicMovieInfo.Movie) {
            return ((TopicMovieInfo.Movie) item).getId();
        }
        return "invalid_item";
    }

}
