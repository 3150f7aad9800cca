/*
 * Groups four long values that either constructor can set and plain getters read; the fields are
 * also public and can be changed directly.
 */
package app.player.stats.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QuadValue {

    public long valueOne;
    public long valueTwo;
    public long valueThree;
    public long valueFour;

    public QuadValue(Object obj, long valueOne, long valueTwo, long valueThree, long valueFour) {
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
    }

    // Each set bit in the mask replaces the matching argument with its default.
    public QuadValue(Object obj, long valueOne, long valueTwo, long valueThree, long valueFour, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x12 keeps obj, valueTwo and valueThree, and passes 0 for valueOne (bit 2)
        // and valueFour (bit 0x10); mask 0 passes every argument through unchanged.
        this((mask & 1) != 0 ? null : obj,
                (mask & 2) != 0 ? 0L : valueOne,
                (mask & 4) != 0 ? 0L : valueTwo,
                (mask & 8) != 0 ? 0L : valueThree,
                (mask & 0x10) != 0 ? 0L : valueFour);
    }

    public final long getValueOne() {
        return this.valueOne;
    }

    public final long getValueTwo() {
        return this.valueTwo;
    }

    public final long getValueThree() {
        return this.valueThree;
    }

    public final long getValueFour() {
        return this.valueFour;
    }
}
