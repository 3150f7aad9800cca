package com.lorvodex.entities.ad

import com.google.gson.annotations.SerializedName

/** The ad a note carries: its ids for tracking, the title, colour and link it shows, and its image's size. */
data class AdsInfo(
    var id: String = "",
    @SerializedName("ads_id") var adsId: String? = null,
    @SerializedName("ads_track_id") var adsTrackId: String = "",
    var title: String = "",
    @SerializedName("bg_color") var bgColor: String = "",
    var link: String = "",
    @SerializedName("image_info") var imageInfo: ResourceInfo = ResourceInfo(),
    @SerializedName("banner_ad") var bannerAd: BannerAd? = null
)
