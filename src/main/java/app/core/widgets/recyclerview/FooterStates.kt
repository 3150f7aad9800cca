package app.core.widgets.recyclerview

/** What the end of a paged list shows: more rows on their way, or that there are no more. */
enum class FooterState { LOADING, NO_MORE }

object FooterStates {
    fun loading() = FooterState.LOADING

    fun noMore() = FooterState.NO_MORE

    fun end() = noMore()
}
