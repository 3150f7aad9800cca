package app.account.entities

/** What a brand account adds to its profile: banner, official link, phone and trade. */
data class BrandAccountInfo(
    var bannerImage: String = "",
    var officialLink: String = "",
    var phone: String = "",
    var tradeTypeFirstName: String = ""
)
