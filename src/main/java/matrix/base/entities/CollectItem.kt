package matrix.base.entities

import com.google.gson.annotations.SerializedName

/**
 * A collected tag (a place, product, movie, brand or book) in the profile's collect tab; its tag
 * type is the tab it belongs to.
 */
class CollectItem {
    var id: String = ""
    var name: String = ""
    @SerializedName("tag_type")
    var tagType: Int = 0
}
