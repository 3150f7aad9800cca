/*
 * Looks up the addresses for a host name as a list.
 */
package net.zalrorix;

import java.net.InetAddress;
import java.util.List;

public interface HostResolver {
  List<InetAddress> lookup(String host);
}
