package com.lorvodex.pages

/**
 * The page of one music track (xhsdiscover://music_page/<id>), opened from a note that uses it: the track's id,
 * sound url, name and checksum, the note, its position in the feed, and whether the note plays the track itself.
 */
data class MusicPage @JvmOverloads constructor(
    val musicId: String,
    val musicUrl: String? = null,
    val musicName: String? = null,
    val musicMd5: String? = null,
    val noteId: String? = null,
    val notePosition: Int = 0,
    val fromNote: Boolean = false
) : Page("xhsdiscover://music_page/$musicId")
