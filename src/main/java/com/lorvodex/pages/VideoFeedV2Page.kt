/*
 * Holds the arguments for the video_feed_v2 route as a data class, in which only id and sourceId
 * have no default.
 */
package com.lorvodex.pages

import com.lorvodex.entities.NoteItemBean

data class VideoFeedV2Page @JvmOverloads constructor(val id: String, val sourceId: String, val channelId: String = "",
                           val keyword: String = "",val clickedTime: Long = 0,
                           val adsTrackId: String = "", val noteItemBean: NoteItemBean? = null,
                           val videoWHRatio: Float = -1f,val currentVideoPosition : Long = -1,
                           val currentNotePos: Int = -1, val feedType: String = "", val collectionId: String = "",
                           val clickTimestamp: Long = -1, val sourceType: String = "") : Page("xhsdiscover://video_feed_v2")
