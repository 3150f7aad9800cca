/*
 * Shares a single image of a note: builds a ShareEntity from the note's title and link and that
 * image's URL, then opens the dialog with the note-image targets.
 */
package com.lorvodex.sharesdk.entrance

import android.app.Activity
import app.share.ShareHelper
import com.app.sharesdk.ui.ShareItemFactory
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.socialsdk.ShareEntity

/** The share sheet of one image of a note ([source] is where it is shared from). */
class ImageShareEntrance(private val activity: Activity, private val note: NoteItemBean, private val source: Int) {

    fun show(imagePosition: Int) {
        // A position outside the image list, negative included, makes getOrNull return null, and
        // nothing is shown.
        val image = note.imagesList.getOrNull(imagePosition) ?: return
        val entity = ShareEntity()
        entity.setTitle(note.title)
        entity.setImageUrl(image.url)
        entity.setPageUrl(note.share_link)
        entity.setShareType(2)
        val helper = ShareHelper(entity)
        helper.setTargets(ShareItemFactory.getNoteImageItems())
        helper.showShareDialog(activity, source.toString(), "")
    }
}
