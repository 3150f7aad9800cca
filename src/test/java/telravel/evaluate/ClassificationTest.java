/*
 * Builds a Classification over the connection manager, with a network-type evaluator weighted 2
 * and a signal evaluator weighted 1. It feeds in network changes by setting the manager's static
 * snapshot and then calling notifyCallbacks. The evaluators sit as callbacks on the shared
 * manager, so the finally block restores the old snapshot and removes both of them.
 */
package telravel.evaluate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.net.conn.NetworkConnManager;
import app.net.conn.NetworkSnapshot;
import app.net.conn.NetworkType;

/**
 * Network-quality scoring: the network-type and signal evaluators hear the connection manager's changes, and the
 * classification scores the new network at once.
 */
public class ClassificationTest {

    /**
     * Marks the snapshot as having internet capability with the given simple type; every other
     * field keeps its default.
     */
    private static NetworkSnapshot connected(NetworkType type) {
        NetworkSnapshot snapshot = new NetworkSnapshot();
        snapshot.setInternetCapability(true);
        snapshot.setSimpleType(type);
        return snapshot;
    }

    @Test
    public void aChangeOfNetworkIsScoredAtOnce() {
        NetworkConnManager manager = NetworkConnManager.instance;
        NetworkSnapshot before = NetworkConnManager.snapshot;
        NetTypeEvaluator netType = new NetTypeEvaluator(manager);
        SignalStrengthEvaluator signal = new SignalStrengthEvaluator(manager, manager);
        try {
            Classification classification = new Classification.Builder()
                    .setNetStatusEstimator(manager)
                    .addEvaluator(netType, 2)
                    .addEvaluator(signal, 1)
                    .build();

            NetworkSnapshot wifi = connected(NetworkType._WIFI);
            // The snapshot is set before the callbacks run, so an evaluator that reads the manager
            // during the callback sees the new network.
            NetworkConnManager.snapshot = wifi;
            manager.notifyCallbacks(before, wifi);
            // No signal level is known here, so the signal evaluator carries no weight: WiFi alone scores 80.
            assertEquals(NetworkQuality.GOOD, classification.getStatus());
            assertEquals(80, classification.getScore());

            NetworkSnapshot slow = connected(NetworkType._2G);
            NetworkConnManager.snapshot = slow;
            manager.notifyCallbacks(wifi, slow);
            // Switching to 2G drops the classification to POOR.
            assertEquals(NetworkQuality.POOR, classification.getStatus());
        } finally {
            // Restores the static state even when an assertion fails, so later tests see the
            // original snapshot and no leftover evaluators.
            NetworkConnManager.snapshot = before;
            NetworkConnManager.callbacks.remove(netType);
            NetworkConnManager.callbacks.remove(signal);
        }
    }
}
