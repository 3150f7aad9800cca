package app.common.widgets.floating.config

/** What a floating view inside a page shows: the layout it inflates as its content. */
data class FloatConfig(var layoutId: Int? = null)
