/*
 * A cache key made of a host and an identifier. toKeyString joins them with a slash; for example
 * host "example.com" and identifier "wifi1" give "example.com/wifi1".
 */
package app.network.cache;

import kotlin.jvm.internal.Intrinsics;

public final class CacheKey {

    public final String host;
    public final String identifier;

    public CacheKey(String host, String identifier) {
        Intrinsics.checkParameterIsNotNull(host, "host");
        Intrinsics.checkParameterIsNotNull(identifier, "identifier");
        this.host = host;
        this.identifier = identifier;
    }


    public final String toKeyString() {
        StringBuilder builder = new StringBuilder();
        builder.append(host);
        builder.append('/');
        builder.append(identifier);
        return builder.toString();
    }
}
