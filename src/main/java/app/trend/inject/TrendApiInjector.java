package app.trend.inject;

import app.trend.api.TrendApi;

import app.user.model.UserModel;

public final class TrendApiInjector implements dagger.MembersInjector<QuabeToCache> {
    /**
     * The UserModel argument, named trendTracker, is stored in the userModel field.
     */
    public static void injectTrendTracker(QuabeToCache instance, UserModel trendTracker) {
        instance.userModel = trendTracker;
    }

    public static void injectTrendApi(QuabeToCache instance, TrendApi trendApi) {
        instance.trendModel = trendApi;
    }
}
