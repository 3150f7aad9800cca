/*
 * Slide and player states, each a nested subclass of one abstract base. DefaultState and
 * DisabledState also offer shared instances. Other states carry a duration, a start and end range,
 * or a note with its duration, each read through a getter. A consumer tells them apart by subclass
 * type.
 */
package videofeed.slide.state;

import app.player.util.PlayerState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both constructors lead to the same empty body; every subclass here calls super(null) to reach
 * the marker one.
 */
public abstract class SlideState {
    public SlideState() {
    }

    public SlideState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class DefaultState extends SlideState {

        /**
         * Shared instance, though the public constructor can make more, so an identity check
         * against this field misses those.
         */
        public static final DefaultState instance = new DefaultState();

        public DefaultState() {
            super(null);
        }
    }

    public static final class DisabledState extends SlideState {

        public static final DisabledState instance = new DisabledState();

        public DisabledState() {
            super(null);
        }

    }

    public static final class TimedState extends SlideState {

        /**
         * Kept exactly as given; no range check is made here.
         */
        public final long duration;

        public TimedState(long duration) {
            super(null);
            this.duration = duration;
        }

        public final long getDuration() {
            return duration;
        }
    }

    public static final class ToggleState extends SlideState {

        public ToggleState(boolean isLeft) {
            super(null);
        }

    }

    public static final class RangeState extends SlideState {

        /**
         * Both bounds are kept as given; nothing here checks that start is not after end.
         */
        public final long start;
        public final long end;

        public RangeState(long start, long end) {
            super(null);
            this.start = start;
            this.end = end;
        }

        public final long getEnd() {
            return end;
        }

        public final long getStart() {
            return start;
        }

    }

    public static final class ChangedState extends SlideState {

        public ChangedState(PlayerState state) {
            super(null);
            Intrinsics.checkParameterIsNotNull(state, "currentState");
        }

    }

    /**
     * The player is prepared for a note's video: the note and its duration in milliseconds, which
     * the progress bar's seek math and marks read.
     */
    public static final class Prepared extends SlideState {

        public final com.lorvodex.matrix.minezo.entities.NoteFeed noteFeed;
        public final long duration;

        public Prepared(com.lorvodex.matrix.minezo.entities.NoteFeed noteFeed, long duration) {
            super(null);
            this.noteFeed = noteFeed;
            this.duration = duration;
        }

        public final com.lorvodex.matrix.minezo.entities.NoteFeed getNoteFeed() {
            return noteFeed;
        }

        public final long getDuration() {
            return duration;
        }
    }

    /** Playback started or resumed. */
    public static final class Started extends SlideState {

        public Started() {
            super(null);
        }
    }

    /** The video played to its end. */
    public static final class Completed extends SlideState {

        public Completed() {
            super(null);
        }
    }
}
