package com.lorvodex.matrix.minezo.widgets

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.lib.notes.entities.collect.CollectBoardInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.note.tipview.TipViewDismissAction
import com.lorvodex.matrix.note.tipview.TipViewMoveToBoardAction
import com.lorvodex.matrix.note.tipview.TipViewShowBoardAction
import com.lorvodex.widgets.XYImageView
import io.reactivex.subjects.PublishSubject

/**
 * The tip that a note was collected: the note's image (or the board's cover), a line telling it, and a button to move
 * the note into another board. [show] lays it over the bottom of the activity for SHOW_MILLIS. A tap on the tip, on
 * the button, and its closing are sent to [actions] (TipViewShowBoardAction, TipViewMoveToBoardAction,
 * TipViewDismissAction), each closing it.
 */
class CollectSuccessTipView @JvmOverloads constructor(
    private val activity: Activity,
    private val boardInfo: CollectBoardInfo,
    private val actions: PublishSubject<Any>? = null
) {
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }
    private var tip: ViewGroup? = null

    fun show() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val view = LayoutInflater.from(activity).inflate(R.layout.matrix_collect_success_tip, content, false) as ViewGroup
        view.findViewById<XYImageView>(R.id.collectTipImage)!!.setImageUrl(boardInfo.noteImage.ifEmpty { boardInfo.coverImage })
        view.setOnClickListener { send(TipViewShowBoardAction) }
        view.findViewById<TextView>(R.id.collectTipMove)!!.setOnClickListener { send(TipViewMoveToBoardAction) }
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        tip = view
        handler.postDelayed(dismissRunnable, SHOW_MILLIS)
    }

    /** Takes the tip away and tells [actions]; nothing happens once it is gone. */
    fun dismiss() {
        val view = tip ?: return
        tip = null
        handler.removeCallbacks(dismissRunnable)
        (view.parent as? ViewGroup)?.removeView(view)
        actions?.onNext(TipViewDismissAction)
    }

    private fun send(action: Any) {
        actions?.onNext(action)
        dismiss()
    }

    companion object {
        const val SHOW_MILLIS = 3000L
    }
}
