/*
 * Holds per-path timing and counters for one music track, plus one-shot flags that MusicTrackUtil
 * flips so that each kind of report goes out at most once per track. Equality looks only at the
 * path.
 */
package app.player.track;

import kotlin.jvm.internal.Intrinsics;

/**
 * 记录每个music的数据
 */
public final class MusicTrack {
    /**
     * Set by MusicTrackUtil.onStart, using System.currentTimeMillis, when the track is first
     * created.
     */
    public long startTime;
    /**
     * Stamped by MusicTrackUtil.startTrack at the first playback callback; getCostTime subtracts
     * startTime from it.
     */
    public long endTime;
    public int playCount;
    public int stuckCount;
    /**
     * True when the path does not start with http. Such tracks are timed through onDownloadPlay
     * and are skipped by onStreamPlay and onStuck.
     */
    public boolean preload;
    public String musicPath;
    public boolean reported; //是否已上报耗时
    public boolean counted;
    public boolean started;
    public boolean stuckReported;
    /**
     * Read by MusicTrackUtil.getTrack, which returns null for a track flagged this way.
     */
    public boolean invalid;

    public MusicTrack(String musicPath) {
        this.musicPath = "";
        this.musicPath = musicPath;
    }

    public final int getStuckCount() {
        return this.stuckCount;
    }

    public final void setStuckCount(int stuckCount) {
        this.stuckCount = stuckCount;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setPreload(boolean preload) {
        this.preload = preload;
    }

    /**
     * Milliseconds from start to first play: a start of 1000 and an end of 1850 give 850. Before
     * endTime is stamped, the result is 0 minus startTime.
     */
    public final long getCostTime() {
        return this.endTime - this.startTime;
    }

    public final void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setReported(boolean reported) {
        this.reported = reported;
    }

    public final void setCounted(boolean counted) {
        this.counted = counted;
    }

    public final boolean isReported() {
        return this.reported;
    }

    public final int getPlayCount() {
        return this.playCount;
    }

    public final void setStuckReported(boolean stuckReported) {
        this.stuckReported = stuckReported;
    }

    public final void setStarted(boolean started) {
        this.started = started;
    }

    public final boolean isCounted() {
        return this.counted;
    }

    /**
     * Two tracks are equal when their paths are equal. A null or non-MusicTrack argument is turned
     * into null, so its path counts as null, which matches only a track whose own path is null.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MusicTrack)) {
            other = null;
        }

        MusicTrack track = (MusicTrack) other;
        String path = null;
        if (track != null) {
            path = track.musicPath;
        }

        return Intrinsics.areEqual(path, this.musicPath);
    }

    public final boolean isStuckReported() {
        return this.stuckReported;
    }

    public final boolean isPreload() {
        return this.preload;
    }

    public final boolean isStarted() {
        return this.started;
    }

    public final boolean isInvalid() {
        return this.invalid;
    }
}
