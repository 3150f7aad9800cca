/*
 * Unwraps the cached TrendData, relying on TrendResultFilter having removed absent values first.
 */
package app.trend.inject

import com.google.common.base.Optional
import io.reactivex.functions.Function
import trend.banner.event.TrendData

object TrendPageUnwrapper : Function<Optional<TrendData>, TrendData> {
    override fun apply(optional: Optional<TrendData>): TrendData {
        return optional.get()
    }
}
