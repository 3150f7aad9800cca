/*
 * Hands out one shared encoder and decoder, each a thin wrapper over Android's Base64 with
 * NO_WRAP, so encoded text never holds line breaks.
 */
package app.security.loader;

import android.util.Base64;

/**
 * The Base64 coding the security layer uses: standard alphabet, no line breaks.
 */
public final class Base64Provider {
    private static final Encoder ENCODER = new Encoder();
    private static final Decoder DECODER = new Decoder();

    private Base64Provider() {
    }

    public static Encoder encoder() {
        return ENCODER;
    }

    public static Decoder decoder() {
        return DECODER;
    }

    public static final class Encoder {
        public String encode(byte[] bytes) {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
    }

    public static final class Decoder {
        public byte[] decode(String text) {
            // Malformed or badly padded text makes Android's decoder throw
            // IllegalArgumentException.
            return Base64.decode(text, Base64.NO_WRAP);
        }
    }
}
