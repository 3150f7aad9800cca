package com.lorvodex.matrix.feed.item.payload

/** Rebind payload: the music of one card starts or stops ([isManual]: by the user's tap). */
data class MusicPlayPayload(val isPlaying: Boolean, val isManual: Boolean)

/** Rebind payload sent to every card: whether music may sound now. */
data class MusicStatePayload(val isPlaying: Boolean)
