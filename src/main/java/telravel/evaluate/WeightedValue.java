/*
 * Immutable score and effective weight (scale times normalized weight) that
 * Classification.computeScore adds into its weighted average.
 */
package telravel.evaluate;

public final class WeightedValue {
    public final int value;
    public final double weight;

    public WeightedValue(int value, double weight) {
        this.value = value;
        this.weight = weight;
    }

    public final int getValue() {
        return this.value;
    }

    public final double getWeight() {
        return this.weight;
    }
}
