package lib.core.model.events

/**
 * Posted on the event bus to scroll a home page back to its top; targetPage names the page (the
 * trend page answers 2).
 */
class ScrollToTopEvent(val targetPage: Int)
