package com.lorvodex.matrix.v2.trend.entities

import com.google.gson.annotations.SerializedName
import com.lorvodex.matrix.minezo.entities.NoteFeed

/** A trend card that shows a user with some of their notes, and why the user is recommended. */
open class UserCard(
    val title: String = "",
    var user: BaseUser = BaseUser(),
    val notes: ArrayList<NoteFeed> = ArrayList(),
    @SerializedName("show_recommend") val showRecommend: Boolean = false,
    val recommend: String = ""
) : QuabeToCardData(), Cloneable {

    public override fun clone(): UserCard = super.clone() as UserCard
}
