/*
 * A static pass-through that forwards the string and flags to StringDecoder.decodeString and
 * returns its result.
 */
package util.codec;

import app.core.codec.text.decoder.StringDecoder;

public final class StringHelper {
    public static String decodeString(String str, int flags) {

        return StringDecoder.decodeString(str, flags);
    }
}
