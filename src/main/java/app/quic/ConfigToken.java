/*
 * Gson type token describing QuicImageConfig, so generic config parsing keeps the type.
 */
package app.quic;

import com.google.gson.reflect.TypeToken;
import com.lorvodex.quic.QuicImageConfig;

public final class ConfigToken extends TypeToken<QuicImageConfig> {
}
