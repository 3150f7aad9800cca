package app.speed.probe;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Scores a host's addresses from one round of timed probes and the records kept from earlier rounds. A record's
 * score counts the address's faults (as stored, "ip@handshakeCost@exceptionCount"): a failed probe adds one, and so
 * does a success among the slowest share (percentile) of this round's successes. A success keeps its time as the
 * handshake cost. Addresses not probed this round keep their record; the result is best first.
 */
public final class IpScoreCalculator {

    public final CopyOnWriteArrayList<IpQuality> calculate(List<MeasureResult> rawResults, List<IpQuality> previousResults,
                                                           float percentile) {
        Map<String, IpQuality> byIp = new LinkedHashMap<>();
        for (IpQuality previous : previousResults) {
            byIp.put(previous.getIp(), new IpQuality(previous));
        }
        List<Long> successTimes = new ArrayList<>();
        for (MeasureResult result : rawResults) {
            if (!result.hasError()) {
                successTimes.add(result.getDuration());
            }
        }
        Collections.sort(successTimes);
        int slowCount = (int) (successTimes.size() * percentile);
        long slowFrom = slowCount > 0 ? successTimes.get(successTimes.size() - slowCount) : Long.MAX_VALUE;
        for (MeasureResult result : rawResults) {
            String ip = ipOf(result.getAddress());
            if (ip == null) {
                continue;
            }
            IpQuality quality = byIp.get(ip);
            if (quality == null) {
                quality = new IpQuality();
                quality.setIp(ip);
                byIp.put(ip, quality);
            }
            if (result.hasError()) {
                quality.setScore(quality.getScore() + 1);
            } else {
                quality.setTimeMillis(result.getDuration());
                if (result.getDuration() >= slowFrom) {
                    quality.setScore(quality.getScore() + 1);
                }
            }
        }
        List<IpQuality> sorted = new ArrayList<>(byIp.values());
        Collections.sort(sorted);
        return new CopyOnWriteArrayList<>(sorted);
    }

    /** Each stored address with its fault count. */
    public final HashMap<String, Integer> calculate(List<IpQuality> records) {
        HashMap<String, Integer> scores = new HashMap<>();
        for (IpQuality record : records) {
            scores.put(record.getIp(), record.getScore());
        }
        return scores;
    }

    private static String ipOf(InetSocketAddress address) {
        if (address == null) {
            return null;
        }
        return address.getAddress() != null ? address.getAddress().getHostAddress() : address.getHostString();
    }
}
