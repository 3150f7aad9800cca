package app.account.model

/** An interest tag offered at sign-up, [selected] once the user picks it. */
data class RecommendTagItem(
    var id: String = "",
    var image: String = "",
    var name: String = "",
    var selected: Boolean = false,
    var type: String = ""
)
