/*
 * Describes a video action and playback position, defaulting to VIDEOCLICK at zero.
 */
package trend.banner.event

data class VideoInfo(
        val event: TrendVideoAction = TrendVideoAction.VIDEOCLICK,
        val currentPos: Long = 0)
