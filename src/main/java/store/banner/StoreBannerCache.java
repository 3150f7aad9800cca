/*
 * Gives single-instance access to the store banner disk cache. Each call returns a cold Observable
 * that touches the file only when subscribed: ReadBannerSubscriber reads and WriteBannerSubscriber
 * writes.
 */
package store.banner;

import android.content.Context;

import app.feed.banner.IndexStoreBanners;

import io.reactivex.Observable;

/**
 * description: 商店缓存到本地
 */
public final class StoreBannerCache {
    public static final StoreBannerCache INSTANCE;

    public final Observable<IndexStoreBanners> loadBanners(Context context) {
        return Observable.create(new ReadBannerSubscriber(context));
    }

    public final Observable<Boolean> saveBanners(Context context,
                                                 IndexStoreBanners storeBannerData) {
        // The returned stream emits true after a successful write and false on any failure.
        return Observable.create(new WriteBannerSubscriber(context, storeBannerData));
    }

    static {
        StoreBannerCache cache = new StoreBannerCache();
        INSTANCE = cache;
    }
}
