/*
 * Maps each volume click to a VideoInfo with action VOLUMECLICK and position 0. It keeps no state,
 * so the single shared INSTANCE serves every caller.
 */
package app.trend.video;

import trend.banner.event.TrendVideoAction;
import app.trend.event.VideoInfo;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VolumeClickMapper<T, R> implements Function<Unit, VideoInfo> {
    public static final VolumeClickMapper INSTANCE = new VolumeClickMapper();

    @Override
    public final VideoInfo apply(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        return new VideoInfo(TrendVideoAction.VOLUMECLICK, 0L);
    }
}
