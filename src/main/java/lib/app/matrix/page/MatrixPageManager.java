package lib.app.matrix.page;

/**
 * Keeps the listener that the home page gives to hear which of its tab pages ("store", ...) is shown.
 */
public final class MatrixPageManager {

    /** Told when a tab page comes into or goes out of view. */
    public interface StatusListener {
        void changeFragmentStatus(String page, boolean visible);
    }

    private static final MatrixPageManager INSTANCE = new MatrixPageManager();

    private StatusListener statusListener;

    public static MatrixPageManager getInstance() {
        return INSTANCE;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
