package app.modules.live;

/** A live room's state as a live card shows it: not started yet (a notice) or on now. */
public enum LiveStatus {
    NOT_LIVE(0),
    LIVE(1);

    private final int value;

    LiveStatus(int value) {
        this.value = value;
    }

    /** The status number the back end sends for this state. */
    public int getValue() {
        return value;
    }
}
