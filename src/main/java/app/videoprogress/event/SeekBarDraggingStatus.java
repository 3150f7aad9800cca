package app.videoprogress.event;

/**
 * Whether the user is dragging the video seek bar; sent when a drag starts (true) and ends (false).
 */
public final class SeekBarDraggingStatus {
    private final boolean dragging;

    public SeekBarDraggingStatus(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean getDragging() {
        return dragging;
    }
}
