package com.lorvodex.matrix.v2.nns.lottery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.utils.rx.subscribeWithScope
import app.framework.BaseController
import app.framework.BaseLinker
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog
import com.lorvodex.matrix.R
import io.reactivex.Observable

/**
 * The bottom sheet of a note's lottery: whether it has ended and whether the viewer has joined it. It opens with the
 * response at hand and shows each response that [updates] brings while it is open (the screen asks the back end again
 * after a join).
 */
class LotteryDialog(
    context: Context,
    private val lottery: LotteryResponse,
    private val updates: Observable<LotteryResponse>
) : XhsBottomSheetDialog(context) {

    override fun createLinker(parentViewGroup: ViewGroup): BaseLinker<*, *, *, *> {
        val view = LayoutInflater.from(context).inflate(R.layout.matrix_nns_lottery_dialog, parentViewGroup, false)
        return BaseLinker<View, LotteryController, Any, Any?>(view, LotteryController(view, lottery, updates), null)
    }

    private class LotteryController(
        private val view: View,
        private val lottery: LotteryResponse,
        private val updates: Observable<LotteryResponse>
    ) : BaseController<Any, Any, Any>() {

        override fun onAttach(savedInstanceState: Bundle?) {
            show(lottery)
            updates.subscribeWithScope(this, { show(it) })
        }

        private fun show(response: LotteryResponse) {
            view.findViewById<TextView>(R.id.lotteryStatus)!!.setText(
                when {
                    response.lotteryStatus == ENDED -> R.string.matrix_lottery_end_toast
                    response.hasJoinLottery -> R.string.matrix_lottery_joined
                    else -> R.string.matrix_lottery_open
                }
            )
        }
    }

    private companion object {
        /** The status of a lottery that has ended. */
        const val ENDED = 2
    }
}
