/*
 * Copies a tag string, captured at construction, onto an event builder's tag field.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class EventTagTrack extends Lambda<Unit> implements Function1<TrackEventBuilder, Unit> {
    public final String $tag;

    public EventTagTrack(String str) {
        super(1);
        this.$tag = str;
    }

    @Override
    public final Unit invoke(TrackEventBuilder trackEventBuilder) {
        // Passes $tag as given, null included, with no empty-string fallback.
        trackEventBuilder.setTag(this.$tag);
        return Unit.INSTANCE;
    }
}
