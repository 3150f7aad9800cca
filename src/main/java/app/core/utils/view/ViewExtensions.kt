package app.core.utils.view

import android.view.View
import app.utils.rx.ViewClicks
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Takes the view out of the layout. */
fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

/** Clicks of the view, at most one in each throttleMillis. */
fun View.clicks(throttleMillis: Long = ViewClicks.DEFAULT_THROTTLE_MILLIS): Observable<Unit> =
    ViewClicks.throttledClicks(this, throttleMillis)

/** Hands each (throttled) click of the view to consumer. */
fun View.clicks(consumer: Consumer<Any>): Disposable = clicks().subscribe { consumer.accept(it) }

/** Runs action on each click of the view, at most once in each ViewClicks.DEFAULT_THROTTLE_MILLIS. */
fun View.clickWithThrottle(action: () -> Unit) {
    clicks().subscribe { action() }
}

/** Runs action on each click of the view. */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Hands each click of the view to consumer. */
fun View.click(consumer: Consumer<Any>) {
    setOnClickListener { consumer.accept(it) }
}
