package com.lorvodex.pages

/**
 * Every field has a default, so QuabeToPage() is valid, with source "trend_feed".
 */
data class QuabeToPage(val title: String = "", val pin_note_id: String = "",
                         val pin_note_ids: String = "", val source: String = "trend_feed",
                         val tag_id:String="") : Page(Pages.PAGE_TREND_FEED_NOTE)
