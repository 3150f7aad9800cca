/*
 * Pairs the top section with the first feed response into one TrendData once both have emitted.
 */
package app.trend.inject

import com.lorvodex.matrix.v2.trend.entities.TrendTopBean
import io.reactivex.functions.BiFunction
import trend.banner.event.TrendData
import trend.banner.event.QuabeToResponse

object TrendPageZipper : BiFunction<TrendTopBean, QuabeToResponse, TrendData> {
    override fun apply(topBean: TrendTopBean, feedResponse: QuabeToResponse): TrendData {
        return TrendData(topBean, feedResponse)
    }
}
