/*
 * Holds an evaluator's score together with the scale that multiplies its weight in Classification,
 * as an immutable pair with value-based equality.
 */
package telravel.evaluate;

public final class EvaluateResult {

    public EvaluateResult(int value1, double scale) {
        this.value = value1;
        this.scale = scale;
    }

    public final int value;
    public final double scale;

    public final double getScale() {
        return scale;
    }

    public final int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "TelraVelEvaluateResult(value=" + value + ", scale=" + scale + ")";
    }

    @Override
    public int hashCode() {
        return this.value * 31 + Double.valueOf(this.scale).hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof EvaluateResult) {
                EvaluateResult result = (EvaluateResult)other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
                // hashCode uses Double.hashCode, which makes the same distinctions, so the two
                // stay consistent.
                if(this.value == result.value && Double.compare(this.scale, result.scale) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
