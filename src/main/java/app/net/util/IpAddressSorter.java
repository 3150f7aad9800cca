/*
 * Reorders a list of addresses by family without changing the input. Each method makes two passes
 * over the same list and appends one family, then the other, so order within a family is kept. For
 * example [v4a, v6a, v4b] becomes [v6a, v4a, v4b] under sortIpv6First. Addresses that are neither
 * Inet4Address nor Inet6Address are left out.
 */
package app.net.util;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final public class IpAddressSorter {

    public static final IpAddressSorter INSTANCE = new IpAddressSorter();

    public final ArrayList<InetAddress> sortIpv6First(ArrayList<InetAddress> ips) {
        Intrinsics.checkParameterIsNotNull(ips, "ips");
        ArrayList<InetAddress> ipv6First = new ArrayList<>();

        for (InetAddress address : ips) {
            if (address instanceof Inet6Address) {
                ipv6First.add(address);
            }
        }

        for (InetAddress address : ips) {
            if (address instanceof Inet4Address) {
                ipv6First.add(address);
            }
        }

        return ipv6First;
    }

    /**
     * This mirrors sortIpv6First with the passes swapped, so the same example becomes [v4a, v4b,
     * v6a].
     */
    public final ArrayList<InetAddress> sortIpv4First(ArrayList<InetAddress> ips) {
        Intrinsics.checkParameterIsNotNull(ips, "ips");
        ArrayList<InetAddress> ipv4First = new ArrayList<>();

        for (InetAddress address : ips) {
            if (address instanceof Inet4Address) {
                ipv4First.add(address);
            }
        }

        for (InetAddress address : ips) {
            if (address instanceof Inet6Address) {
                ipv4First.add(address);
            }
        }

        return ipv4First;
    }
}
