/*
 * Runs IpQualityUpdater against the local test server with two loopback addresses, an in-memory
 * key-value store and a two-thread executor, then reads the stored scores back through
 * loadResults. The probe path is checked among the server's recorded requests, and each address's
 * score is looked up by its textual form.
 */
package app.speed.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.cache.KeyValueStore;
import standin.StandInServer;

/**
 * The IP-quality probe: each address of a host gets a timed GET; the one that answers keeps a clean score, the one
 * that refuses gets a fault, and the scores are stored per host and network and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class IpQualityUpdaterTest {

    @Test
    public void theProbeScoresEachAddressAndKeepsTheScores() throws Exception {
        StandInServer server = StandInServer.start();
        int port = new URL(server.baseUrl()).getPort();
        Map<String, String> saved = new HashMap<>();
        // A map-backed KeyValueStore where putString always succeeds and getString falls back to
        // the default. loadResults therefore reads exactly what the refreshes wrote in this test.
        KeyValueStore store = new KeyValueStore() {
            @Override
            public boolean putString(String key, String value) {
                saved.put(key, value);
                return true;
            }

            @Override
            public String getString(String key, String defValue) {
                return saved.getOrDefault(key, defValue);
            }
        };
        ExecutorService executor = Executors.newFixedThreadPool(2);
        IpQualityUpdater updater = new IpQualityUpdater("127.0.0.1", port, "/api/sns/v1/system/ping",
                Arrays.asList(InetAddress.getByName("127.0.0.1"), InetAddress.getByName("127.0.0.2")), executor, store,
                3000, 3000, 10000, 0.2f);

        // Scores are read only after both refreshes, so the asserted values are those left by the
        // pair of rounds, not by a single one.
        updater.refresh();
        updater.refresh();
        executor.shutdown();

        assertTrue(server.received().toString(), server.received().contains("GET /api/sns/v1/system/ping"));
        HashMap<String, Integer> scores = updater.loadResults();
        assertEquals(Integer.valueOf(0), scores.get("127.0.0.1"));
        assertEquals(Integer.valueOf(2), scores.get("127.0.0.2"));
    }
}
