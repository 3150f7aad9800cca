/*
 * Static Base64 decode and encode calls that forward straight to the Base64Provider decoder and
 * encoder.
 */
package com.lorvodex.shield.http;

import app.security.loader.Base64Provider;

@Deprecated
public class Base64Helper {
    public static byte[] decode(String str) {
        return Base64Provider.decoder().decode(str);
    }

    public static String encodeToString(byte[] bArr) {
        return Base64Provider.encoder().encode(bArr);
    }
}
