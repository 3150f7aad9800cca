/*
 * Data class built on Pages.PAGE_RTT, with one link field that defaults to empty.
 */
package com.lorvodex.pages

data class RTTPage(val link: String = "") : Page(Pages.PAGE_RTT)
