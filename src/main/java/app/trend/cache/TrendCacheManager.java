/*
 * Singleton that wraps loading and saving of the trend cache file in cold Observables. No file
 * work happens until a subscription, and each subscription repeats the read or write.
 */
package app.trend.cache;

import android.content.Context;

import io.reactivex.Observable;

import trend.banner.event.TrendData;

/**
 * trend  local data loader/storage
 */
public final class TrendCacheManager {
    public static final TrendCacheManager INSTANCE = new TrendCacheManager();
    public final Observable<TrendData> loadTrendData(Context context) {
        Observable<TrendData> create = Observable.create(new LoadTrendSubscriber(context));
        return create;
    }

    public final Observable<Boolean> saveTrendData(Context context, TrendData trendData) {
        Observable<Boolean> create = Observable.create(new SaveTrendSubscriber(context, trendData));
        return create;
    }
}
