/*
 * Raises negatives to 0 and returns other values unchanged: -3 gives 0, and 7 gives 7.
 */
package app.text.style;

public class IntClamp{

    public static int clampNonNegative(int maxValue) {
        if (maxValue < 0) {
            return 0;
        }
        return maxValue;
    }
}
