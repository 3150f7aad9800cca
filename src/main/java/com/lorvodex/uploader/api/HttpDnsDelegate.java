/*
 * Abstracts HTTP DNS: a readiness flag, host address lookup, and IP strings for a URL.
 */
package com.lorvodex.uploader.api;

import java.net.InetAddress;
import java.util.List;

public interface HttpDnsDelegate {
    boolean httpDnsInitialized();

    List<InetAddress> httpDnsLookup(String host);

    List<String> getHttpDnsIpList(String path);
}
