package app.callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The network check behind the diagnose page and the feedback log: for each host it resolves the name and opens a
 * connection to its HTTPS port, timing both. Each host's rows (addresses, lookup time, connect time or the error)
 * go to that host's callback; every line of the log goes to the log callback as it is written. Without a network
 * nothing is probed and each host gets only its name. It runs on the
 * calling thread, so it is started off the main thread.
 */
public final class NetworkDiagnoser {
    private static final int PORT = 443;
    private static final int CONNECT_TIMEOUT_MILLIS = 5000;

    private final Context context;
    private final Map<String, PairsCallback> hosts;
    private final StringCallback logCallback;

    public NetworkDiagnoser(Context context, Map<String, ? extends PairsCallback> hosts, StringCallback logCallback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.hosts = new LinkedHashMap<>(hosts);
        this.logCallback = logCallback;
    }

    /** Checks every host. */
    public void start() {
        execute();
    }

    /** Checks every host and returns the whole log. */
    public String execute() {
        StringBuilder log = new StringBuilder();
        boolean online = isOnline();
        if (!online) {
            write(log, "network unavailable");
        }
        for (Map.Entry<String, PairsCallback> entry : hosts.entrySet()) {
            List<Pair<String, String>> rows = new ArrayList<>();
            rows.add(Pair.create("host", entry.getKey()));
            if (online) {
                check(entry.getKey(), rows, log);
            }
            entry.getValue().onPairs(rows);
        }
        return log.toString();
    }

    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    private void check(String host, List<Pair<String, String>> rows, StringBuilder log) {
        write(log, "check " + host);
        long start = System.currentTimeMillis();
        InetAddress[] addresses;
        try {
            addresses = InetAddress.getAllByName(host);
        } catch (IOException e) {
            rows.add(Pair.create("dns", "failed: " + e.getMessage()));
            write(log, host + " dns failed: " + e.getMessage());
            return;
        }
        long lookup = System.currentTimeMillis() - start;
        StringBuilder ips = new StringBuilder();
        for (InetAddress address : addresses) {
            ips.append(ips.length() == 0 ? "" : ",").append(address.getHostAddress());
        }
        rows.add(Pair.create("ip", ips.toString()));
        rows.add(Pair.create("dns", lookup + "ms"));
        write(log, host + " resolved to " + ips + " in " + lookup + "ms");
        start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(addresses[0], PORT), CONNECT_TIMEOUT_MILLIS);
            long connect = System.currentTimeMillis() - start;
            rows.add(Pair.create("connect", connect + "ms"));
            write(log, host + " connected in " + connect + "ms");
        } catch (IOException e) {
            rows.add(Pair.create("connect", "failed: " + e.getMessage()));
            write(log, host + " connect failed: " + e.getMessage());
        }
    }

    private void write(StringBuilder log, String line) {
        log.append(line).append('\n');
        logCallback.onValue(line + "\n");
    }
}
