package com.lorvodex.login.rx

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** Counts down: the units left, from [count] to 1, one each [unit], then completes. */
object RxCountDown {
    fun countDown(count: Int, unit: TimeUnit): Observable<Int> =
        Observable.interval(0, 1, unit).take(count.toLong()).map { count - it.toInt() }
}
