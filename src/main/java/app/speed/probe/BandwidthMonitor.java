/*
 * Facade over one shared TrafficSampler and the shared BandwidthEvaluator: start, stop and onError
 * go to the sampler, while the smoothed figure and listeners go to the evaluator.
 */
package app.speed.probe;

public final  class BandwidthMonitor implements BandwidthSource {

  public static final BandwidthMonitor INSTANCE = new BandwidthMonitor();
  public static final TrafficSampler line = new TrafficSampler();

  public BandwidthMonitor() {

  }

  public final void start() {
    line.start();
  }

  public final void stop() {
    line.stop();
  }

  public final void onError(Exception e) {
    line.onError(e);
  }

  @Override
  public double getWindowBandwidth() {
    // The sampler's per-millisecond rate over the last 120000 ms, scaled by 1000 to per second.
    return line.getRateOver(120000L) * (double) 1000;
  }

  @Override
  public double getSmoothedBandwidth() {
    return BandwidthEvaluator.INSTANCE.getSmoothedRate();
  }

  @Override
  public void addListener(QualityListener listener) {
    BandwidthEvaluator.INSTANCE.registerListener(listener);
  }

}
