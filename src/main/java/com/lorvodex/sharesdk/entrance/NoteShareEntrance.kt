package com.lorvodex.sharesdk.entrance

import android.app.Activity
import app.share.ShareHelper
import com.app.sharesdk.ui.ShareItemFactory
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.socialsdk.ShareEntity

/**
 * The share sheet of a note: its title, text, first image and link, with the note's share targets. The page tells
 * whose note it is, whether it is an image note, where it is shared from and at which image.
 */
class NoteShareEntrance {
    var isMyNote = false
    var isImageNote = false
    var source = 0
    var noteId = ""
    var position = -1
    var imageIndex = 0

    fun withMyNote(myNote: Boolean) = apply { isMyNote = myNote }
    fun withImageNote(imageNote: Boolean) = apply { isImageNote = imageNote }
    fun withSource(source: Int) = apply { this.source = source }
    fun withNoteId(noteId: String) = apply { this.noteId = noteId }
    fun withPosition(position: Int) = apply { this.position = position }
    fun withImageIndex(imageIndex: Int) = apply { this.imageIndex = imageIndex }

    /** Opens the sheet over [activity]; [onShown] runs once it shows. */
    fun share(activity: Activity, note: NoteItemBean, dialogTitle: String, onShown: () -> Unit) {
        val entity = ShareEntity()
        entity.setTitle(note.title)
        entity.setDescription(note.desc)
        entity.setImageUrl(note.imagesList.getOrNull(imageIndex)?.url ?: note.image)
        entity.setPageUrl(note.share_link)
        entity.setShareType(1)
        val helper = ShareHelper(entity)
        helper.setTargets(ShareItemFactory.getNoteItems())
        helper.showShareDialog(activity, source.toString(), dialogTitle)
        onShown()
    }
}
