/*
 * Holds two private counts for the weibo_friends route.
 */
package com.lorvodex.pages

data class WeiboFriendPage(private val weibo_count : Int, private val weibo_au_atten_count : Int) : Page("xhsdiscover://weibo_friends")
