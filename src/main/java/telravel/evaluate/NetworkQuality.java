/*
 * Status bands for Classification: EXCELLENT to POOR come from score thresholds, OFFLINE from a
 * missing or stopped probe, and UNKNOWN is the initial state and the result for scores below the
 * poor threshold; toString returns the constant's own label.
 */
package telravel.evaluate;

public enum NetworkQuality {
    EXCELLENT("EXCELLENT"),
    GOOD("GOOD"),
    MODERATE("MODERATE"),
    POOR("POOR"),
    OFFLINE("OFFLINE"),
    UNKNOWN("UNKNOWN");

    public final String message;

    private NetworkQuality(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return this.message;
    }
}
