/*
 * Shows a tip in a popup placed just above or just below the anchor, and stops showing it once a
 * count kept in the store reaches the limit. show checks whether the popup is open, the stored
 * count and the anchor's window, then builds, measures and places the popup, raises the count and
 * notifies. hide dismisses the popup, and the dismiss listener then emits EVENT_HIDE. destroy
 * removes that listener first, so no hide event follows.
 */
package platform.modules.ui.guide.bubble

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.storage.KeyValueStore

/**
 * A one-line tip shown in a popup next to [anchor]. Each show counts against [prefKey] in [settings]; once the
 * count reaches [maxShowTimes] the bubble no longer shows.
 */
class GuideBubble<V : View>(
    val anchor: V,
    private val text: CharSequence,
    private val above: Boolean,
    private val prefKey: String,
    private val maxShowTimes: Int,
    private val settings: KeyValueStore,
    private val listener: OnGuideEventListener?,
    private val onShown: (() -> Unit)?
) {
    private var popup: PopupWindow? = null

    /**
     * After a dismiss the popup is no longer showing even though the field still holds it, so show
     * can run again and replace it.
     */
    fun isShowing(): Boolean = popup?.isShowing == true

    fun show() {
        val shownTimes = settings.getInt(prefKey, 0)
        // A null window token means the anchor is not attached to a window yet, and showAtLocation
        // needs that token.
        if (isShowing() || shownTimes >= maxShowTimes || anchor.windowToken == null) {
            return
        }
        val tip = TextView(anchor.context).apply {
            text = this@GuideBubble.text
            setPadding(24, 16, 24, 16)
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0xE6333333.toInt())
        }
        val window = PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.isOutsideTouchable = true
        window.setOnDismissListener { listener?.onEvent(EVENT_HIDE) }
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Measuring before showing gives the tip's height, which placing it above the anchor
        // needs.
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Example: the anchor is at y 300 and 40 tall, and the tip is 60 tall. Above gives y 240;
        // below gives y 340.
        val y = if (above) location[1] - tip.measuredHeight else location[1] + anchor.height
        window.showAtLocation(anchor, Gravity.TOP or Gravity.START, location[0], y)
        popup = window
        // The count rises only after the popup is up. With maxShowTimes 3, the tip shows at stored
        // counts 0, 1 and 2.
        settings.putInt(prefKey, shownTimes + 1)
        listener?.onEvent(EVENT_SHOW)
        onShown?.invoke()
    }

    fun hide() {
        popup?.dismiss()
    }

    fun destroy() {
        // The listener is cleared first, so the dismiss here sends no EVENT_HIDE.
        popup?.setOnDismissListener(null)
        popup?.dismiss()
        popup = null
    }

    companion object {
        const val EVENT_SHOW = 1
        const val EVENT_HIDE = 2
    }
}
