package app.profile.source;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Maps each page type to a fixed integer code, with UNDEFINED as -1 and the rest from 0 to 3;
 * codes must stay unique for fromValue to be unambiguous.
 */
public enum PageType {

    UNDEFINED(-1),

    MAIN_TAB(0),

    NOTE_DETAIL(1),

    NOTE_DETAIL_VIDEO(2),

    STANDALONE_ACTIVITY(3);

    public static final PageType.Companion Companion;

    public final int value;

    private PageType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    static {
        // The companion is created in the static initializer, which runs after the enum constants
        // exist, so fromValue can rely on values().
        Companion = new PageType.Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        /**
         * Linear scan over the constants: fromValue(2) returns NOTE_DETAIL_VIDEO, while an unknown
         * code such as 7 throws NoSuchElementException instead of falling back to UNDEFINED.
         */
        public final PageType fromValue(int value) {
            PageType[] values = PageType.values();
            int index = 0;
            int length = values.length;

            while(index < length) {
                PageType it = values[index];
                if (it.getValue() == value) {
                    return it;
                }

                ++index;
            }

            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
