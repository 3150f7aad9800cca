/*
 * Turns RecyclerView scroll events from RxBinding into LoadState values for paging. Each function
 * drops events while loadFinish returns false or the move is within the touch slop, then counts
 * items left past the visible area as itemCount minus a visible position, read from a
 * StaggeredGridLayoutManager or LinearLayoutManager, and maps that count to END, PAGING, UP or
 * OTHERS. loadMore narrows the paging stream to PAGING and END and reduces each to Unit.
 */
@file:JvmName("PagingUtils")

package app.image.fresco

import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlin.math.abs

/**
 * The slop is the platform's density-scaled minimum move in pixels; the pipelines below call this
 * on every scroll event, so it is looked up again each time.
 */
fun RecyclerView.getTouchSlop(): Int {
    val configuration = ViewConfiguration.get(context)
    return configuration.scaledTouchSlop
}

/**
 * 滑动到底部触发事件，只发出PAGING和END状态
 * @param remainCount 剩余条目不超过该值时触发分页
 * @param loadFinish 返回true时才会发出事件
 */
fun RecyclerView.loadMore(remainCount:Int=6,loadFinish:() -> Boolean): Observable<Unit> {
    // paging never emits UP, so after PageEventFilter only PAGING and END remain, and subscribers
    // cannot tell reaching the end apart from nearing it.
    return paging(remainCount,loadFinish).filter(PageEventFilter).map(EventToUnit)
}

/**
 * 横向滑动触发事件，dx小于0时视为向前滑动，到达前端时发出UP，到达末端时发出PAGING
 */
fun RecyclerView.pagingHorizontal(remainCount:Int, loadFinish:(isRight:Boolean)->Boolean): Observable<LoadState> {
    // Moves within the slop are dropped first; loadFinish then receives true for a leftward move
    // (negative dx), so the caller can gate each direction separately.
    return scrollEvents()
        .filter { abs(it.dx) > getTouchSlop() }
        .filter { loadFinish(it.dx<0) }
        .map {
            val isUp = it.dx < 0
            // For a staggered grid, a backward move reads the first span's first visible position,
            // and a forward move subtracts the last span's last visible position from itemCount.
            val lastItemPosition: Int = if (layoutManager is StaggeredGridLayoutManager) {
                val layoutManager = this.layoutManager as StaggeredGridLayoutManager
                val lastPositions = IntArray(layoutManager.spanCount)
                when{
                    isUp -> {
                        layoutManager.findFirstVisibleItemPositions(lastPositions)
                        lastPositions.first()
                    }
                    else -> {
                        layoutManager.findLastVisibleItemPositions(lastPositions)
                        layoutManager.itemCount - lastPositions.last()
                    }
                }
            } else {
                0
            }

            val lastItemPosition2: Int = if (layoutManager is LinearLayoutManager) {
                val position =
                    layoutManager as LinearLayoutManager
                when{
                    isUp -> {
                        position.findFirstVisibleItemPosition()
                    }
                    else -> {
                        position.itemCount - position.findLastVisibleItemPosition()
                    }
                }
            } else {
                lastItemPosition
            }

            // One remainCount threshold serves both ends: with 20 items and remainCount 6, a
            // forward move with index 16 last visible gives 4 and PAGING, and a backward move with
            // index 3 first visible gives UP.
            val state = when {
                lastItemPosition2 <= remainCount && !isUp -> {
                    LoadState.PAGING
                }
                lastItemPosition2 <= remainCount && isUp -> {
                    LoadState.UP
                }
                else -> LoadState.OTHERS
            }
            state
        }
}


/**
 * 滑动到底部触发事件
 * 还会带出是否到底了(END)
 * @param remainCount 剩余条目不超过该值时发出PAGING
 * @param loadFinish 返回true时才会发出事件
 */

fun RecyclerView.paging(remainCount:Int=6,loadFinish:() -> Boolean): Observable<LoadState> {
    return scrollEvents()
        .filter {
            loadFinish()
        }
        .filter {
            it.dy > getTouchSlop()
        }
        .map {
            val lastItemPosition: Int = if (layoutManager is StaggeredGridLayoutManager) {
                val layoutManager = this.layoutManager as StaggeredGridLayoutManager
                val lastPositions = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(lastPositions)
                layoutManager.itemCount - lastPositions.last()
            } else {
                0
            }

            // Any other layout manager leaves 0 here, which skips END and, for a remainCount of at
            // least -1, yields PAGING on every qualifying scroll.
            val lastItemPosition2: Int = if (layoutManager is LinearLayoutManager) {
                val position =
                    layoutManager as LinearLayoutManager
                    position.itemCount - position.findLastVisibleItemPosition()
            } else {
                lastItemPosition
            }

            val state = when {
                // This is checked before PAGING because its value also passes the remainCount
                // test. With 20 items and remainCount 6, END fires when index 19 is last visible,
                // and PAGING fires from index 13.
                lastItemPosition2 == 1 -> {
                    LoadState.END
                }
                lastItemPosition2 - 1 <= remainCount -> {
                    LoadState.PAGING
                }
                else -> LoadState.OTHERS
            }
            state
        }
}



/**
 * 滑动到底部触发事件
 * 还会带出是否到底了(END)，第一个完全可见的条目为0时发出UP
 * @param remainCount 剩余条目不超过该值时发出PAGING
 * @param loadFinish 返回true时才会发出事件
 */
fun RecyclerView.pagingWithUp(remainCount:Int,loadFinish:() -> Boolean): Observable<LoadState> {
    return scrollEvents()
        .filter {
            loadFinish()
        }
        .filter {
            abs(it.dy) > getTouchSlop()
        }
        .map {
            var lastItemPosition = 0
            // -1 means no first position is known, so UP needs a layout manager to report index 0
            // as first completely visible.
            var firstItemPosition = -1
            if (layoutManager is StaggeredGridLayoutManager) {
                val layoutManager = this.layoutManager as StaggeredGridLayoutManager
                val lastPositions = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(lastPositions)
                lastItemPosition = layoutManager.itemCount - lastPositions.last()
                // Passing null lets the layout manager allocate the per-span array; the smallest
                // entry is taken, and the -1 default stays only if that array is empty.
                firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPositions(null).min()
                    ?: firstItemPosition
            }

            if (layoutManager is LinearLayoutManager) {
                val position =
                    layoutManager as LinearLayoutManager
                lastItemPosition = position.itemCount - position.findLastVisibleItemPosition()

                firstItemPosition = position.findFirstCompletelyVisibleItemPosition()
            }

            // UP is tested last, so it fires only when more than remainCount items remain: with 30
            // items, remainCount 5, index 8 last visible and index 0 fully visible, 22 remain and
            // UP is emitted.
            val state = when {
                lastItemPosition == 1 -> {
                    LoadState.END
                }
                lastItemPosition <= remainCount -> {
                    LoadState.PAGING
                }
                firstItemPosition == 0 -> {
                    LoadState.UP
                }
                else -> LoadState.OTHERS
            }
            state
        }
}


object PageEventFilter : Predicate<LoadState> {
    override fun test(e: LoadState): Boolean {
        return e == LoadState.PAGING || e == LoadState.END
    }
}

object EventToUnit : Function<LoadState, Unit> {
    // 只转换为Unit
    override fun apply(e: LoadState) {
    }
}
