/*
 * Attaches a play-latency measurement to a content builder. The measurement is a JSON string that
 * Gson builds from a PlayLatencyInfo object carrying the captured time.
 */
package app.feed.track;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class LongJsonAction extends Lambda implements Function1 {
    /**
     * The time is boxed so that a missing measurement can be null.
     */
    public final Long time;

    public LongJsonAction(Long time) {
        super(1);
        this.time = time;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((ContentBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(ContentBuilder contentBuilder) {
        Intrinsics.checkParameterIsNotNull(contentBuilder, "$receiver");
        // For example, time 120 writes the JSON of a PlayLatencyInfo built from 120. A null or 0
        // time makes no setContent call, so any earlier content stays.
        Long value = this.time;
        // Only a present, non-zero time is reported
        if (value != null && (value == null || value.longValue() != 0)) {
            // Default-argument constructor: mask 14 leaves the last three values at their defaults
            contentBuilder.setContent(new Gson().toJson(new VideoFeedTrackUtils.Companion.PlayLatencyInfo(this.time.longValue())));
        }
    }
}
