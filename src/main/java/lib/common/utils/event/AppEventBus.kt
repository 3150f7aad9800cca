package lib.common.utils.event

import app.event.bus.EventBus

/** Posts to the app-wide event bus, so observers of EventBus get these events too. */
object AppEventBus {
    @JvmStatic
    fun post(event: Any) = EventBus.post(event)
}
