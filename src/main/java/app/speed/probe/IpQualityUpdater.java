/*
 * Measures HTTP speed to each resolved address of one host and keeps per-network quality scores in
 * a key-value store. refresh runs a SpeedMeasurer over inets. It merges the raw results with the
 * scores saved earlier under a CacheKey of host plus current network name through
 * IpScoreCalculator, and saves them only if the network name is still unchanged. loadResults reads
 * the saved scores for the current network and turns them into a map through IpScoreCalculator.
 * The second constructor fills defaults chosen by a bit mask, then delegates to the first.
 */
package app.speed.probe;

import app.net.conn.NetworkConnManager;
import app.net.util.NetLogger;
import app.network.cache.CacheKey;
import app.network.cache.IpQualityStore;
import app.network.cache.KeyValueStore;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IpQualityUpdater {

    /**
     * @property host: current host
     * @property port: url port
     * @property path: url path
     * @property inets: all ips which resolved by host.
     * @property executor: executor for thread pool
     * @property store: kv data store
     * @property connectTimeoutMs: connect timeout(ms)
     * @property readTimeoutMs: read timeout(ms)
     * @property intervalMs: send interval time(ms)
     * @property percentile: percentile
     */
    public final String host;
    public final int port;
    public final String path;
    public final List<InetAddress> inets;
    public final ExecutorService executor;
    public final KeyValueStore store;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final int intervalMs;
    public final float percentile;
    /**
     * Built over store in the constructor; it is not final, so refresh and loadResults check it
     * for null and fall back to an empty history.
     */
    public IpQualityStore cache;

    static {
        // Creates and discards a Companion when the class loads; Companion holds no state.
        new Companion(null);
    }

    public IpQualityUpdater(final String host,
         final int port,
         final String path,
         final List<? extends InetAddress> inets,
         final ExecutorService executor,
         final KeyValueStore store,
         final int connectTimeoutMs,
         final int readTimeoutMs,
         final int intervalMs,
         final float percentile) {
        this.host = host;
        this.port = port;
        this.path = path;
        this.inets = (List<InetAddress>) inets;
        this.executor = executor;
        this.store = store;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.intervalMs = intervalMs;
        this.percentile = percentile;

        cache = new IpQualityStore(this.store);
    }

    // Every bit set in defaultsMask replaces the matching argument with its default value.
    public IpQualityUpdater(final String host,
         final int port,
         final String path,
         final List<? extends InetAddress> inets,
         final ExecutorService executor,
         final KeyValueStore store,
         final int connectTimeoutMs,
         final int readTimeoutMs,
         final int intervalMs,
         final float percentile,
         final int defaultsMask,
         final DefaultConstructorMarker marker) {
        // Mask bits: 1 host, 2 port, 4 path, 0x40 connect timeout, 0x80 read timeout, 0x100
        // interval, 0x200 percentile. Bits 8, 0x10 and 0x20 change nothing, so inets, executor and
        // store are always passed through. Example: mask 0x41 yields host "" and connectTimeoutMs
        // 3000 and keeps every other argument.
        this((defaultsMask & 1) != 0 ? "" : host,
             (defaultsMask & 2) != 0 ? 80 : port,
             (defaultsMask & 4) != 0 ? "" : path,
             inets,
             executor,
             store,
             (defaultsMask & 0x40) != 0 ? 3000 : connectTimeoutMs,
             (defaultsMask & 0x80) != 0 ? 3000 : readTimeoutMs,
             (defaultsMask & 0x100) != 0 ? 60000 : intervalMs,
             (defaultsMask & 0x200) != 0 ? 0.2F : percentile);
    }

    public final void refresh() {
        // Captured before measuring, so the save step can tell whether the network name changed
        // while the measurement ran.
        final CacheKey cacheKey = new CacheKey(host, NetworkConnManager.instance.getNetworkName());

        SpeedMeasurer measurer = new SpeedMeasurer(executor);
        // An empty result list ends refresh early, leaving the cache untouched.
        List<MeasureResult> rawResults = measurer.measure(inets, host, path, port, connectTimeoutMs, readTimeoutMs, intervalMs);

        if (rawResults.isEmpty()) {
            NetLogger.INSTANCE.logDebug("XYIpQualityManager",
                "[Measuring Http Speed ] host:" + host + " result is empty.");
            return;
        }

        // A missing cache and a missing entry both become an empty history, so the calculator
        // always receives a list.
        List<IpQuality> previousResults = cache != null ? cache.load(cacheKey) : null;
        if (previousResults == null) {
            previousResults = new ArrayList<>();
        }

        IpScoreCalculator scoreCalculator = new IpScoreCalculator();
        // percentile goes to the calculator along with the fresh and previous results; how they
        // are weighed is decided there.
        CopyOnWriteArrayList<IpQuality> results = scoreCalculator.calculate(rawResults, previousResults, percentile);

        // save result in cache
        if (Objects.equals(new CacheKey(host, NetworkConnManager.instance.getNetworkName()).toKeyString(), cacheKey.toKeyString())) {  // Check network switching.
            if (cache != null) {
                // The freshly built key has the same key string as cacheKey, as the check above
                // has just confirmed.
                cache.save(new CacheKey(host, NetworkConnManager.instance.getNetworkName()), results);
            }
            NetLogger.INSTANCE.logDebug("XYIpQualityManager", "Updating was finished.result:" + results);
        }
    }

    /**
     * Only reads the cache and measures nothing, so before any refresh on the current network it
     * scores an empty list.
     */
    public final HashMap<String, Integer> loadResults() {
        CacheKey cacheKey = new CacheKey(host, NetworkConnManager.instance.getNetworkName());
        List<IpQuality> records = cache != null ? cache.load(cacheKey) : null;
        if (records == null) {
            records = new ArrayList<>();
        }

        IpScoreCalculator scoreCalculator = new IpScoreCalculator();
        return scoreCalculator.calculate(records);
    }

    /**
     * Defaults applied by the constructor taking a defaults mask:
     * host "", port 80, path "", connectTimeoutMs 3000(ms), readTimeoutMs 3000(ms),
     * intervalMs 1 min, percentile 0.20F
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
