/*
 * Turns sampled byte counts into a smoothed bandwidth estimate and a connection quality with
 * hysteresis. Each sample is converted to a rate, fed to the shared Ewma and reclassified. A
 * quality that differs from the current one becomes a candidate, and it must hold for several
 * samples and pass shouldSwitch before it replaces currentQuality and listeners are called. All
 * state is static and shared by every instance.
 */
package app.speed.probe;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps a smoothed bandwidth estimate and derives a {@link ConnectionQuality} from it.
 * A new quality is adopted only after it has been seen for several consecutive samples
 * and the estimate has moved clearly past the bounds of the current quality.
 */
public final class BandwidthEvaluator {

    public static final BandwidthEvaluator INSTANCE = new BandwidthEvaluator();

    /**
     * Smoothing 0.05 gives a warm-up window of ceil(1/0.05) = 20 samples; the starting value -1
     * classifies as UNKNOWN until the first accepted sample.
     */
    public static final Ewma ewma = new Ewma(0.05D);
    public static volatile  boolean updating;

    public static final AtomicReference<ConnectionQuality> currentQuality = new AtomicReference<>(ConnectionQuality.UNKNOWN);

    public static AtomicReference<ConnectionQuality> candidateQuality;
    public static int stableCount;

    public static final ArrayList<QualityListener> listeners = new ArrayList<>();

    public final ConnectionQuality getQuality() {
        synchronized (this) {
            return this.classify(ewma.getValue());
        }
    }

    public BandwidthEvaluator() {
    }

    /**
     * Lower edges are inclusive: 149.9 is POOR, 150 MODERATE, 550 GOOD, 2000 and above EXCELLENT;
     * any negative rate is UNKNOWN.
     */
    public final ConnectionQuality classify(double rate) {
        ConnectionQuality quality;
        if (rate < 0) {
            quality = ConnectionQuality.UNKNOWN;
        } else if (rate < (double) 150) {
            quality = ConnectionQuality.POOR;
        } else if (rate < (double) 550) {
            quality = ConnectionQuality.MODERATE;
        } else if (rate < (double) 2000) {
            quality = ConnectionQuality.GOOD;
        } else {
            quality = ConnectionQuality.EXCELLENT;
        }

        return quality;
    }

    public final ConnectionQuality registerListener(QualityListener listener) {
        if (listener != null) {
            synchronized (this) {
                listeners.add(listener);
            }
        }

        return currentQuality.get();
    }

    public final void onBytesSampled(long byteTransferred, long timeElapsed) {
        synchronized (this) {
            if (timeElapsed == 0L) {
                return;
            } else {
                // With TrafficSampler's millisecond intervals, bytes per millisecond times 8 is
                // kilobits per second: 12500 bytes in 1000 ms gives 100. Rates under 10 are
                // dropped without touching the Ewma.
                double bandwidth = (double) byteTransferred * 1.0D / (double) timeElapsed * (double) 8;
                if (bandwidth < 10L) {
                    return;
                } else {
                    ewma.update(bandwidth);
                    // A differing classification only opens a candidate here. stableCount starts
                    // at 0 and is reset to 1, so the first candidate needs five further matching
                    // samples and later candidates need four.
                    if (!updating) {
                       if (currentQuality.get() != getQuality()){
                           updating = true;
                           candidateQuality = new AtomicReference<>(getQuality());
                       }
                    }else
                        {
                            // The candidate has to stay the same for several samples before it is adopted.
                            ++stableCount;
                            ConnectionQuality newQuality = getQuality();
                            AtomicReference<ConnectionQuality> candidate = candidateQuality;

                            // A sample classified differently from the candidate abandons it, even
                            // one that falls back into the current band.
                            if (newQuality != candidate.get()) {
                                updating = false;
                                stableCount = 1;
                            }

                            // If shouldSwitch refuses, updating stays set and the count keeps
                            // growing, so the switch comes on the first later matching sample that
                            // clears the margin.
                            if ((double) stableCount >= (double) 5 && this.shouldSwitch()) {
                                updating = false;
                                stableCount = 1;
                                currentQuality.set(candidateQuality.get());
                                notifyListeners();
                            }

                        }

                    return;
                }
            }
        }
    }

    /**
     * Demands that the estimate leave the current band by a margin: above 1.25 times
     * bandwidthThresholdLow (the band's upper edge) or below 0.8 times currentEwma (its lower
     * edge). For MODERATE that means above 687.5 or below 120. UNKNOWN and null always allow the
     * switch.
     */
    public final boolean shouldSwitch() {
        double currentEwma = 0.0;
        double bandwidthThresholdLow = 0.0;
        ConnectionQuality quality = currentQuality.get();

        if (quality == null) {
            return true;
        }

        switch (quality) {
            case POOR:
                currentEwma = 0.0;
                bandwidthThresholdLow = (double) 150;
                break;
            case MODERATE:
                currentEwma = (double) 150;
                bandwidthThresholdLow = (double) 550;
                break;
            case GOOD:
                currentEwma = (double) 550;
                bandwidthThresholdLow = (double) 2000;
                break;
            case EXCELLENT:
                currentEwma = (double) 2000;
                bandwidthThresholdLow = kotlin.jvm.internal.DoubleCompanionObject.INSTANCE.getMAX_VALUE();
                break;
            default:
                return true;
        }

        double value = ewma.getValue();
        if (value > bandwidthThresholdLow) {
            if (value > bandwidthThresholdLow * 1.25) {

                return true;
            }
        } else if (value < currentEwma * 0.8) {

            return true;
        }

        return false;
    }

    public final double getSmoothedRate() {
        synchronized (this) {
            return ewma.getValue();
        }
    }

    /**
     * Runs under the lock taken in onBytesSampled, so listeners are called on the sampling thread.
     */
    public final void notifyListeners() {
        synchronized (this) {
            int size = listeners.size();

            for (int index = 0; index < size; index++) {
                listeners.get(index).onQualityChanged(currentQuality.get());
            }
        }
    }
}
