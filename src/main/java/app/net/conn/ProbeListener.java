/*
 * Declares a probe that reports whether it runs and its NetworkType, and dispatches to a
 * NetworkChangeListener.
 */
package app.net.conn;

public interface ProbeListener {
    public boolean isRunning();

    public NetworkType getCurrentState();

    public void dispatch(NetworkChangeListener listener);
}
