/*
 * Holds a single recommendation reason as plain text in one value.
 */
package trend.banner.event

data class RecommendReason(val recommend: String)
