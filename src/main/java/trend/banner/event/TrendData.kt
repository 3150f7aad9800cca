/*
 * Pairs a TrendTopBean with the feed's QuabeToResponse so both travel together.
 */
package trend.banner.event

import com.lorvodex.matrix.v2.trend.entities.TrendTopBean

data class TrendData(val topBean:TrendTopBean , val feedResponse:QuabeToResponse)
