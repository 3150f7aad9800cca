/*
 * Binds the board deeplink route to a page holding one wish board detail.
 */
package com.lorvodex.pages

import com.lorvodex.entities.WishBoardDetail

data class BoardPage(private val board_data: WishBoardDetail) : Page("xhsdiscover://board")
