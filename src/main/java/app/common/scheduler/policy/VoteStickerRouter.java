package app.common.scheduler.policy;

/** The time between two runs of a repeated task. */
public final class VoteStickerRouter {
    public final long intervalMillis;

    public VoteStickerRouter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
