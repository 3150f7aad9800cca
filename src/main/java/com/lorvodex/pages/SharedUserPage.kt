/*
 * Data class built on Pages.PAGE_SHARE_USER, holding a private Parcelable payload.
 */
package com.lorvodex.pages

import android.os.Parcelable

data class SharedUserPage(private val data: Parcelable) : Page(Pages.PAGE_SHARE_USER)
