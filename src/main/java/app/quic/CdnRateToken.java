/*
 * Gson type token that lets the config reader parse a Float value.
 */
package app.quic;

import com.google.gson.reflect.TypeToken;

public final class CdnRateToken extends TypeToken<Float> {
}
