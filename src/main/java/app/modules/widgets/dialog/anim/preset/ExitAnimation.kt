package app.modules.widgets.dialog.anim.preset

import android.view.View
import app.modules.widgets.dialog.anim.DialogAnimation

/** The content fades out while it shrinks to 90% of its size. */
class ExitAnimation : DialogAnimation() {
    override fun prepare(view: View) = apply(view, 0f)

    override fun animateTo(view: View) = view.animate().alpha(0f).scaleX(0.9f).scaleY(0.9f)

    override fun apply(view: View, fraction: Float) {
        view.alpha = 1f - fraction
        view.scaleX = 1f - 0.1f * fraction
        view.scaleY = 1f - 0.1f * fraction
    }
}
