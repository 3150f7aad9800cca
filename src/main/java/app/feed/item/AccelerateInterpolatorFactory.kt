/*
 * Supplies a new AccelerateInterpolator on every call, as a no-argument function object.
 */
package app.feed.item

import android.view.animation.AccelerateInterpolator

/**
 * 提供 [AccelerateInterpolator] 实例的工厂。
 */
object AccelerateInterpolatorFactory : () -> AccelerateInterpolator {
    override fun invoke(): AccelerateInterpolator {
        return AccelerateInterpolator()
    }
}
