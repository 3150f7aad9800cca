package com.lorvodex.pages

import com.lorvodex.entities.ImageBean
import com.lorvodex.entities.NoteItemBean

/**
 * 图库搜索页面:
 *          image: 搜索用到的图片,
 *          noteItem: 搜索属于哪篇笔记里的图片
 */
data class ImageSearchPage(private val noteItem: NoteItemBean, private val image: ImageBean) : Page("xhsdiscover://image_search")
