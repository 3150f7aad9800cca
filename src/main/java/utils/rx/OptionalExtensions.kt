package utils.rx

import com.google.common.base.Optional
import io.reactivex.Observable

/** The values present in a stream of optional values; absent ones are dropped. */
fun <T : Any> Observable<Optional<T>>.filterPresent(): Observable<T> = filter { it.isPresent }.map { it.get() }
