package app.core.widgets.dialog.common

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * An alert with the config's icon, title, message and up to three buttons. With two buttons the first is the
 * negative one and the second the positive one; a single button is the positive one. A tap runs the button's
 * listener and closes the dialog.
 */
class CommonDialog(context: Context, config: DialogConfig) : AlertDialog(context) {
    init {
        if (config.iconRes != 0) setIcon(config.iconRes)
        if (config.title.isNotEmpty()) setTitle(config.title)
        if (config.message.isNotEmpty()) setMessage(config.message)
        val slots = when (config.buttons.size) {
            1 -> listOf(DialogInterface.BUTTON_POSITIVE)
            2 -> listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)
            else -> listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE)
        }
        config.buttons.take(3).forEachIndexed { i, button ->
            setButton(slots[i], context.getString(button.textRes)) { _, _ -> button.listener?.invoke() }
        }
    }
}
