/*
 * Reads the address strings stored under a key through the inherited loadIpList and turns them
 * back into InetAddress objects. Any stored string that fails to resolve is dropped.
 */
package app.network.cache;

import java.net.InetAddress;
import java.util.ArrayList;

import app.net.util.InetAddressUtils;
import kotlin.jvm.internal.Intrinsics;

public final class IpAddressStore extends NetworkIdCache {

    public IpAddressStore(KeyValueStore kv) {
        super(kv);
        Intrinsics.checkParameterIsNotNull(kv, "kv");
    }


    public final ArrayList<InetAddress> loadAddresses(CacheKey hostNetworkIdCacheKey) {
        Intrinsics.checkParameterIsNotNull(hostNetworkIdCacheKey, "hostNetworkIdCacheKey");
        return InetAddressUtils.INSTANCE.toInetAddresses(loadIpList(hostNetworkIdCacheKey));
    }
}
