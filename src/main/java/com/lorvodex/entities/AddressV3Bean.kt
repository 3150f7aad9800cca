package com.lorvodex.entities

import com.google.gson.annotations.SerializedName

/**
 * A place as the v3 location service returns it (a POI with its city). AddressBean copies it field
 * by field.
 */
data class AddressV3Bean(
    @SerializedName("poi_id") var id: String? = null,
    @SerializedName("poi_type") var type: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("subname") var subtitle: String? = null,
    @SerializedName("city_name") var cityName: String? = null,
    @SerializedName("city_name_spell") var cityNameSpell: String? = null
)
