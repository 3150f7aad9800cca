package app.account.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a brand account adds to its profile: banner, official link, phone and trade. */
data class BrandAccountInfo(
    @SerializedName("banner_image") var bannerImage: String = "",
    @SerializedName("official_link") var officialLink: String = "",
    var phone: String = "",
    @SerializedName("trade_type_first_name") var tradeTypeFirstName: String = "",
    var conversions: ArrayList<Conversion>? = null,
    var topics: ArrayList<Topic>? = null,
    var location: BrandLocation? = null
) : Serializable
