package app.trend.event

import trend.banner.event.TrendVideoAction

/** What happened to a trend card's video ([action]) and where it was playing, in ms. */
data class VideoInfo(val action: TrendVideoAction, val position: Long = 0L)
