package app.quic;

import com.google.gson.reflect.TypeToken;
import com.lorvodex.quic.QuicImageConfig;

/**
 * 由于Config是通过GSON进行的反序列化操作，由于泛型由于类型擦除只能获得Object，无法达到自动类型转换的目的，所以需要指定泛型对象进行动态解析。
 *
 */
public final class QuicConfigToken extends TypeToken<QuicImageConfig> {
}
