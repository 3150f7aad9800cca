/*
 * Holds the generic IndexStoreBanners type so that Gson can parse cached banner JSON into it.
 */
package store.banner;

import com.google.gson.reflect.TypeToken;

import app.feed.banner.IndexStoreBanners;

public final class BannerTypeToken extends TypeToken<IndexStoreBanners> {
}
