package com.app.notes.guide

import android.content.Context
import app.storage.KeyValueStore
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.matrix.noteguide.GrowthNoteGuiderBean
import com.lorvodex.pages.Pages

/** What the card that invites the user to post a note (in their own note list) does when tapped or closed. */
object NoteGuiderActions {
    const val STORE_NAME = "growth_note_guider"

    /** Opens the note composer. */
    fun onGuideClick(item: GrowthNoteGuiderBean, context: Context) {
        Routers.build(Pages.CAPA_NOTE_POST).open(context)
    }

    /** Remembers that the user closed the card with this title. */
    fun onGuideExit(item: GrowthNoteGuiderBean) {
        KeyValueStore.getStore(STORE_NAME).putBoolean(item.title, true)
    }
}
