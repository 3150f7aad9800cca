package matrix.entities

/** One price of a goods item ("sale_price", ...), shown in [index] order. */
data class PriceItem(var type: String = "", var price: Float = 0f, var index: Int = 0)
