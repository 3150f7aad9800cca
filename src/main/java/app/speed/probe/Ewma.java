package app.speed.probe;

/**
 * Exponentially weighted moving average computed on the logarithm of the samples.
 * Until the window is filled, earlier samples are weighted by how many have been seen.
 */
public final class Ewma {
  public final double smoothing;
  public int sampleCount;
  public final int windowSize;
  public double value;

   public Ewma(double smoothingValue) {
    smoothing = smoothingValue;
    // The window is ceil(1 / smoothing), so 0.05 gives 20. Smoothing 0 makes the window unbounded.
    windowSize = smoothing == 0.0D ? Integer.MAX_VALUE : (int) Math.ceil(1 / smoothing);
    value = -1.0D;
  }

  public final double getValue() {
    return this.value;
  }

  /**
   * Averages in log space, so rates must be positive for the logarithm to be finite. Until the
   * window fills, the old value's weight is (1 - s) * n / (n + 1); n = 1 with s = 0.05 gives
   * 0.475.
   */
  public final void update(double rate) {
    double inv = 1 - this.smoothing;
    // The test is strictly greater, so with a window of 20 the fixed weighting starts at the 22nd
    // update.
    if (this.sampleCount > this.windowSize) {
      this.value = Math.exp(inv * Math.log(this.value) + this.smoothing * Math.log(rate));
    } else if (this.sampleCount > 0) {
      double w = inv * (double) this.sampleCount / ((double) this.sampleCount + 1.0D);
      this.value = Math.exp(w * Math.log(this.value) + (1.0D - w) * Math.log(rate));
    } else {
      this.value = rate;
    }

    ++this.sampleCount;
  }
}
