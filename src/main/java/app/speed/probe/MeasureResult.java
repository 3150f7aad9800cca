/*
 * Holds the outcome of one probe: elapsedRealtime timestamps, the target address and any error;
 * host and path are accepted but discarded.
 */
package app.speed.probe;

import android.os.SystemClock;

import java.net.InetSocketAddress;

public final class MeasureResult {
  public long startTime;
  public long endTime;
  public Throwable error;
  public InetSocketAddress address;

  public final boolean hasError() {
    return error != null;
  }

  public final InetSocketAddress getAddress() {
    return address;
  }

  /**
   * Milliseconds between markStart and markEnd; if markStart never ran, startTime is 0 and this
   * returns the raw end timestamp.
   */
  public final long getDuration() {
    return endTime - startTime;
  }

  public final void setHost(String host) {
    // The host is not kept.
  }

  public final void setPath(String path) {
    // The path is not kept.
  }

  public final void markStart() {
    startTime = SystemClock.elapsedRealtime();
  }

  public final void markEnd() {
    endTime = SystemClock.elapsedRealtime();
  }

  public final void setError(Throwable e) {
    error = e;
  }

  public final void setAddress(InetSocketAddress inetSocketAddress) {
    address = inetSocketAddress;
  }
}
