package com.lorvodex.sharesdk.entrance

import app.storage.KeyValueStore

/** Whether a long press on a note's image opens the image share sheet (else the save dialog). */
object ImageShareConfig {
    @JvmStatic
    fun isEnabled(): Boolean = KeyValueStore.getStore("sharesdk").getBoolean("image_share", false)
}
