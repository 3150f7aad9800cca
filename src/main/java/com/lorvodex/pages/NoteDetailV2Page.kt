package com.lorvodex.pages

import com.lorvodex.entities.NoteItemBean

/**
 * The note detail feed (xhsdiscover://portrait_feed): the note to open (in anchor mode, the user whose notes open), the browsing session it was opened from,
 * where in that list it sat, the feed's title and mode ("multiple" for a feed of notes, "anchor" for a user's notes
 * opened at one of them), the filter, the start index and the anchor note, the note itself when the caller already
 * has it, and whether the title shows. toBundle() hands every field to the page under its name.
 */
data class NoteDetailV2Page @JvmOverloads constructor(
    val id: String,
    val sessionId: String? = "",
    val sourceId: String? = null,
    val title: String? = "",
    val mode: String? = "",
    val filter: String? = null,
    val currentIndex: String? = null,
    val anchorNoteId: String? = null,
    val note: NoteItemBean? = null,
    val showTitle: Boolean = false
) : Page("xhsdiscover://portrait_feed")
