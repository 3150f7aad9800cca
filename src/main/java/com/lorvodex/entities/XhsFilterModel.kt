package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A photo filter as notes and the filter lists name it. */
data class XhsFilterModel(
    var id: String = "",
    @SerializedName("filter_id") var filterId: String? = null,
    @SerializedName("china_name") var chinaName: String = "",
    @SerializedName("filter_entrance_name") var filterEntranceName: String = "",
    @SerializedName("filter_desc") var filterDesc: String = "",
    @SerializedName("user_count_desc") var userCountDesc: String = "",
    @SerializedName("share_mask") var shareMask: String = "",
    var path: String? = null,
    @SerializedName("image_list") var imageList: List<String> = emptyList()
) : Serializable
