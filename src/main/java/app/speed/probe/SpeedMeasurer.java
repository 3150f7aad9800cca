/*
 * Runs one HttpProbe per address on the given executor and waits for them on a latch with a
 * bounded timeout. Each MeasureTask probes its index of the shared list, appends to a thread-safe
 * result list and counts down; measure copies whatever has arrived.
 */
package app.speed.probe;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.net.util.NetLogger;

/**
 * Probes a host over several addresses in parallel and collects the results.
 */
public final class SpeedMeasurer {

  public final Executor executor;

  public SpeedMeasurer(Executor executor) {
    this.executor = executor;
  }

  public static final class MeasureTask implements Runnable {

    public final List inetAddressArray;
    public final int index;
    public final String host;
    public final String path;
    public final int port;
    public final int readTimeout;
    public final int cTimeout;
    public final CopyOnWriteArrayList results;
    public final CountDownLatch latch;

    public MeasureTask(List inetAddressArray, int index, String host, String path, int port, int readTimeout, int cTimeout, CopyOnWriteArrayList results, CountDownLatch latch) {
      this.inetAddressArray = inetAddressArray;
      this.index = index;
      this.host = host;
      this.path = path;
      this.port = port;
      this.readTimeout = readTimeout;
      this.cTimeout = cTimeout;
      this.results = results;
      this.latch = latch;
    }

    /**
     * Adding before countDown lets a released waiter see the result. If probe throws, as it does
     * for an empty host, this task never counts down and measure waits out its bound.
     */
    @Override
    public final void run() {
      MeasureResult measureResult = new HttpProbe().probe( (InetAddress) this.inetAddressArray.get(this.index), this.host, this.path, this.port, this.readTimeout, this.cTimeout);

      this.results.add(measureResult);

      this.latch.countDown();
    }
  }

  public final ArrayList<MeasureResult> measure(List<? extends InetAddress> inetAddressArray, String host, String path, int port, int readTimeout, int connectTimeout, int maxWait) {
    CopyOnWriteArrayList<MeasureResult> resultArray = new CopyOnWriteArrayList<>();
    CountDownLatch countDownLatch = new CountDownLatch(inetAddressArray.size());

    int index = 0;
    int limit = inetAddressArray.size();

    while (index < limit)  {
      this.executor.execute((Runnable) (new SpeedMeasurer.MeasureTask(inetAddressArray, index, host, path, port, readTimeout, connectTimeout, resultArray, countDownLatch)));
      index++;
    }

    try {
      // Waits at most the smaller of connectTimeout times the address count and maxWait: 3
      // addresses at 2000 ms with maxWait 5000 give 5000 ms. The await result is ignored, so a
      // timeout returns a partial list.
      countDownLatch.await(kotlin.ranges.RangesKt.coerceAtMost(connectTimeout * inetAddressArray.size(), maxWait), TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      NetLogger.INSTANCE.logError("HttpSpeedMeasureHelper", "[Http send comparison] Awaiting too long time exceeding 60s");
      Thread.currentThread().interrupt();
    }

    // Results are in completion order, and tasks that finish later are left out. An empty address
    // list makes a zero latch and an immediate empty result.
    return new ArrayList<>(resultArray);
  }
}
