package app.modules.widgets.dialog.anim

import android.view.View

/** How a dialog's content comes in or goes out, over [duration] milliseconds (200 unless set). */
abstract class DialogAnimation {
    var durationMs = 200L
        private set

    fun duration(ms: Long): DialogAnimation {
        durationMs = ms
        return this
    }

    /** Runs the animation on [view], then [end] (at once when the duration is 0). */
    fun start(view: View, end: () -> Unit = {}) {
        if (durationMs <= 0L) {
            apply(view, 1f)
            end()
            return
        }
        view.animate().cancel()
        prepare(view)
        animateTo(view).setDuration(durationMs).withEndAction(end).start()
    }

    /** Puts [view] where the animation starts. */
    protected abstract fun prepare(view: View)

    /** The view's animator, set to where the animation ends. */
    protected abstract fun animateTo(view: View): android.view.ViewPropertyAnimator

    /** Puts [view] at [fraction] (0 to 1) of the way through the animation. */
    protected abstract fun apply(view: View, fraction: Float)
}
