package com.lorvodex.entities

/** Why a note was recommended, with the track id of that recommendation. */
class NoteRecommendInfo {
    @JvmField
    var trackId: String? = null

    @JvmField
    var desc: String? = null
}
