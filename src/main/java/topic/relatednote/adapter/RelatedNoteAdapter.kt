/*
 * Binds each topic note item into a reusable row that shows a cover, an optional subtitle, a
 * title, a rank icon with a mask, and a video badge, and reports row taps through one shared
 * RxJava subject. onBindViewHolder calls one bind step per view. Each step sets both the shown and
 * the hidden state, so a reused holder does not keep the display of its previous item. Subscribers
 * of clickSubject receive the tapped item together with its adapter position.
 */
package topic.relatednote.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.topic.model.TopicPlugin
import com.lorvodex.matrix.R
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.widgets.XYImageView
import app.utils.rx.ViewClicks
import app.utils.view.ViewUtils2
import app.theme.ColorUtils
import multiadapter.BaseItemBinder
import io.reactivex.subjects.PublishSubject

/**
 * 相关推荐笔记adapter
 */
class RelatedNoteAdapter : BaseItemBinder<TopicPlugin.NoteItem, KotlinViewHolder>() {

    /**
     * Shared by all rows: each row's click stream is subscribed into it, so subscribers see taps
     * from every bound row as a single stream.
     */
    val clickSubject: PublishSubject<NoteClickInfoWithPos> = PublishSubject.create()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        return KotlinViewHolder(inflater.inflate(R.layout.matrix_topic_related_note_item, parent, false))
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: TopicPlugin.NoteItem) {
        bindRelatedClick(holder, item)
        bindNoteCover(holder, item)
        bindSubtitle(holder, item)
        bindRankIcon(holder, item)
        bindNoteType(holder, item)
        bindTitle(holder, item)
    }

    /**
     * 绑定相关推荐笔记整体的点击事件。
     */
    fun bindRelatedClick(
        holder: KotlinViewHolder,
        item: TopicPlugin.NoteItem
    ) {
        // The position is read inside map, at the moment of the tap rather than at bind time, so
        // it reflects where the holder sits then; the item is the one captured when this row was
        // bound.
        ViewClicks.clicks(holder.containerView.findViewById<LinearLayout>(R.id.relatedNoteItemView))
            .map {
                NoteClickInfoWithPos(
                    item,
                    holder.adapterPosition
                )
            }
            .subscribe(clickSubject)
    }

    /**
     * 设置封面图片，并修改其圆角参数的颜色
     */
    fun bindNoteCover(holder: KotlinViewHolder, item: TopicPlugin.NoteItem) {
        // The rounding params are read, their overlay color is set to the theme white, and they
        // are then assigned back to the hierarchy. If the hierarchy has no rounding params, the
        // run block is skipped and null is written back.
        val hierarchy = holder.containerView.findViewById<XYImageView>(R.id.noteCoverView).hierarchy
        val roundingParams = hierarchy.roundingParams
        roundingParams?.run {
            setOverlayColor(ColorUtils.getColor(R.color.xhsTheme_colorWhite))
        }
        holder.containerView.findViewById<XYImageView>(R.id.noteCoverView).run {
            hierarchy.roundingParams = roundingParams
        }
        holder.containerView.findViewById<XYImageView>(R.id.noteCoverView).setImageURI(item.image)
    }

    /**
     * 绑定二级文字标题
     */
    fun bindSubtitle(holder: KotlinViewHolder, item: TopicPlugin.NoteItem) {
        // An empty subtitle hides the view instead of leaving it blank. The else branch is needed
        // so that a recycled row that showed a subtitle does not keep it.
        if (item.subtitle.isNotEmpty()) {
            holder.containerView.findViewById<TextView>(R.id.noteSubTitleView).text = item.subtitle
            ViewUtils2.show(holder.containerView.findViewById<TextView>(R.id.noteSubTitleView))
        } else {
            ViewUtils2.hide(holder.containerView.findViewById<TextView>(R.id.noteSubTitleView))
        }
    }

    /**
     * 绑定文字标题
     */
    fun bindTitle(holder: KotlinViewHolder, item: TopicPlugin.NoteItem) {
        if (item.title.isNotEmpty()) {
            holder.containerView.findViewById<TextView>(R.id.noteTitleView).text = item.title
            ViewUtils2.show(holder.containerView.findViewById<TextView>(R.id.noteTitleView))
        } else {
            ViewUtils2.hide(holder.containerView.findViewById<TextView>(R.id.noteTitleView))
        }
    }

    /**
     * 绑定置顶排名icon
     */
    fun bindRankIcon(holder: KotlinViewHolder, item: TopicPlugin.NoteItem) {
        // The mask is shown and hidden together with the rank icon, so it appears only on ranked
        // notes; for example, a non-empty rankIcon URI makes both views visible.
        if (item.rankIcon.isNotEmpty()) {
            holder.containerView.findViewById<XYImageView>(R.id.noteTopIconView)
                .setImageURI(item.rankIcon)
            ViewUtils2.show(holder.containerView.findViewById<XYImageView>(R.id.noteTopIconView))
            ViewUtils2.show(holder.containerView.findViewById<XYImageView>(R.id.noteMaskView))
        } else {
            ViewUtils2.hide(holder.containerView.findViewById<XYImageView>(R.id.noteTopIconView))
            ViewUtils2.hide(holder.containerView.findViewById<XYImageView>(R.id.noteMaskView))
        }
    }

    /**
     * 绑定笔记类型icon
     */
    @SuppressLint("DefaultLocale")
    fun bindNoteType(holder: KotlinViewHolder, item: TopicPlugin.NoteItem) {
        // The comparison uses the lowercased type, so "Video" or "VIDEO" also gets the badge. Any
        // other value, including an empty one, sets the badge to GONE so it takes no layout space.
        if (TextUtils.equals(item.type.lowercase(), "video")) {
            holder.containerView.findViewById<ImageView>(R.id.noteTypeView)
                .setImageResource(com.lorvodex.redview.R.drawable.red_view_ic_note_type_video_new)
            holder.containerView.findViewById<ImageView>(R.id.noteTypeView).visibility =
                View.VISIBLE
        } else {
            holder.containerView.findViewById<ImageView>(R.id.noteTypeView).visibility = View.GONE
        }
    }

    /**
     * Pairs the tapped note with the adapter position that was read at tap time.
     */
    data class NoteClickInfoWithPos(val topicNoteInfo: TopicPlugin.NoteItem, val position: Int)
}
