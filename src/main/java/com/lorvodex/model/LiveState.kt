package com.lorvodex.model

/** A user's live state as the server sends it (`live_state`). */
enum class LiveState(val value: Int) {
    NOT_LIVE(0),
    LIVE(1)
}
