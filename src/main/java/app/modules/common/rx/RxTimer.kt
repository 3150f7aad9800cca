package app.modules.common.rx

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

object RxTimer {

    /** Counts down from [count]: emits count, count - 1, ... 1, the first at once and then one each [unit], then completes. */
    fun countDown(count: Int, unit: TimeUnit): Observable<Int> =
        Observable.interval(0, 1, unit).take(count.toLong()).map { count - it.toInt() }
}
