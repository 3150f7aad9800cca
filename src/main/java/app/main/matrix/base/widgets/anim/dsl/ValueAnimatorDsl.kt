package app.main.matrix.base.widgets.anim.dsl

import android.animation.ValueAnimator

/**
 * Builds a [ValueAnimator] from the block's values, duration and update callback, starts it and returns it.
 */
fun animateValue(block: ValueAnimatorBuilder.() -> Unit): ValueAnimator =
    ValueAnimatorBuilder().apply(block).animator.also { it.start() }

class ValueAnimatorBuilder {
    val animator = ValueAnimator()

    fun floatValues(values: FloatArray) {
        animator.setFloatValues(*values)
    }

    fun duration(millis: Long) {
        animator.duration = millis
    }

    /** Called on each frame with the animator's current value. */
    fun onUpdate(listener: (Any) -> Unit) {
        animator.addUpdateListener { listener(it.animatedValue) }
    }
}
