/*
 * Receives the previous and new status from Classification.updateStatus, which calls it only when
 * the two differ.
 */
package telravel.evaluate;

public interface StatusListener {
    void onStatusChanged(NetworkQuality oldStatus, NetworkQuality newStatus);
}
