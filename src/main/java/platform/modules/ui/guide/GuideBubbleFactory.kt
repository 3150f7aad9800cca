package platform.modules.ui.guide

import android.view.View
import platform.modules.ui.guide.bubble.GuideBubble
import platform.modules.ui.guide.bubble.OnGuideEventListener

/**
 * Makes the tip bubble of a button: its text, whether it shows above the button, the key under which its shows
 * are counted and how many shows it gets.
 */
object GuideBubbleFactory {
    @JvmStatic
    fun create(
        anchor: View,
        anchorArea: View,
        above: Boolean,
        prefKey: String,
        dismissOnTouch: Boolean,
        arrowRatio: Float,
        arrowSizeDp: Int,
        maxShowTimes: Int,
        textRes: Int,
        listener: OnGuideEventListener?,
        onShown: (() -> Unit)?,
        offsetY: Int,
        fullWidth: Boolean,
        autoMark: Boolean
    ): GuideBubble<View> = GuideBubble(anchor, anchor.context.getString(textRes), above, prefKey, maxShowTimes,
        GuideBubbleSettings.getPreferences(), listener, onShown)
}
