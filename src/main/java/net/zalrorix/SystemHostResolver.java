/*
 * Wraps InetAddress.getAllByName, turning null, invalid, unknown-host and security failures into
 * an empty list. Inside a FallbackHostResolver it therefore never throws, and an empty answer
 * passes the lookup to the next resolver.
 */
package net.zalrorix;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class SystemHostResolver implements HostResolver {

  @Override
  public List<InetAddress> lookup(String hostname) {
    try {
      InetAddress[] addresses = InetAddress.getAllByName(hostname);
      return ArraysKt.toList(addresses);
    } catch (NullPointerException e) {
      return new ArrayList();
    } catch (IllegalArgumentException e) {
      return new ArrayList();
    } catch (UnknownHostException e) {
      return new ArrayList();
    } catch (SecurityException e) {
      return new ArrayList();
    }
  }
}
