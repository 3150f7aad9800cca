package profile.recommenduser.inject;

import com.lorvodex.matrix.v2.profile.recommendv2.itembinder.RecommendUserV2ItemBinder;

/**
 * Maps Area ordinals to switch labels: FOLLOW to 1 and USER to 2. Any other type stays 0 and
 * falls to the default branch.
 */
public final /* synthetic */ class ItemBinderSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$lorvodex$matrix$v2$profile$recommendv2$itembinder$RecommendUserV2ItemBinder$Area = new int[RecommendUserV2ItemBinder.Area.values().length];

    static {
        $SwitchMap$com$lorvodex$matrix$v2$profile$recommendv2$itembinder$RecommendUserV2ItemBinder$Area[RecommendUserV2ItemBinder.Area.FOLLOW.ordinal()] = 1;
        $SwitchMap$com$lorvodex$matrix$v2$profile$recommendv2$itembinder$RecommendUserV2ItemBinder$Area[RecommendUserV2ItemBinder.Area.USER.ordinal()] = 2;
    }
}
