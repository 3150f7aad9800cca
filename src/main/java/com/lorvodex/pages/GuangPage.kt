/*
 * Declares a page with two required strings, id and sourceId, and a fixed URI.
 */
package com.lorvodex.pages

data class GuangPage(val id: String, val sourceId: String) : Page("xhsdiscover://guang")
