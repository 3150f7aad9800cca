/*
 * Keeps one shared NetworkSnapshot that describes the active Android network and rebuilds it
 * whenever connectivity changes. initialize looks up the system services, caches the active
 * network, registers a NetworkCallbackImpl and takes a first reading. Each later onAvailable,
 * onUnavailable or onLost callback re-reads the active network and calls refreshNetworkState.
 * refreshNetworkState fills a fresh snapshot through the apply* helpers, swaps it into the static
 * field and passes the old and new objects to every registered NetworkChangeListener. All state is
 * static, so the query methods (isWifi, is4G, getNetworkName, the IP-stack checks) read whichever
 * snapshot was swapped in last.
 */
package app.net.conn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.ProxyInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.net.util.InetAddressUtils;
import app.net.util.NetLogger;
import app.net.util.NetworkTypeUtil;
import app.privacy.DeviceApiGuard;
import kotlin.jvm.internal.Intrinsics;

/**
 * NetworkConnManager provider network type query,This class depends on
 * [ConnectivityManager] and [NetworkCallback].
 */
public final class NetworkConnManager implements CountSource, ProbeListener {
    /**
     * When network info changed will invoke callback.
     */
    public static CopyOnWriteArrayList<NetworkChangeListener> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Runs the delayed second refresh for NetworkCallbackImpl. It must be started before any
     * NetworkCallbackImpl is constructed, because that class builds its Handler from this thread's
     * looper.
     */
    public static final HandlerThread callbackThread = new HandlerThread("xyncc");

    /**
     * Shared instance. NetworkCallbackImpl locks on it, which is the same monitor the synchronized
     * refreshNetworkState holds, so a callback's network update and its refresh cannot interleave
     * with another refresh.
     */
    public static final NetworkConnManager instance = new NetworkConnManager();
    /**
     * Network that getActiveNetworkInfo and the link-property lookup in refreshNetworkState read.
     * It is set in initialize and again before each callback-driven refresh, and it may be null
     * when no network is active.
     */
    public static Network activeNetwork;
    /**
     * Created in initialize and null before that; in that state getErrorCount and getSuccessCount
     * return -1.
     */
    public static SignalMonitor signalMonitor;
    /**
     * Becomes true only after initialize completes without an exception. A failed attempt can
     * therefore be retried, while a second call after a successful one throws.
     */
    public static boolean initialized;
    /**
     * These three stay null if the service lookup returns null or an object of another type, and
     * every use in this class checks for null first.
     */
    public static ConnectivityManager connectivityManager;
    public static TelephonyManager telephonyManager;
    public static WifiManager wifiManager;
    /**
     * While true, which is the default, getNetworkName returns the fixed "network" instead of an
     * SSID or type names.
     */
    public static boolean useDefaultName = true;

    /**
     * Replaced as a whole by refreshNetworkState, never reset. It starts empty, so queries made
     * before initialize see the defaults: _UNKNOWN type, no IP stacks, and isRunning false.
     */
    public static NetworkSnapshot snapshot = new NetworkSnapshot();

    /**
     * Must run once before the callbacks and the first reading exist. The order inside matters:
     * start the thread, resolve the managers, cache the active network, register the callback,
     * refresh, then start signal listening.
     */
    public final void initialize(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (!initialized) {
            try {
                // Register network connectivity callbacks
                if (callbackThread.getState() == Thread.State.NEW) {
                    // The thread is started only while it is still NEW. A retry after a failed
                    // initialize finds it already running, and starting a Thread twice throws.
                    callbackThread.start();
                }
                Object connectivityService = context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivityManager = connectivityService instanceof ConnectivityManager
                        ? (ConnectivityManager) connectivityService
                        : null;

                Object wifiService = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiManager = wifiService instanceof WifiManager ? (WifiManager) wifiService : null;

                Object telephonyService = context.getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager = telephonyService instanceof TelephonyManager
                        ? (TelephonyManager) telephonyService : null;

                // Built even when both managers are null; SignalMonitor checks each one for null
                // before using it.
                signalMonitor = new SignalMonitor(telephonyManager, wifiManager);
                // Cached before the first refresh because refreshNetworkState reads network info
                // and link properties from this field, not from a fresh query.
                activeNetwork = getActiveNetwork();
                // Registered before the first reading. Constructing NetworkCallbackImpl needs
                // callbackThread's looper, which is why the thread is started above.
                registerCallback();
                refreshNetworkState();
                if (signalMonitor != null) {
                    signalMonitor.startListening();
                }
                initialized = true;
            } catch (Exception e) {
                // Any failure is only logged. initialized stays false and the caller gets no
                // exception, so the manager may be left partly set up.
                NetLogger.INSTANCE.logDebug("XYNetworkConnManager", "registerNetworkCallback failed: "
                        + "expname:" + e.getClass().getSimpleName() + " message:" + e.getMessage());
            }
        } else {
            // A second call after a successful initialize ends here.
            throw new IllegalArgumentException("Duplicate initialize.");
        }
    }

    /**
     * With no LinkProperties the address scan is skipped, so ipStacks stays empty and globalIpv6
     * stays false.
     */
    public final void applyLinkProperties(LinkProperties linkProperties, NetworkSnapshot snapshot) {
        if (linkProperties != null) {
            instance.applyLinkAddresses(snapshot, linkProperties);
        }
    }

    /**
     * Only touches the snapshot when Wi-Fi is enabled. Otherwise wifiEnabled keeps false and ssid
     * keeps its default "unknown". When Wi-Fi is on but no connection info or SSID is returned,
     * "unknown" is stored explicitly.
     */
    public final void applyWifiInfo(NetworkSnapshot snapshot) {
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            snapshot.setWifiEnabled(true);
            String ssid = null;
            WifiInfo wifiInfo = (wifiManager != null) ? wifiManager.getConnectionInfo() : null;
            if (wifiInfo != null) {
                ssid = wifiInfo.getSSID();
            }
            if (ssid == null) {
                ssid = "unknown";
            }
            snapshot.setSsid(ssid);
        }
    }

    /**
     * Records which IP versions appear among the link's addresses. The set keeps one entry per
     * version, so three IPv4 addresses still add a single IPV4. globalIpv6 is only ever set to
     * true here, never cleared.
     */
    public final void applyLinkAddresses(NetworkSnapshot networkSnapshot, LinkProperties lp) {
        for (LinkAddress linkAddr : lp.getLinkAddresses()) {
            InetAddress addr = linkAddr.getAddress();
            if (addr instanceof Inet4Address) {
                networkSnapshot.getIpStacks().add(IpVersion.IPV4);
            } else if (addr instanceof Inet6Address) {
                networkSnapshot.getIpStacks().add(IpVersion.IPV6);
                Inet6Address addr6 = (Inet6Address) addr;
                // A link-local address such as fe80::1 adds IPV6 but leaves globalIpv6 false. An
                // address outside these four kinds, such as 2001:db8::1, sets globalIpv6 to true.
                if (addr6.isLinkLocalAddress() || addr6.isLoopbackAddress() || addr6.isMulticastAddress() ||
                        addr6.isAnyLocalAddress()) {
                    // Do nothing now.
                } else {
                    networkSnapshot.setGlobalIpv6(true);
                }
            }
        }
    }

    /**
     * NetworkInfo must be non-null; refreshNetworkState calls this only after checking it.
     */
    public final void applyNetworkInfo(NetworkSnapshot networkSnapshot, NetworkInfo networkInfo) {
        networkSnapshot.setConnected(networkInfo.isConnected());
        networkSnapshot.setAvailable(networkInfo.isAvailable());
    }

    /**
     * An exception from one listener is logged and the loop moves on to the next.
     * CopyOnWriteArrayList iterates over a copy, so listeners added during this pass are first
     * called on the next change.
     */
    public final void notifyCallbacks(NetworkSnapshot oldSnapshot, NetworkSnapshot newSnapshot) {
        for (NetworkChangeListener cc : callbacks) {
            try {
                cc.onNetworkChanged(oldSnapshot, newSnapshot);
            } catch (Exception e) {
                NetLogger.INSTANCE.logError("XYNetworkConnManager", "network info invoke callback");
            }
        }
    }

    @Override
    public void dispatch(NetworkChangeListener callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        NetworkConnManager.callbacks.add(callback);
    }

    public final void setUseDefaultName(boolean value) {
        useDefaultName = value;
    }

    @Override
    public boolean isRunning() {
        return snapshot.isFullyConnected();
    }

    @Override
    public NetworkType getCurrentState() {
        return snapshot.getSimpleType();
    }

    /**
     * Joins the DNS server addresses, putting ";" after each one. Two servers give
     * "first;second;", and a null LinkProperties or an empty server list gives "". A null domain
     * string becomes "".
     */
    public final void applyDnsInfo(LinkProperties lp, NetworkSnapshot networkSnapshot) {
        Collection<InetAddress> dnsServers = lp != null ? lp.getDnsServers() : null;
        StringBuffer dnsSb = new StringBuffer();
        if (dnsServers != null) {
            for (InetAddress item : dnsServers) {
                dnsSb.append(InetAddressUtils.INSTANCE.toIpString(item)).append(";");
            }
        }
        // Update network info with DNS info
        String domains = (lp != null) ? lp.getDomains() : null;
        networkSnapshot.setDnsDomains(domains != null ? domains : "");
        String dnsIps = dnsSb.toString();
        Intrinsics.checkExpressionValueIsNotNull(dnsIps, "dnsSb.toString()");
        networkSnapshot.setDnsIps(dnsIps);
    }

    /**
     * Must run after applyTypeNames, because classification reads the type, subtype and names that
     * step stores.
     */
    public final void applyNetworkType(NetworkSnapshot snapshot) {
        classifyNetworkType(snapshot);
    }

    /**
     * Stores "" when there is no LinkProperties or no interface name, because setIfName rejects
     * null.
     */
    public final void applyInterfaceName(NetworkSnapshot snapshot, LinkProperties linkProperties) {
        String interfaceName = (linkProperties != null) ? linkProperties.getInterfaceName() : null;
        snapshot.setIfName(interfaceName != null ? interfaceName : "");
    }

    /**
     * NetworkInfo must be non-null. The names may be null and are stored as they are.
     */
    public final void applyTypeNames(NetworkSnapshot snapshot, NetworkInfo networkInfo) {
        snapshot.setNetworkTypeName(networkInfo.getTypeName());
        snapshot.setNetworkSubTypeName(networkInfo.getSubtypeName());
        snapshot.setNetworkType(networkInfo.getType());
        snapshot.setNetworkSubType(networkInfo.getSubtype());
    }

    @Override
    public int getErrorCount() {
        return (signalMonitor != null) ? signalMonitor.getCellSignalLevel() : -1;
    }

    /**
     * Stores null when the network has no LinkProperties or no HTTP proxy.
     */
    public final void applyProxy(LinkProperties linkProperties, NetworkSnapshot snapshot) {
        ProxyInfo proxyInfo = linkProperties != null ? linkProperties.getHttpProxy() : null;
        snapshot.setHttpProxyInfo(proxyInfo);
    }

    /**
     * Null names are treated as "". The first matching test wins. For example, a reading that
     * passes the Wi-Fi test is _WIFI whatever its subtype says, and _UNKNOWN is used when all five
     * tests fail.
     */
    public final void classifyNetworkType(NetworkSnapshot snapshot) {
        NetworkTypeUtil networkTypeUtil = NetworkTypeUtil.INSTANCE;
        int networkType = snapshot.getNetworkType();
        String networkTypeName = snapshot.getNetworkTypeName();
        String typeName = networkTypeName != null ? networkTypeName : "";
        int networkSubType = snapshot.getNetworkSubType();
        String networkSubTypeName = snapshot.getNetworkSubTypeName();
        String subTypeName = networkSubTypeName != null ? networkSubTypeName : "";
        NetworkType simpleType;
        // Wi-Fi is tested on the main type, while the cellular generations are tested on the
        // subtype. 4G is tested before 5G, so a subtype accepted by both checks is classified as
        // _4G.
        if (networkTypeUtil.isWifiNetworkType(networkType, typeName)) {
            simpleType = NetworkType._WIFI;
        } else if (networkTypeUtil.is4GNetworkType(networkSubType, subTypeName)) {
            simpleType = NetworkType._4G;
        } else if (networkTypeUtil.is5GNetworkType(networkSubType, subTypeName)) {
            simpleType = NetworkType._5G;
        } else if (networkTypeUtil.is3GNetworkType(networkSubType, subTypeName)) {
            simpleType = NetworkType._3G;
        } else if (networkTypeUtil.is2GNetworkType(networkSubType, subTypeName)) {
            simpleType = NetworkType._2G;
        } else {
            simpleType = NetworkType._UNKNOWN;
        }
        snapshot.setSimpleType(simpleType);
    }

    @Override
    public int getSuccessCount() {
        return (signalMonitor != null) ? signalMonitor.getWifiSignalLevel() : -1;
    }

    /**
     * Every request needs internet capability. Only on versions after P does it also require the
     * network to be neither suspended nor congested.
     */
    public final NetworkRequest buildNetworkRequest() {
        NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED);
        }
        return requestBuilder.build();
    }

    /**
     * On M and later the platform's own answer is used, and the legacy lookup is used only when
     * that answer is null. Earlier versions always use the legacy lookup. The result may still be
     * null.
     */
    public final Network getActiveNetwork() {
        Network result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = (connectivityManager != null) ? connectivityManager.getActiveNetwork() : null;
            if (result == null) {
                result = getLegacyActiveNetwork();
                NetLogger.INSTANCE.logInfo("XYNetworkConnManager", "ConnectivityManager#activeNetwork result is null");
            }
        } else {
            result = getLegacyActiveNetwork();
        }
        return result;
    }

    /**
     * Scans all networks for one whose NetworkInfo matches the active NetworkInfo on type, subtype
     * and extra info. The first match wins. The result is null when there is no manager, no active
     * info, or no match.
     */
    public final Network getLegacyActiveNetwork() {
        // Find the network whose info matches the active network info.
        Network result = null;
        NetworkInfo activeInfo = (connectivityManager != null) ? DeviceApiGuard.getActiveNetworkInfo(connectivityManager) : null;
        if (connectivityManager != null) {
            Network[] allNetworks = connectivityManager.getAllNetworks();
            if (allNetworks != null) {
                for (Network network : allNetworks) {
                    NetworkInfo networkInfo;
                    try {
                        // A NullPointerException here is logged and counted as "no info", so that
                        // network simply fails to match.
                        networkInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(network) : null;
                    } catch (NullPointerException npe) {
                        networkInfo = null;
                        NetLogger.INSTANCE.logInfo("XYNetworkConnManager", "ConnectivityManager#getNetworkInfo occurred NPE");
                    }
                    if (activeInfo != null && networkInfo != null && networkInfo.getType() ==
                            activeInfo.getType()
                            && networkInfo.getSubtype() == activeInfo.getSubtype()
                            && Intrinsics.areEqual(networkInfo.getExtraInfo(), activeInfo.getExtraInfo())) {
                        result = network;
                        break;
                    }
                }
            }
        }
        if (result == null) {
            NetLogger.INSTANCE.logInfo("XYNetworkConnManager", "XYNetworkConnManager#getActivityNetworkOnLollipop result is null.");
        }
        return result;
    }

    /**
     * With useDefaultName false, a Wi-Fi snapshot yields its SSID and any other yields
     * "typeName/subtypeName". For example, "MOBILE" and "LTE" give "MOBILE/LTE", and null names
     * appear as the text "null".
     */
    public final String getNetworkName() {
        if (useDefaultName) {
            return "network";
        } else {
            NetworkSnapshot snapshot = getSnapshot();
            if (isWifi()) {
                return snapshot.getSsid();
            }
            // For cellular name use the <networkTypeName>/<networkSubTypeName>
            return snapshot.getNetworkTypeName() + '/' +
                    snapshot.getNetworkSubTypeName();
        }
    }

    /**
     * Looks up info for the cached activeNetwork field, not a fresh query. It returns null when
     * there is no active network, no manager, or when the lookup throws.
     */
    public final NetworkInfo getActiveNetworkInfo() {
        NetworkInfo result = null;
        if (activeNetwork != null) {
            try {
                result = connectivityManager != null ? connectivityManager.getNetworkInfo(activeNetwork) : null;
            } catch (Exception e) {
                return null;
            }
        }
        return result;
    }

    public final NetworkSnapshot getSnapshot() {
        return snapshot;
    }

    public final boolean is4G() {
        if (snapshot.getSimpleType() == NetworkType._4G) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports the snapshot's connected flag. An unknown (null) flag counts as true, so before any
     * reading this returns true.
     */
    public final boolean hasInternetCapability() {
        Boolean connected = snapshot.getConnected();
        return (connected != null) ? connected.booleanValue() : true;
    }

    /**
     * @return true if the only IP stack seen on the active network is IPv4.
     */
    public final boolean isIpv4Only() {
        // Returns false for the set {IPV4, IPV6} and for an empty set.
        CopyOnWriteArraySet<IpVersion> stacks = snapshot.getIpStacks();
        if (stacks.size() == 1 && stacks.contains(IpVersion.IPV4)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {IPV6} alone gives true; {IPV4, IPV6} or an empty set gives false.
     */
    public final boolean isIpv6Only() {
        CopyOnWriteArraySet<IpVersion> stacks = snapshot.getIpStacks();
        if (stacks.size() == 1 && stacks.contains(IpVersion.IPV6)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the result of NetworkTypeUtil's mobile-type check on the stored type, with a null
     * type name passed as "".
     */
    public final boolean isNetworkNameValid() {
        NetworkTypeUtil networkTypeUtil = NetworkTypeUtil.INSTANCE;
        int networkType = snapshot.getNetworkType();
        String networkTypeName = snapshot.getNetworkTypeName();
        String typeName = networkTypeName != null ? networkTypeName : "";
        return networkTypeUtil.isMobileNetworkType(networkType, typeName);
    }

    public final boolean isWifi() {
        if (snapshot.getSimpleType() == NetworkType._WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a complete new snapshot before publishing it, so readers never get a half-filled
     * object through the field. Synchronized on the instance, so overlapping refreshes from
     * initialize and the callbacks run one at a time.
     */
    public final synchronized void refreshNetworkState() {
        NetworkInfo networkInfo;
        NetworkSnapshot newSnapshot = new NetworkSnapshot();
        NetworkCapabilities caps = null;

        try {
            // Capabilities come from a fresh getActiveNetwork() query, while the info and link
            // properties below come from the cached activeNetwork field. A NullPointerException
            // from the manager is swallowed and leaves caps null.
            caps = connectivityManager != null ? connectivityManager.getNetworkCapabilities(this.getActiveNetwork()) : null;
        } catch (NullPointerException npe) {
            // Some ConnectivityManager implementations throw here; treat as unknown.
        }
        // Null capabilities leave internetCapability null. That makes isFullyConnected fall back
        // to the connected and available flags.
        Boolean hasInternetCapability = caps != null ? caps.hasCapability(NetworkCapabilities
                .NET_CAPABILITY_INTERNET) : null;
        newSnapshot.setInternetCapability(hasInternetCapability);
        // Without network info, every other field keeps its default: _UNKNOWN type, no IP stacks,
        // null flags and empty strings. The snapshot is still swapped in and listeners are still
        // notified.
        if ((networkInfo = getActiveNetworkInfo()) != null) {
            LinkProperties linkProperties;
            linkProperties = connectivityManager != null ? connectivityManager.getLinkProperties(activeNetwork) : null;
            applyLinkProperties(linkProperties, newSnapshot);
            applyDnsInfo(linkProperties, newSnapshot);
            applyProxy(linkProperties, newSnapshot);
            applyInterfaceName(newSnapshot, linkProperties);
            applyTypeNames(newSnapshot, networkInfo);
            applyNetworkInfo(newSnapshot, networkInfo);
            applyWifiInfo(newSnapshot);
            // Kept last because classification depends on the type names stored by applyTypeNames.
            applyNetworkType(newSnapshot);
        } else {
            NetLogger.INSTANCE.logInfo("XYNetworkConnManager", "The current active network info is null.");
        }
        NetworkSnapshot oldSnapshot = snapshot;
        snapshot = newSnapshot;
        // Listeners receive the previous snapshot first and the new one second, after the field
        // already points at the new one.
        notifyCallbacks(oldSnapshot, newSnapshot);
        NetLogger.INSTANCE.logDebug("XYNetworkConnManager", "XYNetworkInfo:------" + snapshot);
    }

    /**
     * A no-op without a ConnectivityManager. Each call registers a separate new callback object.
     */
    public final void registerCallback() {
        NetworkRequest request = buildNetworkRequest();
        NetworkCallbackImpl networkCallback = new NetworkCallbackImpl();
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    /**
     * Refreshes the snapshot on network changes, once immediately and once more after a short delay
     * on a dedicated handler thread.
     */
    public static final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
        /**
         * Delay in milliseconds before the second refresh that follows each availability change.
         */
        public final long retryDelayMs = 100L;
        /**
         * Posts work to callbackThread's looper. The immediate refresh runs on whatever thread
         * delivers the system callback, but the delayed one runs here.
         */
        public final Handler handler = new Handler(callbackThread.getLooper());

        /**
         * Used by the posted runnables to refresh through the callback object that scheduled them.
         */
        public static final void runRefresh(NetworkCallbackImpl callback) {
            callback.refreshNetworkState();
        }

        /**
         * Holding the instance monitor keeps the activeNetwork update and the following refresh
         * together, so another refresh cannot slip in between and read a different cached network.
         */
        public final void refreshNetworkState() {
            synchronized (instance) {
                activeNetwork = instance.getActiveNetwork();
                instance.refreshNetworkState();
            }
        }

        @Override
        public void onAvailable(Network network) {
            Intrinsics.checkParameterIsNotNull(network, "network");
            // Refreshes now and again 100 ms later. The same pattern is repeated in onUnavailable
            // and onLost.
            refreshNetworkState();
            // Run second refresh.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runRefresh(NetworkCallbackImpl.this);
                }
            }, retryDelayMs);
            NetLogger.INSTANCE.logInfo("XYNetworkCallback", "XYNetworkInfo: onAvailable");
        }

        @Override
        public void onUnavailable() {
            refreshNetworkState();
            // Run second refresh.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runRefresh(NetworkCallbackImpl.this);
                }
            }, retryDelayMs);
            NetLogger.INSTANCE.logInfo("XYNetworkCallback", "XYNetworkInfo: onUnavailable");
        }

        @Override
        public void onLost(Network network) {
            Intrinsics.checkParameterIsNotNull(network, "network");
            refreshNetworkState();

            // Run second refresh.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runRefresh(NetworkCallbackImpl.this);
                }
            }, retryDelayMs);
            NetLogger.INSTANCE.logInfo("XYNetworkCallback", "XYNetworkInfo: onLost");
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            // Only validates the arguments; a link-property change on its own triggers no refresh.
            Intrinsics.checkParameterIsNotNull(network, "network");
            Intrinsics.checkParameterIsNotNull(linkProperties, "linkProperties");
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            Intrinsics.checkParameterIsNotNull(network, "network");
            Intrinsics.checkParameterIsNotNull(networkCapabilities, "networkCapabilities");
            // The result is only logged. The line below writes true into the currently published
            // snapshot in place, and the next refresh replaces that snapshot.
            boolean hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            NetLogger.INSTANCE.logInfo("XYNetworkCallback", "internet capability:" + hasInternet);
            // Apply networkCapabilities information to holder.
            snapshot.setInternetCapability(true);
            // Signal strength and bandwidth are only logged, and only on versions after Q.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                int signalStrength = networkCapabilities.getSignalStrength();
                NetLogger.INSTANCE.logInfo("XYNetworkCallback", "signalStrength:" + signalStrength);
                NetLogger.INSTANCE.logInfo("XYNetworkCallback", "downStreamBandwithKpbs:" +
                        networkCapabilities.getLinkDownstreamBandwidthKbps());
                NetLogger.INSTANCE.logInfo("XYNetworkCallback", "upStreamBandwithKpbs:" +
                        networkCapabilities.getLinkUpstreamBandwidthKbps());
            }
        }
    }
}
