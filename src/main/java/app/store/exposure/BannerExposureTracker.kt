/*
 * Reports impressions of store banner rows in a RecyclerView. startTracking gives an
 * ImpressionHelper a 200 ms delay, a position-to-item lookup, a visibility test and a callback
 * into trackItem. trackItem looks the item up again and picks a StripIntellectTracker event from
 * the banner's modelType. stopTracking does nothing until a helper has been created.
 */
package app.store.exposure

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed.banner.StoreBannerItem
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.impression.ImpressionHelper
import app.modules.matrix.common.track.StripIntellectTracker

/**
 * 商城Banner 曝光对象
 */
class BannerExposureTracker(
    private val recyclerView: RecyclerView?,
    private val getAdapter: () -> Any?
) {

    /**
     * Stays null for the object's whole life when recyclerView is null, so start and stop then do
     * nothing.
     */
    private var tracker: ImpressionHelper<Any>? = null
    private val delayMillis = 200L // 200毫秒
    /**
     * A strict lower bound, so a view that is exactly half visible does not count.
     */
    private val visibleRatio = 0.5 // 50%可见


    /**
     * A null recyclerView returns before the helper is built or started. Positions that getItem
     * rejects reach the helper as the placeholder string "invalid_item", so it never gets a null
     * data object.
     */
    fun startTracking() {
        // 创建ImpressionHelper
        tracker = ImpressionHelper<Any>(recyclerView ?: return)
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

    /**
     * Returns null when the adapter is not a MultiTypeAdapter, when the position is outside the
     * items, or when the item is a StoreBannerItem marked as cache. For example, with 3 items,
     * positions -1 and 3 both give null.
     */
    private fun getItem(position: Int): Any? {
        return if (getAdapter() is MultiTypeAdapter) {
            val adapter = getAdapter() as MultiTypeAdapter
            val list = adapter.items.toList()
            if (position < 0 || position >= list.size) return null
            val bannerItem = list[position]
            // 过滤缓存数据
            if (bannerItem is StoreBannerItem && bannerItem.isCache) {
                // Cached banners get the placeholder as data, and trackItem skips them because it
                // calls this method again.
                return null
            }
            bannerItem
        } else {
            null
        }
    }

    /**
     * Only ConstraintLayout, LinearLayout, SimpleDraweeView, FrameLayout and FlexboxLayout views
     * can pass; every other view returns false. The on-screen height must exceed half the hit-rect
     * height. A 300 px view with 150 px showing fails, and one with 160 px (0.53) passes.
     */
    private fun isVisible(view: View): Boolean {
        val rect = Rect()
        val isVisible =
            if (view is ConstraintLayout || view is LinearLayout || view is SimpleDraweeView || view is FrameLayout || view is FlexboxLayout) {
                // getLocalVisibleRect returns false when none of the view is on screen, and that
                // counts as zero visible height.
                val visibleHeight = if (view.getLocalVisibleRect(rect)) {
                    rect.height()
                } else {
                    0
                }
                // The same Rect is reused for the full bounds, and only their height is compared.
                rect.setEmpty()
                view.getHitRect(rect)
                val totalHeight = rect.height()
                // A zero-height view is never visible, which avoids dividing by zero.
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
     * Positions without a usable item, items that are not StoreBannerItem, and modelType values
     * not listed here report nothing. The three strip types need at least one data entry and
     * report only the first entry's link, under index 0.
     */
    private fun trackItem(position: Int) {
        val bannerItem = getItem(position) ?: return
        if (bannerItem !is StoreBannerItem) return
        when (bannerItem.bannerLayout.modelType) {
            "intellect-strip-200" -> {
                if (bannerItem.data.isNullOrEmpty()) return
                //智能打点
                StripIntellectTracker.trackStripImpression(
                    0,
                    bannerItem.id,
                    bannerItem.data[0].link,
                    "intellect-strip-200"
                )
            }

            "strip" -> {
                if (bannerItem.data.isNullOrEmpty()) return
                //智能打点
                StripIntellectTracker.trackStripImpression(
                    0,
                    bannerItem.id,
                    bannerItem.data[0].link,
                    "strip"
                )
            }

            "intellect-strip-252" -> {
                if (bannerItem.data.isNullOrEmpty()) return
                //智能打点
                StripIntellectTracker.trackStripImpression(
                    0,
                    bannerItem.id,
                    bannerItem.data[0].link,
                    "intellect-strip-252"
                )
            }

            "one-column-multi" -> {
                //智能打点
                StripIntellectTracker.trackMultiBannerImpression(bannerItem)
            }

            "one-column-three" -> {
                //智能打点
                StripIntellectTracker.trackBannerImpression(position, bannerItem)
            }

            "intellect-two-column" -> {
                //智能双列的曝光打点
                StripIntellectTracker.trackBannerImpression(position, bannerItem)
            }

            "two-column-four" -> {
                // Reports the first two entries, each with its own index. Entries past index 1 are
                // ignored, and a list with fewer than two entries reports none.
                if (bannerItem.data.isNullOrEmpty()) return
                if (bannerItem.data.size < 2) return
                // An empty businessType selects the plain item event, which takes the index first.
                // Otherwise the business event is used, which takes the index last.
                if (bannerItem.data[0].businessType.isEmpty()) {
                    StripIntellectTracker.trackColumnItemImpression(
                        0,
                        bannerItem.data[0].title,
                        bannerItem.id,
                        "two-column-four",
                        bannerItem.data[0].link
                    )
                } else {
                    StripIntellectTracker.trackColumnBusinessImpression(
                        bannerItem.data[0].title,
                        bannerItem.id,
                        "two-column-four",
                        bannerItem.data[0].link,
                        0
                    )

                }
                if (bannerItem.data[1].businessType.isEmpty()) {
                    StripIntellectTracker.trackColumnItemImpression(
                        1,
                        bannerItem.data[1].title,
                        bannerItem.id,
                        "two-column-four",
                        bannerItem.data[1].link
                    )
                } else {
                    StripIntellectTracker.trackColumnBusinessImpression(
                        bannerItem.data[1].title,
                        bannerItem.id,
                        "two-column-four",
                        bannerItem.data[1].link,
                        1
                    )

                }
            }

            "intellect-three-column" -> {

                //智能打点
                StripIntellectTracker.trackBannerImpression(position, bannerItem)
            }

            "one-column-live" -> {
                // The live banner reports the first entry's moreLink, not its link.
                if (bannerItem.data.isNullOrEmpty()) return
                //直播間的曝光打點
                StripIntellectTracker.trackLiveBannerImpression(
                    bannerItem.data[0].title,
                    bannerItem.id,
                    "one-column-live",
                    bannerItem.data[0].moreLink
                )
            }

            "one-column-four" -> {
                // Reports only the first entry, using the same businessType choice as
                // two-column-four.
                if (bannerItem.data.isNullOrEmpty()) return
                if (bannerItem.data.size < 1) return
                if (bannerItem.data[0].businessType.isEmpty()) {
                    StripIntellectTracker.trackColumnItemImpression(
                        0,
                        bannerItem.data[0].title,
                        bannerItem.id,
                        "one-column-four",
                        bannerItem.data[0].link
                    )
                } else {
                    StripIntellectTracker.trackColumnBusinessImpression(
                        bannerItem.data[0].title,
                        bannerItem.id,
                        "one-column-four",
                        bannerItem.data[0].link,
                        0
                    )

                }
            }
        }
    }


}
