package app.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/** The spinning wait dialog a screen shows while a request it started is under way. */
class ActivityDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }

    fun showDialog() = show()

    companion object {
        @JvmStatic
        fun create(context: Context): ActivityDialog = ActivityDialog(context)
    }
}
