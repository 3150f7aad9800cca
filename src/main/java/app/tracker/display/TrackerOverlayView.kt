package app.tracker.display

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.trackview.R
import com.lorvodex.trackview.view.TrackerData
import com.lorvodex.trackview.view.TrackerDisplayAdapter
import com.lorvodex.trackview.view.TrackerDisplayItemView

/**
 * The tracking overlay's list window: one tab per source type (1 client, 2 RN, 3 H5), the entries of
 * the selected type newest first, a tap opening an entry's detail and the fold button collapsing the
 * list into the floating counter. Entries of every type are kept while the window is hidden.
 */
class TrackerOverlayView(
        private val mContext: Context, private val mListener: TrackerListener,
        attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(mContext, attrs, defStyle), TrackerDisplayAdapter.ItemEventListener {

    /** The source type whose entries the list shows. */
    var mTrackerType: Int = 1

    /** Whether the window is laid over the screen. */
    var trackerStatus: Boolean = false

    private val mWindowManager by lazy { mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    private val params = WindowManager.LayoutParams()
    private val tracksByType = HashMap<Int, MutableList<TrackerData>>()
    private val adapter = TrackerDisplayAdapter(mContext, this)
    private val tabs: Map<Int, TrackerDisplayItemView>

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        LayoutInflater.from(mContext).inflate(R.layout.tracker_view_overlay_layout, this, true)
        val list = findViewById<RecyclerView>(R.id.mTrackerListView)
        list.layoutManager = LinearLayoutManager(mContext)
        list.adapter = adapter
        tabs = mapOf(1 to findViewById(R.id.mTrackerTabMobile), 2 to findViewById(R.id.mTrackerTabRn),
                3 to findViewById(R.id.mTrackerTabH5))
        for ((type, tab) in tabs) {
            tab.setOnClickListener { showTrackerWindow(type) }
        }
        findViewById<View>(R.id.mTrackerFoldView).setOnClickListener { mListener.setDisplayActive(true) }
    }

    /** Keeps the entry under its type and shows it at the top when that type is selected. */
    fun addTrackerData(trackerData: TrackerData) {
        tracksByType.getOrPut(trackerData.type) { ArrayList() }.add(0, trackerData)
        if (trackerData.type == mTrackerType) {
            adapter.prependTrack(trackerData)
        }
    }

    /** Selects the type's tab and list, and lays the window over the top half of the screen. */
    fun showTrackerWindow(type: Int) {
        mTrackerType = type
        for ((tabType, tab) in tabs) {
            tab.updateSelectedState(tabType == type)
        }
        adapter.setTracks(tracksByType[type] ?: emptyList())
        if (trackerStatus) return
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
        }
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.TOP
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = (mWindowManager.defaultDisplay?.height ?: 0) / 2
        mWindowManager.addView(this, params)
        trackerStatus = true
    }

    fun hideTrackerWindow() {
        if (trackerStatus) {
            mWindowManager.removeView(this)
            trackerStatus = false
        }
    }

    /** Lays the shown window out again, after another overlay window was added. */
    fun updateWindowLayout() {
        if (trackerStatus) {
            mWindowManager.updateViewLayout(this, params)
        }
    }

    override fun onItemClick(view: View, position: Int, data: String, errorDetail: String) {
        mListener.showDetail(data, errorDetail)
    }

    /** A long press copies the entry's title and error to the clipboard. */
    override fun onItemLongClick(view: View, position: Int, title: String, errorDetail: String) {
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("tracker", title + "\n" + errorDetail))
        Toast.makeText(mContext, R.string.tracker_view_copied, Toast.LENGTH_SHORT).show()
    }
}
