/*
 * Saves and loads lists of IpQuality values as strings under a CacheKey, using the inherited
 * saveIpList and loadIpList. Each entry is flattened by serialize into three parts joined with
 * "@". deserialize splits them again and reads fields by position: 0 is the ip, 1 is the time in
 * milliseconds, 2 is the score. save and load keep list order, so a round trip gives back entries
 * in the same sequence.
 */
package app.network.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.speed.probe.IpQuality;
import app.net.util.NetLogger;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IpQualityStore extends NetworkIdCache {

    static {
        new Companion(null);
    }


    public IpQualityStore(KeyValueStore kv) {
        super(kv);
        Intrinsics.checkParameterIsNotNull(kv, "kv");
    }

    // Stored as "ip@handshakeCost@exceptionCount"
    public final String serialize(IpQuality a) {
        StringBuilder builder = new StringBuilder();
        builder.append(a.getIp());
        builder.append("@");
        builder.append(a.getTimeMillis());
        builder.append("@");
        builder.append(a.getScore());
        String output = builder.toString();
        Intrinsics.checkExpressionValueIsNotNull(output, "StringBuilder()\n        …              .toString()");
        return output;
    }


    public final IpQuality deserialize(String serial) {
        List strings = StringsKt.split((CharSequence) serial, new String[]{"@"}, false, 0);
        // Score starts at 0 and keeps that value if the third part is not an integer; the error is
        // logged and parsing goes on.
        int _score = 0;

        IpQuality quality = new IpQuality();
        quality.setIp(((String) strings.get(0)));
        try {
            _score = Integer.parseInt(((String) strings.get(2)));
        } catch (NumberFormatException exception) {
            NetLogger.INSTANCE.logError("IPQualityStore", "[Serializing IP Quality] parsing exception count failed");
        }
        quality.setScore(_score);
        // The time field also falls back to 0 when it does not parse, so a bad field never blocks
        // the ip from loading.
        long _handshakeTimeMillis = 0;

        try {
            _handshakeTimeMillis = Long.parseLong(((String) strings.get(1)));
        } catch (NumberFormatException e) {
            NetLogger.INSTANCE.logError("IPQualityStore", "[Serializing IP Quality] parsing handshake cost failed.");
        }
        quality.setTimeMillis(_handshakeTimeMillis);
        return quality;
    }


    /**
     * The result is whatever saveIpList returns for the serialized strings.
     */
    public final boolean save(CacheKey hostNetworkIdCacheKey, List<IpQuality> ipQualityList) {
        Intrinsics.checkParameterIsNotNull(hostNetworkIdCacheKey, "hostNetworkIdCacheKey");
        Intrinsics.checkParameterIsNotNull(ipQualityList, "ipQualityList");
        ArrayList<String> collectionList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ipQualityList, 10));
        Iterator<IpQuality> iterator = ipQualityList.iterator();

        while (iterator.hasNext()) {
            collectionList.add(serialize(iterator.next()));
        }

        return this.saveIpList(hostNetworkIdCacheKey, collectionList);
    }


    /**
     * Each stored string is passed through deserialize in order, so the result has one entry per
     * stored string.
     */
    public final List<IpQuality> load(CacheKey hostNetworkIdCacheKey) {
        Intrinsics.checkParameterIsNotNull(hostNetworkIdCacheKey, "hostNetworkIdCacheKey");
        List<String> ipList = this.loadIpList(hostNetworkIdCacheKey);
        ArrayList<IpQuality> qualityList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ipList, 10));

        for (String serial : ipList) {
            qualityList.add(deserialize(serial));
        }

        return qualityList;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
