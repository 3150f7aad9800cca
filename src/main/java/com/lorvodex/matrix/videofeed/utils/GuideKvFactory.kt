/*
 * Opens the named key-value store where the guide manager's companion keeps its persisted guide
 * flags.
 */
package com.lorvodex.matrix.videofeed.utils

import app.storage.KeyValueStore

internal object GuideKvFactory : Function0<KeyValueStore> {
    override fun invoke(): KeyValueStore {
        return KeyValueStore.getStore("matrix_sp_videofeed_guide_file")
    }
}
