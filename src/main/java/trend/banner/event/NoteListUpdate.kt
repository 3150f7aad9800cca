/*
 * Bundles a card's notes with the ratio type, the more-link and an optional user.
 */
package trend.banner.event

import com.lorvodex.matrix.v2.trend.entities.BaseUser

data class NoteListUpdate(val cardPosition: Int, val notes: ArrayList<Any>, val ratioType: Int,
                          val showMoreLink: String, val user: BaseUser? = null)
