/*
 * Holds one reading of the active network: connection flags, DNS, proxy, interface, IP stacks,
 * Wi-Fi state and the derived simple type. NetworkConnManager fills a new instance through the
 * setters on each refresh and then swaps it in; onCapabilitiesChanged is the only code here that
 * writes into an already published instance. Fields start at values that mean "not read": -1 for
 * the numeric types, null for the Boolean flags, empty strings, ssid "unknown" and _UNKNOWN.
 */
package app.net.conn;

import android.net.ProxyInfo;

import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is declare some basic properities of network.
 */
public final class NetworkSnapshot {
    /**
     * Null until applyNetworkInfo runs, which happens only when the active network has
     * NetworkInfo. Both flags stay null otherwise.
     */
    public Boolean available;
    public Boolean connected;
    public String dnsDomains = "";
    public String dnsIps = "";
    public String networkTypeName;
    public String networkSubTypeName;
    /**
     * -1 shows that applyTypeNames never ran for this snapshot.
     */
    public int networkType = -1;
    public int networkSubType = -1;
    public ProxyInfo httpProxyInfo;
    /**
     * Filled in place through getIpStacks by applyLinkAddresses. It holds at most one entry per IP
     * version.
     */
    public CopyOnWriteArraySet<IpVersion> ipStacks = new CopyOnWriteArraySet<>();
    /**
     * True once any IPv6 address on the link is not link-local, loopback, multicast or the
     * any-address.
     */
    public boolean globalIpv6;
    public String ifName = "";
    public String ssid = "unknown";
    public boolean wifiEnabled;
    public NetworkType simpleType = NetworkType._UNKNOWN;
    /**
     * Whether the network reports the internet capability; null when not known.
     * @see NetworkConnManager.NetworkCallbackImpl
     * @see NetworkConnManager#refreshNetworkState()
     */
    public Boolean internetCapability;

    /**
     * An explicit internetCapability decides alone: false stays false even when connected and
     * available are true. When it is null, both connected and available must be exactly true, so a
     * null in either gives false.
     */
    public final boolean isFullyConnected() {
        return (internetCapability != null) ?
                Intrinsics.areEqual(internetCapability, true) :
                (Intrinsics.areEqual(connected, true) && Intrinsics.areEqual(available, true));
    }

    public final Boolean getConnected() {
        return connected;
    }

    public final Boolean getAvailable() {
        return available;
    }

    public final String getDnsIps() {
        return dnsIps;
    }

    public final String getNetworkTypeName() {
        return networkTypeName;
    }

    public final String getNetworkSubTypeName() {
        return networkSubTypeName;
    }

    public final int getNetworkType() {
        return networkType;
    }

    public final int getNetworkSubType() {
        return networkSubType;
    }

    public final ProxyInfo getHttpProxyInfo() {
        return httpProxyInfo;
    }

    /**
     * Returns the live set, not a copy; callers add to it directly.
     */
    public final CopyOnWriteArraySet<IpVersion> getIpStacks() {
        return ipStacks;
    }

    public final String getIfName() {
        return ifName;
    }

    public final String getSsid() {
        return ssid;
    }

    public final NetworkType getSimpleType() {
        return simpleType;
    }

    public final void setNetworkSubType(int networkSubType) {
        this.networkSubType = networkSubType;
    }

    public final void setSimpleType(NetworkType simpleType) {
        // The setters that check with Intrinsics throw on null, so callers turn missing values
        // into "" or a default first.
        Intrinsics.checkParameterIsNotNull(simpleType, "<set-?>");
        this.simpleType = simpleType;
    }

    public final void setIfName(String ifName) {
        Intrinsics.checkParameterIsNotNull(ifName, "<set-?>");
        this.ifName = ifName;
    }

    public final void setHttpProxyInfo(ProxyInfo proxyInfo) {
        this.httpProxyInfo = proxyInfo;
    }

    public final void setWifiEnabled(boolean wifiEnabled) {
        this.wifiEnabled = wifiEnabled;
    }

    public final void setAvailable(Boolean available) {
        this.available = available;
    }

    public final void setDnsDomains(String dnsDomains) {
        Intrinsics.checkParameterIsNotNull(dnsDomains, "<set-?>");
        this.dnsDomains = dnsDomains;
    }

    public final void setDnsIps(String dnsIps) {
        Intrinsics.checkParameterIsNotNull(dnsIps, "<set-?>");
        this.dnsIps = dnsIps;
    }

    public final void setNetworkTypeName(String networkTypeName) {
        this.networkTypeName = networkTypeName;
    }

    public final void setSsid(String ssid) {
        Intrinsics.checkParameterIsNotNull(ssid, "<set-?>");
        this.ssid = ssid;
    }

    public final void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public final void setNetworkSubTypeName(String networkSubTypeName) {
        this.networkSubTypeName = networkSubTypeName;
    }

    public final String getDnsDomains() {
        return dnsDomains;
    }

    public final void setInternetCapability(Boolean internetCapability) {
        this.internetCapability = internetCapability;
    }

    public final void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public final void setGlobalIpv6(boolean globalIpv6) {
        this.globalIpv6 = globalIpv6;
    }

    public final boolean getGlobalIpv6() {
        return globalIpv6;
    }

    /**
     * Printed in full by refreshNetworkState's debug log after each refresh.
     */
    @Override
    public String toString() {
        return "XYNetworkInfo(isAvailable=" + available + ", " +
                "isConnected=" + connected + ", dnsDomains='" + dnsDomains + "', " +
                "dnsIps='" + dnsIps + "', networkTypeName=" + networkTypeName + ", " +
                "networkSubTypeName=" + networkSubTypeName + ", networkType=" + networkType
                + ", networkSubType=" + networkSubType + ", httpProxyInfo=" + httpProxyInfo + ", " +
                "supportIpStacks=" + ipStacks + ", haveGlobalIpv6=" + globalIpv6 + ", ifName=" +
                "'" + ifName + "', ssid='" + ssid + "', isWifiEnable=" + wifiEnabled + ", " +
                "xySimpleType=" + simpleType + ", " +
                "internetCapability=" + internetCapability + ')';
    }
}
