/*
 * Scores API latency by asking the percentile calculator for a 0.9 percentile and mapping that
 * value through a fixed table of bands: shorter durations earn higher scores. The sample count
 * sets the scale, so a thin sample has little or no weight and a large one counts more. It keeps
 * no listener and never triggers a recompute itself. Its score is read only when Classification
 * recomputes for another reason.
 */
package telravel.evaluate;

import kotlin.jvm.internal.Intrinsics;
import app.speed.probe.stats.PercentileCalculator;
import app.speed.probe.stats.PercentileResult;
import app.net.util.NetLogger;

public final class DurationEvaluator implements NetEvaluator {
    public static final String TAG = "TelraVelApiDurationEvaluatorImpl";

    public DurationEvaluator(PercentileCalculator xyPercentileManager) {
        Intrinsics.checkParameterIsNotNull(xyPercentileManager, "xyPercentileManager");
        this.percentileManager = xyPercentileManager;
    }

    @Override
    public EvaluateResult evaluate() {
        // Called on every evaluation, and the result is not cached.
        PercentileResult result = this.percentileManager.calculatePercentile(0.9d, 120000L);
        NetLogger.INSTANCE.logInfo(TAG, "The api duration p90 is : " + result.getValue() + " ,the count is " + result.getCount());
        int value = 0;
        // Each band is half-open, from its lower bound up to but not including its upper bound.
        // For example, 250 falls in 200–300 and scores 80. A value of 30000 or more matches no
        // band and keeps 0.
        if (result.getValue() < 50) {
            value = 100;
        } else if (result.getValue() >= 50 && result.getValue() < 60) {
            value = 98;
        } else if (result.getValue() >= 60 && result.getValue() < 70) {
            value = 96;
        } else if (result.getValue() >= 70 && result.getValue() < 90) {
            value = 95;
        } else if (result.getValue() >= 90 && result.getValue() < 110) {
            value = 93;
        } else if (result.getValue() >= 110 && result.getValue() < 120) {
            value = 92;
        } else if (result.getValue() >= 120 && result.getValue() < 140) {
            value = 91;
        } else if (result.getValue() >= 140 && result.getValue() < 150) {
            value = 88;
        } else if (result.getValue() >= 150 && result.getValue() < 200) {
            value = 85;
        } else if (result.getValue() >= 200 && result.getValue() < 300) {
            value = 80;
        } else if (result.getValue() >= 300 && result.getValue() < 500) {
            value = 75;
        } else if (result.getValue() >= 500 && result.getValue() < 700) {
            value = 70;
        } else if (result.getValue() >= 700 && result.getValue() < 900) {
            value = 65;
        } else if (result.getValue() >= 900 && result.getValue() < 1000) {
            value = 60;
        } else if (result.getValue() >= 1000 && result.getValue() < 1500) {
            value = 50;
        } else if (result.getValue() >= 1500 && result.getValue() < 2000) {
            value = 40;
        } else if (result.getValue() >= 2000 && result.getValue() < 5000) {
            value = 30;
        } else if (result.getValue() >= 5000 && result.getValue() < 10000) {
            value = 20;
        } else if (result.getValue() >= 10000 && result.getValue() < 30000) {
            value = 10;
        }
        // Fewer than 10 samples gives 0, which excludes this evaluator. Under 20 gives 0.5, under
        // 30 gives 0.7, under 50 gives 1.0, under 70 gives 1.5, and 70 or more gives 1.8. For
        // example, 25 samples give 0.7.
        return new EvaluateResult(value, result.getCount() < 10 ? 0.0d : result.getCount() < 20 ? 0.5d : result.getCount() < 30 ? 0.7d : result.getCount() < 50 ? 1.0d : result.getCount() < 70 ? 1.5d : 1.8d);
    }

    @Override
    public void setListener(ChangeListener listenerXY) {
        // The listener is checked for null and then dropped, so this evaluator never calls
        // onChanged.
        Intrinsics.checkParameterIsNotNull(listenerXY, "listenerXY");
    }

    public final PercentileCalculator percentileManager;
    public static final class Companion {
    }
}
