package com.lorvodex.matrix.videofeed.itembinder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.action.GoodsTagType
import app.feed.action.VideoItemTopicAction
import com.lorvodex.entities.XhsFilterModel
import com.lorvodex.matrix.minezo.entities.NoteFeed
import io.reactivex.subjects.PublishSubject
import multiadapter.BaseItemBinder

/**
 * The tags under a video note (its goods, coupons or shop card, topics, place, cooperation, new product, music and
 * filter), one chip each showing the tag's name. A shown chip of a goods, coupon, shop, new product, music or filter
 * tag reports its impression, and a tapped chip its click, as a [VideoItemTopicAction] on [actions]: goods and
 * coupons carry the card's GoodsTagData, a filter its name, music its id, any other tag its link.
 */
class VideoTopicItemViewBinder(private val actions: PublishSubject<VideoItemTopicAction>) :
    BaseItemBinder<VideoTopicItemViewBinder.TopicItem, VideoTopicItemViewBinder.ViewHolder>() {

    enum class TopicType { GOODS, COUPONS, SHOP, TOPIC, POSITION, COOPERATION, NEWPRODUCT, MUSIC, FILTER }

    /**
     * One tag of a note: its kind, name and link, the note's id, the filter it names (filters only), its
     * animation, whether the note leads on to a next step, and the tag's own id (a music tag's is the music's).
     * [extra] holds what the kind adds: the card's GoodsTagData for goods, the [MusicExtra] for music.
     */
    class TopicItem @JvmOverloads constructor(
        val type: TopicType,
        val name: String?,
        val link: String? = null,
        val id: String? = null,
        val filter: XhsFilterModel? = null,
        val animUrl: String? = null,
        val hasNextStep: Boolean = false,
        val tagId: String? = null
    ) {
        var extra: Any? = null

        /** The position of a music tag's note in the feed, and the note. */
        class MusicExtra(val index: Int, val note: NoteFeed)
    }

    class ViewHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = TextView(parent.context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics).toInt()
        view.setPadding(padding, padding / 2, padding, padding / 2)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        view.isSingleLine = true
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TopicItem) {
        holder.nameView.text = item.name
        holder.nameView.setOnClickListener { actions.onNext(VideoItemTopicAction(clickType(item.type), item, payload(item), null)) }
        impressionType(item.type)?.let { actions.onNext(VideoItemTopicAction(it, item, payload(item), null)) }
    }

    private fun clickType(type: TopicType): GoodsTagType = when (type) {
        TopicType.GOODS, TopicType.SHOP -> GoodsTagType.GOODS_TAG_CLICK
        TopicType.COUPONS -> GoodsTagType.COUPONS_TAG_CLICK
        TopicType.FILTER -> GoodsTagType.VIDEO_FILTER_CLICK
        else -> GoodsTagType.TAG_CLICK
    }

    private fun impressionType(type: TopicType): GoodsTagType? = when (type) {
        TopicType.GOODS, TopicType.SHOP -> GoodsTagType.GOODS_TAG_IMPRESSION
        TopicType.COUPONS -> GoodsTagType.COUPONS_TAG_IMPRESSION
        TopicType.NEWPRODUCT -> GoodsTagType.NEW_PRODUCT_IMPRESSION
        TopicType.FILTER -> GoodsTagType.FILTER_TAG_IMPRESSION
        TopicType.MUSIC -> GoodsTagType.MUSIC_TAG_IMPRESSION
        else -> null
    }

    private fun payload(item: TopicItem): Any? = when (item.type) {
        TopicType.GOODS, TopicType.SHOP, TopicType.COUPONS -> item.extra
        TopicType.FILTER -> item.name
        TopicType.MUSIC -> item.tagId
        else -> item.link
    }
}
