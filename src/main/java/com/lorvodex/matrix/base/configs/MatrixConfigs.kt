package com.lorvodex.matrix.base.configs

import app.storage.KeyValueStore

/** The note feed's switches, kept in the matrix settings. */
object MatrixConfigs {
    private const val KEY_DIRECT_COLLECT = "direct_collect"

    /** Whether a collect tap collects at once (with the tip after it) instead of opening the board picker first. */
    @JvmStatic
    fun isDirectCollectEnabled(): Boolean = KeyValueStore.getStore("matrix_configs").getBoolean(KEY_DIRECT_COLLECT, false)
}
