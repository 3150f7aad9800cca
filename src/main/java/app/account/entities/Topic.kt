package app.account.entities

import java.io.Serializable

/** A topic a brand account shows on its profile. */
data class Topic(var id: String = "", var name: String = "", var image: String = "", var link: String = "",
                 @com.google.gson.annotations.SerializedName("sub_title") var subTitle: String = "") : Serializable
