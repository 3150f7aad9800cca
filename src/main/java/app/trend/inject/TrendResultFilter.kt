/*
 * Passes only present Optionals, so a missing cached page yields no emission.
 */
package app.trend.inject

import com.google.common.base.Optional
import io.reactivex.functions.Predicate
import trend.banner.event.TrendData

object TrendResultFilter : Predicate<Optional<TrendData>> {
    override fun test(t: Optional<TrendData>): Boolean {
        return t.isPresent
    }
}
