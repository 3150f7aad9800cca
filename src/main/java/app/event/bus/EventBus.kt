package app.event.bus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The app-wide event bus: an event posted here reaches every subscriber that observes its class (or a supertype of
 * it) at the time of posting. Subscribers that come later do not see earlier events.
 */
object EventBus {
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    fun post(event: Any) {
        bus.onNext(event)
    }

    @JvmStatic
    fun postEvent(event: Any) = post(event)

    @JvmStatic
    fun publish(event: Any) = post(event)

    @JvmStatic
    fun <T> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    @JvmStatic
    fun <T> observe(eventType: Class<T>): Observable<T> = toObservable(eventType)
}
