/*
 * Gives each ClickArea a fixed case number, so a switch's cases do not depend on the order the
 * constants are declared in.
 */
package app.follow.recommend;

// Case index of each click area, used by switch statements over RecommendUserBinder.ClickArea.
public final class ClickAreaSwitchMap {
    public static final int[] $SwitchMap$app$follow$recommend$RecommendUserBinder$ClickArea = new int[RecommendUserBinder.ClickArea.values().length];

    static {
        // With USER_ITEM, USER_AVATAR and FOLLOW_BTN at ordinals 0, 1 and 2, the array ends up as
        // {3, 2, 1}.
        $SwitchMap$app$follow$recommend$RecommendUserBinder$ClickArea[RecommendUserBinder.ClickArea.FOLLOW_BTN.ordinal()] = 1;
        $SwitchMap$app$follow$recommend$RecommendUserBinder$ClickArea[RecommendUserBinder.ClickArea.USER_AVATAR.ordinal()] = 2;
        $SwitchMap$app$follow$recommend$RecommendUserBinder$ClickArea[RecommendUserBinder.ClickArea.USER_ITEM.ordinal()] = 3;
    }
}
