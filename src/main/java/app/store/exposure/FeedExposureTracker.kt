/*
 * Reports impressions of store feed cards in a RecyclerView, tagged with the category id, tab name
 * and tab position given to the constructor. startTracking gives an ImpressionHelper a 200 ms
 * delay, a position lookup, a visibility test and a callback into trackItem. trackItem sends one
 * StripIntellectTracker event for each supported card type. Each lookup calls getAdapter again, so
 * items are read from the adapter it returns at that moment.
 */
package app.store.exposure

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.matrix.v2.store.entities.feeds.ItemData
import com.lorvodex.matrix.v2.store.entities.feeds.LiveCard
import com.lorvodex.matrix.v2.store.entities.feeds.NoteData
import com.lorvodex.matrix.v2.store.entities.feeds.NormalCardData
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.impression.ImpressionHelper
import app.modules.matrix.common.track.StripIntellectTracker

/**
 * 商城feed流 曝光打点
 */
class FeedExposureTracker(
    private val categoryId: String,
    private val tabName: String,
    private val tabPosition: Int,
    private val recyclerView: RecyclerView,
    private val getAdapter: () -> MultiTypeAdapter
) {
    /**
     * Null until startTracking runs, so an earlier stopTracking does nothing.
     */
    private var tracker: ImpressionHelper<Any>? = null
    private val delayMillis = 200L // 200毫秒
    private val visibleRatio = 0.5 // 50%可见

    /**
     * Out-of-range positions reach the helper as the placeholder string "invalid_item", never as
     * null.
     */
    fun startTracking() {
        // 创建ImpressionHelper
        tracker = ImpressionHelper<Any>(recyclerView)
            .apply {
                // 设置延迟
                setDelay(delayMillis)

                // 设置数据对象
                setDataObj { position, _ ->
                    // 获取指定位置的数据对象
                    getItem(position) ?: "invalid_item"
                }


                // 设置可见性检查
                setVisibleChecker { _, view ->
                    // 判断视图可见性
                    isVisible(view)

                }

                // 设置追踪监听
                setImpressionCallback { position, _ ->
                    trackItem(position)


                }
            }

        // 启动追踪
        tracker?.startTrack()
    }

    private fun getItem(position: Int): Any? {
        return if (position in getAdapter().items.indices) {
            getAdapter().items[position]
        } else {
            null
        }
    }

    /**
     * Only ConstraintLayout, LinearLayout and CardView roots can pass, and they need more than
     * half their hit-rect height on screen. For a 200 px view, 101 px passes and 100 px fails. A
     * zero-height view is never visible.
     */
    private fun isVisible(view: View): Boolean {
        val rect = Rect()
        val isVisible = if (view is ConstraintLayout || view is LinearLayout || view is CardView) {
            val visibleHeight = if (view.getLocalVisibleRect(rect)) {
                rect.height()
            } else {
                0
            }
            rect.setEmpty()
            view.getHitRect(rect)
            val totalHeight = rect.height()
            if (totalHeight == 0) {
                false
            } else {
                (visibleHeight.toFloat() / totalHeight) > visibleRatio
            }

        } else {
            false
        }
        return isVisible

    }

    fun stopTracking() {
        // 手动停止追踪
        tracker?.stopTrack()
    }

    /**
     * Reads the adapter again at callback time and ignores out-of-range positions. NoteData,
     * ItemData, NormalCardData and LiveCard each go to their own event along with the feed
     * position, and any other item type sends nothing.
     */
    private fun trackItem(position: Int) {
        if (position < 0 || position >= getAdapter().items.size) return
        val item = getAdapter().items[position]
        when (item) {
            is NoteData -> {
                StripIntellectTracker.trackNoteImpression(getAdapter().items[position] as NoteData, position)
            }

            is ItemData -> {
                // Goods events also carry the recommend reason's type, converted to a string, and
                // its name.
                val data = getAdapter().items[position] as ItemData
                //商城打点
                StripIntellectTracker.trackGoodsImpression(
                    data.id, data.trackData.trackId, position,
                    categoryId, tabName, tabPosition, data.recommendReason.type.toString(),
                    data.recommendReason.name
                )
            }

            is NormalCardData -> {
                val data = getAdapter().items[position] as NormalCardData
                //商城打点
                StripIntellectTracker.trackCardImpression(
                    data.id,
                    data.trackData.trackId, position, categoryId, tabName, tabPosition
                )
            }

            is LiveCard -> {
                val data = getAdapter().items[position] as LiveCard
                // Live cards send tab context, position and room id, with an empty string as the
                // fifth argument.
                StripIntellectTracker.trackLiveCardImpression(categoryId, tabPosition, tabName, position, "", data.roomId)
            }
        }
    }

}
