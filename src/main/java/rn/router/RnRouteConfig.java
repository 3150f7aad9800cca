/*
 * Holds RN bundle type names and routing helpers: interceptRnType redirects some types to LANCER,
 * and the experiment checks read flags from BridgeRegistry.
 */
package rn.router;

import app.rn.bridge.BridgeRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class RnRouteConfig {


    public static final RnRouteConfig INSTANCE = new RnRouteConfig();

    public static final String UN_KNOW = "unknow";
    public static final String HAMMER_APP = "hammer-app";
    public static final String GOOD_DETAIL = "fantasy-goods-detail-rn";
    public static final String METRO = "metro";
    public static final String WEBPACK = "webpack";
    public static final String LANCER = "lancer";
    public static final String WATCH_DOG = "watch-dog";

    /**
     * Always returns LANCER, regardless of any experiment.
     */
    public final String rnGoodsDetail() {
        return LANCER;
    }

    /**
     * Example: GOOD_DETAIL or "shopping-cart" becomes "lancer"; any other value, including null,
     * comes back unchanged.
     */
    public final String interceptRnType(String rnType) {
        return Intrinsics.areEqual(rnType, GOOD_DETAIL) || Intrinsics.areEqual(rnType, "shopping-cart") ? LANCER : rnType;
    }

    private final boolean useLancher() {
        return BridgeRegistry.INSTANCE.isExperimentEnabled("rn_router_interceptor_android");
    }

    public final boolean isUsingHammerApp() {
        return BridgeRegistry.INSTANCE.isExperimentEnabled("android_rn_hammer_app");
    }
}
