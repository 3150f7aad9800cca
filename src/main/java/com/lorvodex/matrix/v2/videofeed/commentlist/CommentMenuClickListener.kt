/*
 * Handles a tap in the comment long-press menu by matching the tapped label to one of four
 * actions: reply, copy, report or delete. Delete opens a ConfirmDialog whose buttons are
 * DismissDialogListener and ConfirmDeleteListener. ConfirmDeleteListener reaches back through this
 * listener's controller and bean to delete the comment. The menu dialog is closed after every tap,
 * whichever branch ran.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.entities.CommentBean
import com.lorvodex.matrix.R
import app.dialog.CommentMenuDialog
import com.lorvodex.matrix.notedetail.comment.menu.CommentMenuStyler
import app.modules.widgets.dialog.ConfirmDialog
import app.modules.widgets.dialog.DialogButtonListener
import app.modules.widgets.dialog.DialogItemClickListener
import app.modules.widgets.dialog.anim.preset.EnterAnimation
import app.modules.widgets.dialog.anim.preset.ExitAnimation
import app.widgets.toast.ToastUtils

internal class CommentMenuClickListener(
    private val dialog: CommentMenuDialog,
    val controller: VideoCommentListController,
    z: Boolean,
    val bean: CommentBean,
    private val labels: Array<String>,
    private val replyLabel: String,
    private val position: Int,
    private val copyLabel: String,
    private val reportLabel: String,
    private val deleteLabel: String
) : DialogItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // The tapped position indexes labels directly, so labels must follow the menu's item
        // order; a position past its end throws.
        val label = this.labels[pos]
        // Labels are compared by string equality and the first matching branch wins; a label equal
        // to none of the four does nothing but still closes the menu.
        when {
            label == this.replyLabel -> this.controller.jumpToComment(this.bean, this.position)
            label == this.copyLabel -> {
                val manager = this.controller.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val content = this.bean.content
                manager.setPrimaryClip(ClipData.newPlainText("xhs", content.trim()))
                ToastUtils.show(this.controller.activity.getString(R.string.matrix_alread_copy))
            }
            label == this.reportLabel -> Routers.build("xhsdiscover://report_page").withString("type", "comment").withString("id", this.bean.id).open(this.controller.activity)
            label == this.deleteLabel -> {
                // This local dialog shadows the menu field; the dismiss at the end still closes
                // the menu, not this confirmation.
                val dialog = ConfirmDialog(this.controller.activity)
                dialog.isTitleShow(false)
                dialog.content(this.controller.activity.getString(R.string.matrix_confirm_delete_this_comment))
                dialog.contentGravity(Gravity.CENTER)
                dialog.cornerRadius(5.0f)
                dialog.showAnim(EnterAnimation().duration(0))
                dialog.dismissAnim(ExitAnimation().duration(0))
                CommentMenuStyler.applyStyle(dialog)
                // Buttons are passed in order: the first only closes the confirmation, the second
                // deletes the comment and then closes it.
                dialog.setButtonListeners(*arrayOf<DialogButtonListener>(DismissDialogListener(dialog), ConfirmDeleteListener(dialog, this)))
                dialog.show()
            }
        }
        this.dialog.dismiss()
    }

}
