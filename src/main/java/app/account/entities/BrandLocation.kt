package app.account.entities

import java.io.Serializable

/** A brand account's address: its name, the street address and where it is. */
data class BrandLocation(
    var name: String = "",
    var address: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : Serializable
