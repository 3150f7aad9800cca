/*
 * Price entry whose type, price and index fields match JSON keys by their property names.
 */
package app.feed.banner

data class ItemPrices(
        var type: String = "",
        var price: String = "",
        var index: Int = 0
)
