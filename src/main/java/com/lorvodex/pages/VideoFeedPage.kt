/*
 * Pairs a VideoFeed, its source and an optional mineZoSrc with the video_feed route string.
 */
package com.lorvodex.pages

import com.lorvodex.entities.VideoFeed

data class VideoFeedPage(private val source: String, private val videoFeed: VideoFeed, private val mineZoSrc: String = "") : Page("xhsdiscover://video_feed")
