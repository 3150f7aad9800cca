package app.matrix.tab;

/**
 * Keeps the position of the profile tab that was selected last.
 */
public final class TabPositionRecorder {
    private static int lastPosition = -1;

    private TabPositionRecorder() {
    }

    public static void record(int position) {
        lastPosition = position;
    }
}
