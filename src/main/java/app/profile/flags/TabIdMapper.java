/*
 * Turns a tab name into a numeric tab id: "note" gives 1, "atMe" 2, "board" 3 and "goods" 5.
 * Matching is exact and case-sensitive, so "Goods" falls back to 1.
 */
package app.profile.flags;

import kotlin.jvm.internal.Intrinsics;

public final class TabIdMapper {
    public static final TabIdMapper INSTANCE;

    static {
        INSTANCE = new TabIdMapper();
    }

    public final long getTabId(String tabName) {
        Intrinsics.checkParameterIsNotNull(tabName, "tabName");
        // The switch first narrows by the string's hash, and equals then confirms the name because
        // different strings can share a hash; a hash hit with other text breaks out to the
        // fallback.
        switch (tabName.hashCode()) {
            case 3003691:
                if (tabName.equals("atMe")) {
                    return 2;
                }
                break;
            case 3387378:
                if (tabName.equals("note")) {
                    return 1;
                }
                break;
            case 93908710:
                if (tabName.equals("board")) {
                    return 3;
                }
                break;
            case 98539350:
                if (tabName.equals("goods")) {
                    return 5;
                }
                break;
        }
        // Unknown tab names fall back to the note tab id.
        return 1;
    }
}
