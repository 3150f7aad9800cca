package com.lorvodex.matrix.minezo.widgets

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.lib.matrix.entities.collect.CollectNoteInfo
import app.lib.notes.entities.collect.CollectBoardInfo
import app.social.action.WishBoardActions
import com.lorvodex.entities.WishBoardDetail
import com.lorvodex.matrix.R
import io.reactivex.disposables.CompositeDisposable

/**
 * The window that collects a note into one of the user's boards. It opens at the bottom of [anchor]'s window (the
 * activity's, without an anchor) as soon as it is made, lists the boards the server returns, and collects the note
 * into the board tapped; the callback hears the result (with the note's image and the board's cover) and the window
 * closes. A failed load or collect is a failure too.
 */
class CollectToBoardPopWindow(
    activity: Activity,
    anchor: View?,
    private val noteInfo: CollectNoteInfo
) : PopupWindow(activity) {

    interface CollectCallback {
        fun onCollectSuccess(collectBoardInfo: CollectBoardInfo)

        fun onCollectFailed()
    }

    /** Told when the window closes, whatever closed it. */
    interface OnDismissListener : PopupWindow.OnDismissListener

    private val actions = WishBoardActions()
    private val requests = CompositeDisposable()
    private val boardList: LinearLayout
    private var callback: CollectCallback? = null

    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.matrix_collect_to_board_window, null)
        boardList = contentView.findViewById<LinearLayout>(R.id.collectBoardList)!!
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        showAtLocation(anchor ?: activity.window.decorView, Gravity.BOTTOM, 0, 0)
        loadBoards()
    }

    fun setCollectCallback(callback: CollectCallback) {
        this.callback = callback
    }

    private fun loadBoards() {
        requests.add(actions.getMyWishBoardList2(1).subscribe({ showBoards(it) }, { fail() }))
    }

    private fun showBoards(boards: List<WishBoardDetail>) {
        boardList.removeAllViews()
        for (board in boards) {
            val row = LayoutInflater.from(boardList.context)
                .inflate(R.layout.matrix_collect_to_board_item, boardList, false) as TextView
            row.text = board.name
            row.setOnClickListener { collectInto(board) }
            boardList.addView(row)
        }
    }

    /** Collects the note into [board]; the callback hears the result and the window closes. */
    fun collectInto(board: WishBoardDetail) {
        requests.add(actions.collectNote(noteInfo.noteId, board.id, "").subscribe({
            if (it.success) {
                callback?.onCollectSuccess(CollectBoardInfo(noteImage = noteInfo.noteImage, coverImage = board.coverImage))
                dismiss()
            } else {
                fail()
            }
        }, { fail() }))
    }

    private fun fail() {
        callback?.onCollectFailed()
        dismiss()
    }

    override fun dismiss() {
        requests.clear()
        super.dismiss()
    }

    companion object {
        /** Opens the window for [noteInfo] at the bottom of [anchor]'s window. */
        @JvmStatic
        fun show(activity: Activity, anchor: View?, noteInfo: CollectNoteInfo) =
            CollectToBoardPopWindow(activity, anchor, noteInfo)
    }
}
