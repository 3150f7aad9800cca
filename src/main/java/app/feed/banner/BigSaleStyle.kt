package app.feed.banner

data class BigSaleStyle(
    var color: String = "",
    var left: Int = 0,
    var right: Int = 0,
    var bottom: Int = 0,
    var top: Int = 0
)
