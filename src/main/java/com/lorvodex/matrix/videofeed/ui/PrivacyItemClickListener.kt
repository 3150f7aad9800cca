/*
 * Handles a tap in the comment menu dialog. Only when the tapped option equals selectedOption does
 * it send a privacy update for the note, and the dialog is dismissed on every tap. The result is
 * mapped to a message and observed on the main thread. On success it stores the new type on the
 * note and shows the message as a toast, and errors go to ErrorLogger.
 */
package com.lorvodex.matrix.videofeed.ui

import android.view.View
import android.widget.AdapterView
import app.error.ErrorLogger
import app.dialog.CommentMenuDialog
import app.feed.controls.MessageMapper
import app.utils.rx.ViewClicks
import app.modules.widgets.dialog.DialogItemClickListener
import app.widgets.toast.ToastUtils
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.notedetail.NoteDetailService
import com.lorvodex.net.api.XhsApi
import io.reactivex.android.schedulers.AndroidSchedulers

class PrivacyItemClickListener(
    private val dialog: CommentMenuDialog,
    private val activity: VideoFeedActivityV2,
    private val selectedOption: String,
    private val options: Array<String>,
    private val isPublic: Boolean,
    private val note: NoteFeed
) : DialogItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        // getOrNull returns null for a position outside options, so such a tap never matches and
        // only dismisses the dialog.
        if (options.getOrNull(position) == selectedOption) {
            // isPublic true sends type 0 and false sends 1.
            val privacyType = if (isPublic) 0 else 1
            val observable = XhsApi.getMainService(NoteDetailService::class.java)
                .updateNotePrivacy(note.id, privacyType)
                .map(MessageMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
            ViewClicks.subscribe(observable, activity, {
                // The safe call skips storing the type when the note has no privacy object, but
                // the toast still shows.
                note.privacy?.type = privacyType
                ToastUtils.show(it)
            }, LogErrorReference(ErrorLogger)::invoke)
        }
        // The dialog is dismissed without waiting for the request, so the toast can appear after
        // the dialog is gone.
        dialog.dismiss()
    }
}
