/*
 * Combines several weighted evaluators into one integer score and maps that score onto a
 * NetworkQuality band using configurable thresholds. The Builder gathers evaluators and
 * thresholds. The constructor copies the evaluators, normalizes their weights and registers itself
 * as each one's ChangeListener, so any evaluator change runs updateStatus. That method scores the
 * evaluators only while the probe listener reports it is running, and reports OFFLINE otherwise.
 * Registered StatusListeners are told only about real transitions.
 */
package telravel.evaluate;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import app.net.conn.ProbeListener;
import app.net.util.NetLogger;

public final class Classification implements ChangeListener {
    /**
     * Starts at 70 and is overwritten only by computeScore.
     */
    public int score;
    public final String TAG;
    public ArrayList<WeightedEvaluator> evaluators;
    /**
     * Notified in list order on each status transition.
     */
    public ArrayList<StatusListener> listeners;
    public int poorThreshold;
    public int moderateThreshold;
    public int goodThreshold;
    public int excellentThreshold;
    /**
     * Starts as UNKNOWN until the first updateStatus.
     */
    public NetworkQuality status;
    /**
     * Decides whether scoring happens at all: when it is null or not running, the status is
     * OFFLINE.
     */
    public ProbeListener netStatusEstimator;

    /**
     * Collects the evaluators with their raw weights and the four thresholds. Unset thresholds
     * keep the defaults declared at the bottom: poor 0, moderate 50, good 70, excellent 90.
     */
    public static final class Builder {
        public final Builder setExcellentThreshold(int excellent) {
            this.excellentThreshold = excellent;
            return this;
        }

        public final Builder setNetStatusEstimator(ProbeListener netStatusEstimator) {
            Intrinsics.checkParameterIsNotNull(netStatusEstimator, "netStatusEstimator");
            this.netStatusEstimator = netStatusEstimator;
            return this;
        }

        public final Builder addEvaluator(NetEvaluator telraVelEvaluator, double weight) {
            Intrinsics.checkParameterIsNotNull(telraVelEvaluator, "telraVelEvaluator");
            // Weights do not need to add up to 1 here, because the Classification constructor
            // normalizes them.
            this.evaluators.add(new WeightedEvaluator(telraVelEvaluator, weight));
            return this;
        }

        public final Builder setModerateThreshold(int moderate) {
            this.moderateThreshold = moderate;
            return this;
        }

        public final Builder setGoodThreshold(int good) {
            this.goodThreshold = good;
            return this;
        }

        public final Classification build() {
            return new Classification(this);
        }

        public final ProbeListener getNetStatusEstimator() {
            return this.netStatusEstimator;
        }

        public final ArrayList<WeightedEvaluator> getEvaluators() {
            return this.evaluators;
        }

        public final int getPoorThreshold() {
            return this.poorThreshold;
        }

        public final Builder setPoorThreshold(int poor) {
            this.poorThreshold = poor;
            return this;
        }

        public final int getModerateThreshold() {
            return this.moderateThreshold;
        }

        public final int getGoodThreshold() {
            return this.goodThreshold;
        }

        public final int getExcellentThreshold() {
            return this.excellentThreshold;
        }

        public final ArrayList<WeightedEvaluator> evaluators = new ArrayList<>();
        public int poorThreshold;
        public int moderateThreshold = 50;
        public int goodThreshold = 70;
        public int excellentThreshold = 90;
        public ProbeListener netStatusEstimator;
    }

    public Classification(Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        this.TAG = "TelraVelClassification";
        this.evaluators = new ArrayList<>();
        this.listeners = new ArrayList<>();
        this.moderateThreshold = 50;
        this.goodThreshold = 70;
        this.excellentThreshold = 90;
        this.score = 70;
        this.status = NetworkQuality.UNKNOWN;
        // Copied, so evaluators added to the builder afterwards do not affect this instance. The
        // copy holds the same WeightedEvaluator objects, though, so normalizing changes their
        // weights in the builder's list too.
        this.evaluators = new ArrayList<>(builder.getEvaluators());
        normalizeWeights();
        // After this call, any evaluator's change callback runs updateStatus on this object.
        attachToEvaluators();
        this.poorThreshold = builder.getPoorThreshold();
        this.moderateThreshold = builder.getModerateThreshold();
        this.goodThreshold = builder.getGoodThreshold();
        this.excellentThreshold = builder.getExcellentThreshold();
        this.netStatusEstimator = builder.getNetStatusEstimator();
    }

    public final void notifyStatusChanged(NetworkQuality oldStatus, NetworkQuality newStatus) {
        for (StatusListener listener : this.listeners) {
            listener.onStatusChanged(oldStatus, newStatus);
        }
    }

    // Rescales the weights so that they add up to 1.
    public final void normalizeWeights() {
        double sumWeight = 0.0;
        for (WeightedEvaluator evaluator : this.evaluators) {
            sumWeight += evaluator.getWeight();
        }

        // For example, weights 2 and 3 add up to 5, the factor is 0.2, and they become 0.4 and
        // 0.6.
        if (sumWeight != 1.0) {
            // With an empty list nothing is rescaled. If every weight is zero, the factor is
            // infinite and each weight becomes NaN.
            double factor = 1.0F / sumWeight;
            for (WeightedEvaluator evaluator : this.evaluators) {
                evaluator.setWeight(evaluator.getWeight() * factor);
            }
        }

    }

    public final NetworkQuality updateStatus() {
        NetworkQuality scoreItem;
        // Without a running probe no evaluator is consulted, and the score stays unchanged.
        if(this.netStatusEstimator != null && this.netStatusEstimator.isRunning()) {
            scoreItem = this.calculateStatus();
        } else {
            scoreItem = NetworkQuality.OFFLINE;
        }

        // Listeners are called before the field is updated, so getStatus() inside a callback still
        // returns the old status.
        if(scoreItem != this.status) {
            this.notifyStatusChanged(this.status, scoreItem);
        }

        this.status = scoreItem;
        return scoreItem;
    }

    public final int computeScore() {
        double weightedSum = 0.0d;
        double sumWeight = 0.0d;
        for (WeightedEvaluator evaluator : this.evaluators) {
            WeightedValue result = evaluator.evaluate();
            double rWeight = result.getWeight();
            // Each weight is the normalized weight times the evaluator's own scale. A scale of 0
            // removes that evaluator from both sums.
            weightedSum += ((double) result.getValue()) * rWeight;
            sumWeight += rWeight;
            NetLogger.INSTANCE.logDebug(this.TAG, evaluator.getEvaluator().getClass().getSimpleName() + ":" + ("result=" + result.getValue()) + ",rWeight=" + result.getWeight());
        }

        // For example, values 80 and 40 with effective weights 0.5 and 1.5 give (40 + 60) / 2.0 =
        // 50. If every effective weight is 0, the division gives NaN, the cast turns it into 0,
        // and with the default poor threshold of 0 the status becomes POOR.
        this.score = (int) (weightedSum / sumWeight);
        return this.score;
    }

    @Override
    public void onChanged() {
        // Runs synchronously on whichever thread the evaluator uses for its callback, and
        // re-evaluates every evaluator.
        updateStatus();
    }

    public final NetworkQuality getStatus() {
        return this.status;
    }

    public final int getScore() {
        return this.score;
    }

    public final NetworkQuality calculateStatus() {
        int s = computeScore();

        // Thresholds are checked from the highest down, so the first one the score reaches wins.
        // For example, 75 with the defaults gives GOOD.
        if(s >= this.excellentThreshold) {
            return NetworkQuality.EXCELLENT;
        } else if(s >= this.goodThreshold) {
            return NetworkQuality.GOOD;
        } else if(s >= this.moderateThreshold) {
            return NetworkQuality.MODERATE;
        } else {
            // With the default poor threshold of 0, only a negative score gives UNKNOWN.
            return s >= this.poorThreshold ? NetworkQuality.POOR : NetworkQuality.UNKNOWN;
        }
    }

    public final void attachToEvaluators() {
        for (WeightedEvaluator evaluator : this.evaluators) {
            evaluator.setListener(this);
        }
    }
}
