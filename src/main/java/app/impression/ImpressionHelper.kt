package app.impression

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the items of a list that a person has seen: an item is seen once its view has stayed visible (by the
 * visibility check, by default half of its height on screen) for at least the minimum time. The impression callback
 * gets the item's adapter position and view. With distinct on (the default) each key, by default the position, is
 * reported once while the helper is bound; with it off, an item is reported again each time it comes back into view.
 * Lists are checked when they scroll or lay out, and again after the minimum time.
 */
class ImpressionHelper<T>(private val recyclerView: RecyclerView) {
    private var minVisibleMillis = 0L
    private var distinct = true
    private var visibilityCheck: (Int, View) -> Boolean = { _, view -> ImpressionUtils.isVisible(view, 0.5f, false) }
    private var keyOf: ((Int, View) -> T?)? = null
    private var callback: (Int, View) -> Unit = { _, _ -> }

    private val firstSeen = HashMap<Any?, Long>()
    private val reported = HashSet<Any?>()
    private var bound = false

    private val check = Runnable { checkItems() }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            checkItems()
        }
    }

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> checkItems() }

    /** Looks at the views the list shows now and reports those that have been visible long enough. */
    fun checkItems() {
        if (!bound) return
        val now = SystemClock.uptimeMillis()
        val visibleKeys = HashSet<Any?>()
        var waiting = false
        for (i in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION || !visibilityCheck(position, view)) continue
            val key: Any? = keyOf?.invoke(position, view) ?: position
            visibleKeys.add(key)
            if (key in reported) continue
            val since = firstSeen.getOrPut(key) { now }
            if (now - since >= minVisibleMillis) {
                reported.add(key)
                firstSeen.remove(key)
                callback(position, view)
            } else {
                waiting = true
            }
        }
        firstSeen.keys.retainAll(visibleKeys)
        if (!distinct) reported.retainAll(visibleKeys)
        recyclerView.removeCallbacks(check)
        if (waiting) recyclerView.postDelayed(check, minVisibleMillis)
    }

    fun bind() {
        if (bound) return
        bound = true
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnLayoutChangeListener(layoutListener)
        recyclerView.post(check)
    }

    /** Stops reporting and forgets what was reported, so binding again reports the visible items anew. */
    fun unbind() {
        if (!bound) return
        bound = false
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnLayoutChangeListener(layoutListener)
        recyclerView.removeCallbacks(check)
        firstSeen.clear()
        reported.clear()
    }

    fun checkImpression() = checkItems()
    fun start() = bind()
    fun startTrack() = bind()
    fun setup() = bind()
    fun stop() = unbind()
    fun stopTrack() = unbind()

    fun setDelay(millis: Long): ImpressionHelper<T> = apply { minVisibleMillis = millis }
    fun withDelay(millis: Long) = setDelay(millis)
    fun setMinExposureTime(millis: Long) = setDelay(millis)
    fun setMinVisibleTime(millis: Long) = setDelay(millis)
    fun setMinTime(millis: Long) = setDelay(millis)
    fun setThreshold(millis: Long) = setDelay(millis)
    fun setInterval(millis: Long) = setDelay(millis)
    fun setIntervalMs(millis: Long) = setDelay(millis)
    fun setDebounceMillis(millis: Long) = setDelay(millis)
    fun withExposureInterval(millis: Long) = setDelay(millis)
    fun withTimeInterval(millis: Long) = setDelay(millis)
    fun setDelayMillis(millis: Long) = setDelay(millis)

    fun setDistinct(distinct: Boolean): ImpressionHelper<T> = apply { this.distinct = distinct }
    fun withDistinct(distinct: Boolean) = setDistinct(distinct)
    /** Reports each key once, the key of an item given by [key] (its position where that gives null). */
    fun setDistinct(key: (Int, View) -> T?): ImpressionHelper<T> = apply { keyOf = key }
    fun withDistinct(key: (Int, View) -> T) = setIdProvider(key)

    fun setVisibilityCheck(check: (Int, View) -> Boolean): ImpressionHelper<T> = apply { visibilityCheck = check }
    fun setVisibilityChecker(check: (Int, View) -> Boolean) = setVisibilityCheck(check)
    fun setVisibleChecker(check: (Int, View) -> Boolean) = setVisibilityCheck(check)
    fun setVisibilityFilter(check: (Int, View) -> Boolean) = setVisibilityCheck(check)
    fun setVisibilityFunction(check: (Int, View) -> Boolean) = setVisibilityCheck(check)
    fun setExposureChecker(check: (Int, View) -> Boolean) = setVisibilityCheck(check)
    fun setFilter(check: (Int, View) -> Boolean) = setVisibilityCheck(check)
    fun withVisibleCheck(check: (Int, View) -> Boolean) = setVisibilityCheck(check)
    fun withVisibleChecker(check: (Int, View) -> Boolean) = setVisibilityCheck(check)
    fun withVisibilityChecker(check: (Int, View) -> Boolean) = setVisibilityCheck(check)
    fun withVisibilityCheck(check: (Int, View) -> Boolean) = setVisibilityCheck(check)

    fun setIdProvider(key: (Int, View) -> T): ImpressionHelper<T> = apply { keyOf = key }
    fun setKeyGetter(key: (Int, View) -> T) = setIdProvider(key)
    fun setKeyProvider(key: (Int, View) -> T) = setIdProvider(key)
    fun setItemIdProvider(key: (Int, View) -> T) = setIdProvider(key)
    fun setDataObj(key: (Int, View) -> T) = setIdProvider(key)
    fun setItemIdResolver(key: (Int, View) -> T) = setIdProvider(key)
    fun setItemIdGetter(key: (Int, View) -> T) = setIdProvider(key)
    fun setIdFunction(key: (Int, View) -> T) = setIdProvider(key)
    fun withKey(key: (Int, View) -> T) = setIdProvider(key)
    fun withKeyGetter(key: (Int, View) -> T) = setIdProvider(key)
    fun setNoteIdProvider(key: (Int, View) -> T) = setIdProvider(key)
    fun withExposureId(key: (Int, View) -> T) = setIdProvider(key)
    fun withIdProvider(key: (Int, View) -> T) = setIdProvider(key)

    fun setImpressionCallback(callback: (Int, View) -> Unit): ImpressionHelper<T> = apply { this.callback = callback }
    fun setExposureCallback(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
    fun setImpressionCall(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
    fun setImpressionListener(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
    fun setOnImpression(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
    fun setOnExposure(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
    fun setExposureListener(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
    fun setListener(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
    fun onImpression(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
    fun onExposure(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
    fun setExposureReporter(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
    fun withImpressionCallback(callback: (Int, View) -> Unit) = setImpressionCallback(callback)
}
