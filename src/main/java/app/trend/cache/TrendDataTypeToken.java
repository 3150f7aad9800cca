package app.trend.cache;

import com.google.gson.reflect.TypeToken;

import trend.banner.event.TrendData;

/**
 * Gson type token for TrendData
 */
public final class TrendDataTypeToken extends TypeToken<TrendData> {
}
