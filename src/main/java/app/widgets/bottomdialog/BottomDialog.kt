/*
 * Builds one vertical column of centred text rows, one per item in list order. It then makes the
 * window transparent, pins it to the bottom and stretches it to full width. An empty list gives an
 * empty white sheet.
 */
package app.widgets.bottomdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.utils.display.DensityUtils

/** A sheet of rows at the bottom of the screen: tapping a row closes it and hands the row's id to the listener. */
class BottomDialog(context: Context, items: List<BottomDialogItem>, private val listener: BottomDialogClickListener) :
    Dialog(context) {

    init {
        val rows = LinearLayout(context)
        rows.orientation = LinearLayout.VERTICAL
        rows.setBackgroundColor(Color.WHITE)
        items.forEach { item ->
            val row = TextView(context)
            row.text = item.text
            row.textSize = item.textSize.toFloat()
            // A textColor of 0 keeps the TextView's default colour. Any other value is resolved as
            // a colour resource id, not used as a colour.
            if (item.textColor != 0) row.setTextColor(ContextCompat.getColor(context, item.textColor))
            row.gravity = Gravity.CENTER
            // Each row is at least 52dp tall, converted to pixels, whatever its text size.
            row.minHeight = DensityUtils.dpToPx(52f)
            row.setOnClickListener {
                // The dialog is dismissed before the listener gets the id.
                dismiss()
                listener.onClick(item.id)
            }
            rows.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(rows)
        // Clears the window's own background, so only the white rows show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
