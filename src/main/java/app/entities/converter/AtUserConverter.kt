package app.entities.converter

import com.lorvodex.entities.AtUserInfo

/** Turns a note's @-mentions into the mentions its rich text links: those that name a user. */
object AtUserConverter {
    @JvmStatic
    fun convert(ats: List<AtUserInfo>): List<AtUserInfo> = ats.filter { it.userid.isNotEmpty() && it.nickname.isNotEmpty() }
}
