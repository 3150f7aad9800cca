package app.modules.utils.ext

import com.google.common.base.Optional
import io.reactivex.Observable

/**
 * The values present in a stream of optional values, each value passed once until another one
 * comes between (a row that keeps reporting while it scrolls is counted once).
 */
fun <T : Any> Observable<Optional<T>>.throttle(): Observable<T> =
    filter { it.isPresent }.map { it.get() }.distinctUntilChanged()
