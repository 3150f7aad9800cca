/*
 * Pairs an evaluator with a mutable weight, which Classification rescales during normalizeWeights.
 * Evaluation turns the evaluator's scale into an effective weight by multiplying it with this
 * weight.
 */
package telravel.evaluate;

import kotlin.jvm.internal.Intrinsics;

public final class WeightedEvaluator {
    public final NetEvaluator evaluator;
    public double weight;

    public WeightedEvaluator(NetEvaluator telraVelEvaluator, double weight1) {
        Intrinsics.checkParameterIsNotNull(telraVelEvaluator, "telraVelEvaluator");
        this.evaluator = telraVelEvaluator;
        this.weight = weight1;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final void setWeight(double weight1) {
        this.weight = weight1;
    }

    public final void setListener(ChangeListener l) {
        Intrinsics.checkParameterIsNotNull(l, "l");
        this.evaluator.setListener(l);
    }

    public final NetEvaluator getEvaluator() {
        return this.evaluator;
    }

    public final WeightedValue evaluate() {
        EvaluateResult result = this.evaluator.evaluate();
        // For example, a weight of 0.25 and a scale of 2.0 give an effective weight of 0.5 for the
        // same value.
        return new WeightedValue(result.getValue(), result.getScale() * this.weight);
    }
}
