/*
 * Builds a white, centred column in code (picture, title, description and a row of two buttons)
 * and sets it as the dialog's content. Each button dismisses the dialog first and then calls the
 * matching method of whatever listener is set at tap time, so setListener may come before or after
 * show.
 */
package app.widgets.common.avatar

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.utils.display.DensityUtils
import com.lorvodex.login.R

/**
 * A prompt to add an avatar: a placeholder picture, a title, a description (R.id.mDescTextView) and two buttons,
 * skip and upload. Either button closes it and tells the listener.
 */
class AvatarPickerView(
    context: Context,
    placeholder: Int,
    title: String,
    desc: String,
    skipText: String,
    uploadText: String
) : Dialog(context) {

    interface Listener {
        fun onSkipClick()
        fun onUploadClick()
    }

    /**
     * Null until setListener is called; a tap then only closes the dialog.
     */
    private var listener: Listener? = null

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        content.setBackgroundColor(Color.WHITE)
        // 24dp in pixels; it pads the column and, doubled to 48dp, sets each button's height.
        val padding = DensityUtils.dpToPx(24f)
        content.setPadding(padding, padding, padding, padding)
        content.addView(ImageView(context).apply { setImageResource(placeholder) })
        content.addView(TextView(context).apply { text = title; textSize = 18f; setTextColor(Color.BLACK) })
        content.addView(TextView(context).apply { id = R.id.mDescTextView; text = desc; setTextColor(Color.DKGRAY) })
        val buttons = LinearLayout(context)
        // Width 0 with weight 1 on both buttons splits the row into equal halves.
        buttons.addView(button(skipText, Color.DKGRAY) { listener?.onSkipClick() }, LinearLayout.LayoutParams(0, padding * 2, 1f))
        buttons.addView(button(uploadText, Color.RED) { listener?.onUploadClick() }, LinearLayout.LayoutParams(0, padding * 2, 1f))
        content.addView(buttons)
        setContentView(content)
    }

    private fun button(label: String, color: Int, onClick: () -> Unit) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        setTextColor(color)
        // Closing first means the dialog is already dismissed when the listener runs.
        setOnClickListener {
            dismiss()
            onClick()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
