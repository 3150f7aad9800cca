package app.common.util

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * Shows [text] with its link spans live: a tap on a link runs it, without the link's highlight staying behind.
 */
fun TextView.bind(text: CharSequence) {
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
