/*
 * A static pass-through that returns whatever ByteConverter.convert produces for the given bytes.
 */
package util.codec;

import com.lorvodex.security.data.codec.ByteConverter;

public final class ByteHelper {
    public static byte[] convertBytes(byte[] bytes) {

        return ByteConverter.convert(bytes);
    }
}
