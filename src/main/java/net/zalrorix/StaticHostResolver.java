/*
 * Answers lookups from a fixed table mapping host names to address strings, with each string
 * turned into an InetAddress at construction.
 */
package net.zalrorix;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StaticHostResolver implements HostResolver {

  public Map<String, ? extends List<? extends InetAddress>> resolved;

  public StaticHostResolver(Map<String, ? extends List<String>> map) {
    Map<String, List<InetAddress>> hm = new HashMap<>();
    Iterator iterator = map.entrySet().iterator();
    for (;;) {
      if (!iterator.hasNext()) {
        this.resolved = hm;
        return;
      }
      Map.Entry entry = (Map.Entry) iterator.next();
      String host = (String) entry.getKey();
      List list = (List) entry.getValue();
      ArrayList<InetAddress> addresses = new ArrayList<>();
      int limit = list.size();

      int i = 0;
      while (i < limit) {
        try {
          // Literal IP strings are parsed without a lookup, but any other name makes getByName
          // query the resolver here. Strings that fail are dropped, so a host can map to an empty
          // list.
          InetAddress inetAddress = InetAddress.getByName((String) list.get(i));
          if (inetAddress != null) {
            addresses.add(inetAddress);
          }
        } catch (UnknownHostException e) {
          // Addresses that cannot be parsed are skipped.
        }
        i++;
      }
      hm.put(host, addresses);
    }
  }

  @Override
  public List<InetAddress> lookup(String host) {
    // Keys match exactly. An unknown host gives a new empty list, and a known host gets a fresh
    // copy the caller may change.
    List<? extends InetAddress> inetAddresses = resolved.get(host);
    return new ArrayList(inetAddresses == null ? new ArrayList() : inetAddresses);
  }
}
