package app.modules.widgets.dialog.anim.preset

import android.view.View
import app.modules.widgets.dialog.anim.DialogAnimation

/** The content fades in while it grows from 90% to its full size. */
class EnterAnimation : DialogAnimation() {
    override fun prepare(view: View) = apply(view, 0f)

    override fun animateTo(view: View) = view.animate().alpha(1f).scaleX(1f).scaleY(1f)

    override fun apply(view: View, fraction: Float) {
        view.alpha = fraction
        view.scaleX = 0.9f + 0.1f * fraction
        view.scaleY = 0.9f + 0.1f * fraction
    }
}
