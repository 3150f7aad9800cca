/*
 * Polls device-wide received bytes once a second on its own handler thread. Each byte and time
 * delta goes to BandwidthEvaluator, and a timestamped count of samples is logged for getRateOver.
 * start and stop are reference counted: the first start schedules an immediate tick, and the last
 * stop cancels ticking and takes one final sample, while onError stops without it. A
 * lastTotalRxBytes of -1 means the next sample only primes the baseline.
 */
package app.speed.probe;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.LinkedList;

import java.util.concurrent.atomic.AtomicInteger;

import app.net.util.BoundedList;

/**
 * Utility class for periodically sampling timing and byte count data to estimate bandwidth.
 */
public final class TrafficSampler {

  public final BoundedList<TimedCount> samples;
  public long lastEventTime;
  public long lastTotalRxBytes;
  public final AtomicInteger refCount = new AtomicInteger();
  public AtomicInteger pendingCount;
  public long lastSampleTime;
  public final SamplerHandler handler;
  public final HandlerThread thread = new HandlerThread("DemoParseThread");

  public TrafficSampler() {
    lastTotalRxBytes = -1L;
    samples = new BoundedList<>(100);
    lastEventTime = -1L;
    pendingCount = new AtomicInteger();
    thread.start();
    handler = new SamplerHandler(thread.getLooper());
  }

  /**
   * Sums the counts of entries within windowMs of now, walking back from the newest and stopping
   * at the first older one, then divides by the time span of the whole snapshot. For example, 100
   * entries one second apart give 100 / 99000 per ms. Empty or single-timestamp snapshots give 0.
   */
  public final double getRateOver(long windowMs) {
    LinkedList snapshot = this.samples.snapshot();
    if (snapshot.isEmpty()) {
      return 0.0D;
    } else {
      long sum = ((TimedCount) snapshot.getLast()).getTimestamp() - ((TimedCount) snapshot.getFirst()).getTimestamp();
      if (sum == 0L) {
        return 0.0D;
      } else {
        long elapsed = SystemClock.elapsedRealtime();
        int countSum = 0;
        while (true) {
          if (!snapshot.isEmpty()) {
            TimedCount timedCount = (TimedCount) snapshot.removeLast();
            if (timedCount.getTimestamp() >= elapsed - windowMs) {
              countSum += timedCount.getCount();
              continue;
            }
          }

          return (double) countSum / (double) sum;
        }
      }
    }
  }

  public final void start() {
    if (this.refCount.getAndIncrement() == 0) {
      handler.scheduleTick();
      this.lastSampleTime = SystemClock.elapsedRealtime();
    }

  }

  public final void stop() {
    if (this.refCount.decrementAndGet() == 0) {
      handler.cancelTick();
      this.reset();
    }
  }

  public final synchronized void reset() {
    sample();
    this.lastTotalRxBytes = -1L;
  }

  public final void onError(Exception e) {
    if (this.refCount.decrementAndGet() == 0) {
      handler.cancelTick();
      this.lastTotalRxBytes = -1L;
    }
  }

  public final class SamplerHandler extends Handler {
    public final long intervalMs;
    public final int tickWhat;


    public final void scheduleTick() {
      this.sendEmptyMessage(this.tickWhat);
    }

    public final void cancelTick() {
      synchronized (TrafficSampler.this) {
        this.removeMessages(this.tickWhat);
      }
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == this.tickWhat) {
        sample();
        synchronized (TrafficSampler.this) {
          // Checked under the same lock that cancelTick takes, so a stop racing with a tick either
          // sees no reschedule or removes the one just posted.
          if (refCount.get() > 0) {
            this.sendEmptyMessageDelayed(this.tickWhat, this.intervalMs);
          }
        }
      } else {
        throw new IllegalArgumentException("Unknown what=" + msg.what);
      }
    }

    public SamplerHandler(Looper looper) {
      super(looper);
      intervalMs = 1000L;
      this.tickWhat = 1;
    }
  }

  public final synchronized void sample() {
    long totalRxBytes = TrafficStats.getTotalRxBytes();
    long rxBytesDelta = this.lastTotalRxBytes;
    // Skipped on the first sample after construction, reset or onError, which only records the
    // baseline total.
    if (rxBytesDelta >= 0L) {
      synchronized (this) {
        long sampleTime = SystemClock.elapsedRealtime();

        BandwidthEvaluator.INSTANCE.onBytesSampled(totalRxBytes - rxBytesDelta, sampleTime - this.lastSampleTime);

        this.lastSampleTime = sampleTime;
      }
    }

    this.lastTotalRxBytes = totalRxBytes;
    this.recordSample();
  }

  public final void recordSample() {
    long elapsedRealtime = SystemClock.elapsedRealtime();
    if (this.lastEventTime == -1L) {
      TimedCount timedCount = new TimedCount(elapsedRealtime, 1);
      this.samples.add(timedCount);
    } else if (elapsedRealtime - this.lastEventTime < (long) 100) {
      this.pendingCount.incrementAndGet();
    } else {
      TimedCount timedCount = new TimedCount(elapsedRealtime, pendingCount.getAndSet(0) + 1);
      this.samples.add(timedCount);
    }
    lastEventTime = elapsedRealtime;
  }


}
