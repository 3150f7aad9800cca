package app.widgets

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A small dialog that shows a spinning progress wheel while a page waits; it can't be cancelled by a tap outside. */
class CustomDialog(context: Context) : Dialog(context) {

    init {
        setContentView(ProgressBar(context))
        setCanceledOnTouchOutside(false)
    }

    companion object {
        @JvmStatic
        fun create(context: Context): CustomDialog = CustomDialog(context)
    }
}
