/*
 * Turns RecyclerView rows that the ImpressionHelper reports as exposed into NoteTracker calls,
 * chosen by the type of the adapter item. startTracking configures the helper: it passes the
 * exposure delay, keys rows by the adapter item at their position, and counts a row as visible
 * only when it is a LinearLayout, GridLayout or FrameLayout more than half shown vertically. It
 * then binds the helper, and impressions reach trackItem. stopTracking unbinds it. Items are read
 * through getAdapter on each lookup, so the adapter's current list is always used.
 */
package app.tracking.events

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.lorvodex.matrix.v2.trend.entities.LiveTagCard
import com.lorvodex.matrix.v2.trend.entities.TagCard
import com.lorvodex.matrix.v2.trend.entities.TrendBanners
import com.lorvodex.matrix.v2.trend.entities.UserCard
import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard
import com.lorvodex.redview.multiadapter.MultiTypeAdapter

import app.impression.ImpressionHelper

import app.tracking.events.NoteTracker.INSTANCE as NoteTracker

/**
 * 趋势曝光追踪器
 *
 * 负责处理趋势列表中的曝光追踪相关功能
 */
class TrendExposureTracker(
    private val recyclerView: RecyclerView?,
    private val getAdapter: () -> MultiTypeAdapter
) {

    val exposureDelay = 200L
    /**
     * The visible share must be strictly greater than this, so exactly half a row (50 of 100 px)
     * does not count.
     */
    val visibleRatio = 0.5

    // 曝光追踪工具
    private var tracker: ImpressionHelper<Any>? = null

    /**
     * 开始追踪曝光
     */
    fun startTracking() {
        // The recyclerView is force-unwrapped here, so startTracking throws if the tracker was
        // built with null.
        tracker = ImpressionHelper<Any>(recyclerView!!).apply {
            this.withDelay(exposureDelay)

            // Every out-of-range position gets the same "invalid_item" key.
            this.withKey { pos: Int, _: View ->
                getItem(pos) ?: "invalid_item" //获取到的Item
            }

            this.withVisibilityCheck { _: Int, v: View ->
                isViewVisible(v)
            }

            this.onImpression { pos: Int, _: View ->
                trackItem(pos)
            }
        }
        tracker?.bind()
    }

    /**
     * 获取adapter中的对象Item
     */
    private fun getItem(pos: Int): Any? {
       // Returns null for negative or past-the-end positions instead of throwing.
       return  if (pos >= 0 && pos < getAdapter().items.size) getAdapter().items[pos] else null
    }

    /**
     * 判断view是否可见(可见高度比例大于visibleRatio)
     */
    private fun isViewVisible(v: View): Boolean {
        val rect = Rect()
        // Any other root view type returns false at once, so such rows never produce an
        // impression.
        val visibleHight = if (v is LinearLayout || v is GridLayout || v is FrameLayout) {
            val isVisible = v.getLocalVisibleRect(rect)
            if (isVisible) rect.height() else 0
        } else {
            return false
        }
        // The same Rect is reused for the hit rect, which gives the full height in the parent's
        // coordinates. Example: 60 px visible of 100 gives 0.6 > 0.5, so the row is visible.
        rect.setEmpty()
        v.getHitRect(rect)
        val totalHight = rect.height()
        // A zero total height is treated as not visible, which avoids dividing by zero.
        return if (totalHight == 0) false else visibleHight / totalHight.toFloat() > visibleRatio
    }

    /**
     * 停止追踪
     */
    fun stopTracking() {
        // Does nothing if startTracking was never called.
        tracker?.unbind()
    }

    /**
     * 追踪曝光的view
     */
    private fun trackItem(pos: Int) {
        // The position is checked again because the list may have changed since the impression was
        // keyed.
        if (pos < 0 || pos >= getAdapter().items.size) {
            return
        }

        val item = getAdapter().items[pos]

        when {
            item is TrendBanners -> {
                val banners = getAdapter().items[pos] as TrendBanners
                // Only the first banner's link is reported, at index 0, so the list must hold at
                // least one banner.
                NoteTracker.trackLinkView(0, banners.banners[0].link)
            }

            item is HotWordCard -> {
                val hotWordCard = getAdapter().items[pos] as HotWordCard
                // All hot word names are sent, with the position and the id of the first hot word;
                // first() needs a non-empty list.
                val searchWordList = ArrayList(hotWordCard.hotWords.map { it.name })
                NoteTracker.trackSearchWordList(pos, searchWordList, hotWordCard.hotWords.first().id)
            }

            item is UserCard -> {
                val userCard = getAdapter().items[pos] as UserCard
                // Show type 0 reports the user select plus the first note only. Any other value
                // reports a view plus notes 0 to 2, and getOrNull skips missing ones: two notes
                // give two calls.
                if (userCard.noteShowType == 0) {
                    NoteTracker.trackTabUserSelect(userCard.title, userCard.user.id)
                    NoteTracker.trackTabNoteType(
                        userCard.title, pos, userCard.notes[0].id,
                        userCard.notes[0].type, userCard.user.id
                    )
                } else {
                    NoteTracker.trackTabUserView(userCard.title, userCard.user.id)

                    for (i in 0..2) {
                        val note = userCard.notes.getOrNull(i)
                        if (note != null) {
                            NoteTracker.trackTabNoteUserType(userCard.title, i, pos, note.id, note.type, note.user.userid)
                        }
                    }
                }
            }

            item is TagCard -> {
                val tagCard = getAdapter().items[pos] as TagCard
                // Mirrors the UserCard branch: type 0 sends the tag select and the first note, and
                // other types send an edit event and up to three notes.
                if (tagCard.noteShowType == 0) {
                    NoteTracker.trackTagSelect(pos, tagCard.id, tagCard.title)
                    NoteTracker.trackNoteTagShow(
                        0, pos, tagCard.notes[0].type,
                        tagCard.notes[0].id, tagCard.id, tagCard.title
                    )
                } else {
                    NoteTracker.trackTagEdit(pos, tagCard.id, tagCard.title)
                    for (i in 0..2) {
                        val note = tagCard.notes.getOrNull(i)
                        if (note != null) {
                            NoteTracker.trackNoteTagCancel(i, pos, note.type, note.id, tagCard.id, tagCard.title)
                        }
                    }
                }

            }

            item is LiveTagCard -> {
                val liveCard = getAdapter().items[pos] as LiveTagCard
                // Live cards always send the title event, then one event per existing note among
                // the first three. Item types not matched here send nothing.
                NoteTracker.trackNameDetail(pos, liveCard.title)

                for (i in 0..2) {
                    val note =  liveCard.notes.getOrNull(i)
                    if (note != null) {
                        NoteTracker.trackLiveCard(
                            i, pos, liveCard.id, note.userId, note.cornerType,
                            liveCard.subTitle, liveCard.title
                        )
                    }
                }

            }
        }
    }

}
