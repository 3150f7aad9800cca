package com.lorvodex.pages

import com.lorvodex.entities.NoteItemBean

/**
 * 笔记详情页
 * deep link: xhsdiscover://note_detail
 */
data class NoteDetailPage(private val note: NoteItemBean = NoteItemBean(), private val extra_string_source: String, private val id: String = "") : Page("xhsdiscover://note_detail")
