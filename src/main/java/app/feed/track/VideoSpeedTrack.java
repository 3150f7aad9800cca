/*
 * Builds a video speed event on a TrackEventBuilder: a one-based index, a name from the source, an
 * optional JSON text holding the speed range, the fixed label video_speed and an enabled flag.
 */
package app.feed.track;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.TrackEventBuilder;

public final class VideoSpeedTrack extends Lambda implements Function1 {
    public final boolean enabled;
    public final float end;
    public final int index;
    public final String source;
    public final float start;
    public final boolean skipRange;

    /**
     * Argument order differs from field order; start and end matter only when skipRange is false.
     */
    public VideoSpeedTrack(int index, String source, boolean skipRange, float start, float end, boolean enabled) {
        super(1);
        this.index = index;
        this.source = source;
        this.skipRange = skipRange;
        this.start = start;
        this.end = end;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Index 0 is recorded as 1.
        $receiver.setIndex(this.index + 1);
        String safeSource = this.source;
        // A null source becomes an empty name rather than null.
        if (safeSource == null) {
            safeSource = "";
        }
        $receiver.setName(safeSource);

        if(!this.skipRange) {
            // With skipRange true the text is not set, so any earlier text remains; otherwise Gson
            // serializes a new SpeedChannelTabName of start and end on each call.
            $receiver.setText(new Gson().toJson(new VideoFeedTrackUtils.Companion.SpeedChannelTabName(this.start, this.end)));
        }
        $receiver.setLabel("video_speed");
        $receiver.setEnabled(this.enabled);
    }
}
