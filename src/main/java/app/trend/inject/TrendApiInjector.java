package app.trend.inject;

import app.trend.api.TrendApi;

import app.social.action.UserActions;

public final class TrendApiInjector {
    /**
     * The UserActions argument, named trendTracker, is stored in the userModel field.
     */
    public static void injectTrendTracker(QuabeToCache instance, UserActions trendTracker) {
        instance.userModel = trendTracker;
    }

    public static void injectTrendApi(QuabeToCache instance, TrendApi trendApi) {
        instance.trendModel = trendApi;
    }
}
