package com.lorvodex.login.entities

import app.account.model.RecommendTagItem
import com.google.gson.annotations.SerializedName

/** The interest tags offered at sign-up, and how many of them the user must pick at least. */
data class RecommendTags(
    val tags: List<RecommendTagItem> = emptyList(),
    @SerializedName("select_min") val selectMin: Int = 0
)
