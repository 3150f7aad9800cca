package lib.app.events.refresh

/** Asks the home page with index [targetPage] to go back to its top and reload (posted on the EventBus). */
data class PageRefreshEvent(val targetPage: Int)
