/*
 * Turns the bandwidth source's smoothed reading into a 0–100 score and its window reading into a
 * weight scale, and returns both as an EvaluateResult. At construction it registers itself as a
 * quality listener on the source. When the reported ConnectionQuality differs from the last one
 * seen, it calls its single ChangeListener so the owner can recompute. The score is rebuilt from
 * the source on every evaluate() call and is not cached.
 */
package telravel.evaluate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.speed.probe.BandwidthMonitor;
import app.speed.probe.BandwidthSource;
import app.speed.probe.ConnectionQuality;
import app.speed.probe.QualityListener;
import app.net.util.NetLogger;

public final class BandwidthEvaluator implements NetEvaluator, QualityListener {

    public BandwidthEvaluator(BandwidthSource xyBandwidthEstimator) {
        Intrinsics.checkParameterIsNotNull(xyBandwidthEstimator, "xyBandwidthEstimator");
        this.TAG = "TelraVelBandwidthEvaluatorImpl";
        this.bandwidthEstimator = xyBandwidthEstimator;
        // Registration happens here, so quality callbacks can arrive before setListener is called;
        // onQualityChanged ignores them until a listener exists.
        this.bandwidthEstimator.addListener(this);
    }

    public final String TAG;
    public final BandwidthSource bandwidthEstimator;
    /**
     * Holds the last ConnectionQuality seen and starts as null, so the first non-null quality
     * always counts as a change.
     */
    public ConnectionQuality estimatorListener;
    public ChangeListener listener;


    public BandwidthEvaluator(BandwidthSource xyBandwidthEstimator, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // If bit 0 of i is set, the shared BandwidthMonitor.INSTANCE replaces the given source;
        // the marker argument is not used.
        this((i & 1) != 0 ? BandwidthMonitor.INSTANCE : xyBandwidthEstimator);
    }


    @Override
    public EvaluateResult evaluate() {
        // Read once, so every band below tests the same reading.
        double kbps = this.bandwidthEstimator.getSmoothedBandwidth();

        int value = 0;

        // Bands are tested from the highest down, and the int casts truncate. A negative or NaN
        // reading fails every test and scores 60.
        if (kbps >= 7000) {
            // Excellent: 7000 and above (80-100分)
            // Linear interpolation between 80-100 based on bandwidth
            double m = 20.0; // multiplier
            double n = 10000.0; // range from 7000 to 17000
            int baseScore = 80;
            // For example, 12000 gives (5000 × 20 / 10000) = 10, so the score is 90. Readings of
            // 17000 or more cap at 100.
            value = Math.min(20, (int) ((kbps - 7000) * m / n)) + baseScore;
        } else if (kbps >= 6000) {
            // Good: 6000-7000 (70-80分)
            // Linear interpolation between 70-80
            double m = 10.0; // multiplier
            double n = 1000.0; // range from 6000 to 7000
            int baseScore = 70;
            // For example, 6500 gives (500 × 10 / 1000) = 5, so the score is 75.
            value = Math.min(10, (int) ((kbps - 6000) * m / n)) + baseScore;
        } else if (kbps >= 1000) {
            // Moderate: 1000-6000 (40-70分)
            // Linear interpolation between 40-70
            double m = 30.0; // multiplier
            double n = 5000.0; // range from 1000 to 6000
            int baseScore = 40;
            // For example, 3500 gives (2500 × 30 / 5000) = 15, so the score is 55.
            value = Math.min(30, (int) ((kbps - 1000) * m / n)) + baseScore;
        } else if (kbps >= 0) {
            // Poor: 0-1000 (0-30分, capped at 40)
            // Linear interpolation between 0-30
            double m = 30.0; // multiplier
            double n = 1000.0; // range from 0 to 1000
            // For example, 500 gives (500 × 30 / 1000) = 15. Readings below 1000 stay below 30
            // here.
            value = Math.min(40, (int) (kbps * m / n));
        } else {
            // Unknown bandwidth
            value = 60;
        }

        // A scale of 0 from getFrequencyScale drops this evaluator's weight to zero in
        // Classification.computeScore.
        return new EvaluateResult(value, getFrequencyScale());
    }


    @Override
    public void setListener(ChangeListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Only one listener is kept, and a new call replaces the previous one.
        this.listener = listener;
    }

    /**
     * Called when connection quality changes
     * Implements QualityListener interface
     */
    @Override
    public void onQualityChanged(ConnectionQuality quality) {
        // Repeated reports of the same quality are not forwarded, which avoids needless
        // recomputation.
        if (estimatorListener != quality && listener != null) {
            listener.onChanged();
        }
        // Stored even when no listener is set, so the next comparison uses the latest quality.
        estimatorListener = quality;
    }

    public final double getFrequencyScale() {
        double frequency = this.bandwidthEstimator.getWindowBandwidth();
        NetLogger.INSTANCE.logDebug(TAG, "frequency:" + frequency);
        // An exact zero disables this evaluator. Readings above 1.0 give 3, readings above 0.2
        // give 2, and all others, negatives included, give 1. For example, 0.5 gives 2.0.
        if (frequency == 0.0) {
            return 0.0;
        } else if (frequency > 1.0) {
            return 3.0;
        } else if (frequency > 0.2) {
            return 2.0;
        } else {
            return 1.0;
        }
    }

}
