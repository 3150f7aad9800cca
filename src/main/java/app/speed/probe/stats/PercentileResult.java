/*
 * Immutable result of a percentile query: the computed value plus how many samples fed it, where a
 * count of 0 marks an empty window.
 */
package app.speed.probe.stats;

public final class PercentileResult {
    public final double value;
    public final int count;

    public PercentileResult(double value, int count) {
        this.value = value;
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final double getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PercentileResult)) {
            return false;
        }
        PercentileResult other = (PercentileResult) o;
        // Double.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which keeps
        // equals consistent with the doubleToLongBits hash below.
        return Double.compare(value, other.value) == 0 && count == other.count;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(value);
        // Folds the value's 64 bits by XOR of their halves, then combines the result as 31*h +
        // count.
        return (int) (bits ^ (bits >>> 32)) * 31 + count;
    }

    @Override
    public String toString() {
        return "XYPercentileResult(value=" + value + ", count=" + count + ")";
    }
}
