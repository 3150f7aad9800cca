package com.app.common.codec

import android.util.Base64

/** The Base64 text that binary fields (such as an upload token's info) travel in. */
object CodecUtils {
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)

    @JvmStatic
    fun decodeBase64(text: String): ByteArray = decode(text)
}
