package matrix.userfilter.model

/** The bar of tabs above a user's collections, one [TagItem] a tab. */
data class FilterTagBarBean(var filterTagList: ArrayList<TagItem> = ArrayList()) {

    /** A tab: which collection it shows ([tagId]), its label with the count, and whether it is chosen. */
    data class TagItem(
        var tagId: String = "",
        var tagString: String = "",
        var isSelected: Boolean = false
    )
}
