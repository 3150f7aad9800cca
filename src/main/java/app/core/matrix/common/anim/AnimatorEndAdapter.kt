package app.core.matrix.common.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** An animator listener for those that only act when the animation ends. */
abstract class AnimatorEndAdapter : AnimatorListenerAdapter() {
    abstract override fun onAnimationEnd(animator: Animator)
}
