/*
 * Declares a page whose room_id and source are required; flvUrl and emceeUserId default to empty
 * strings.
 */
package com.lorvodex.pages

data class LiveAudiencePage(val room_id: String, val source: String, val flvUrl: String = "", val emceeUserId: String = "") : Page("xhsdiscover://live_audience")
