/*
 * Binds a FeedItem note card (title, author, cover, type icon, style text and like count) into a
 * recycled VideoHolder. A full bind runs the bind helpers in onBindViewHolder(holder, item), and a
 * LIKE payload re-runs only the like helpers. Clicks on the card and on the like area are mapped
 * to NoteClickInfo and pushed into clickSubject for outside subscribers. Title text layouts are
 * cached in LayoutCache under the note id, so a note's layout is built once and reused on later
 * binds.
 */
package com.lorvodex.matrix.v2.topic.notelist.itembinder.topicnoteitem

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import multiadapter.BaseItemBinder
import app.ui.util.CountFormatter
import app.text.cache.LayoutCache
import app.text.cache.TextLayoutHelper
import app.base.matrix.feed.note.LikeAnimConfigs
import app.base.matrix.feed.note.style.buildStyleText
import app.widgets.AvatarShape
import app.widgets.ImageRequestOptions
import app.ui.animation.lottie.LottieAnimConfig
import app.ui.animation.lottie.LottieManager
import app.feed.FeedItem
import app.net.conn.NetworkConnManager
import app.core.theme.ThemeUtils
import app.theme.ColorUtils
import lib.core.design.util.TextViewUtils
import app.core.utils.view.clicks
import app.core.utils.view.hide
import app.core.utils.view.show
import com.airbnb.lottie.LottieAnimationView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.notedetail.widgets.EllipsizedTextView
import com.lorvodex.redview.AvatarView
import com.lorvodex.redview.widgets.StaticLayoutTextView
import com.lorvodex.redview.widgets.XYGifView
import io.reactivex.subjects.PublishSubject

class TopicNoteItemBinder : BaseItemBinder<FeedItem, TopicNoteItemBinder.VideoHolder>() {
    /**
     * Both click streams feed this one subject, and subscribers tell item clicks from like clicks
     * by ClickArea.
     */
    val clickSubject = PublishSubject.create<NoteClickInfo>()

    enum class ClickArea { ITEM, LIKE }
    enum class PayloadType { LIKE }

    data class NoteClickInfo(val area: ClickArea, val pos: Int, val item: FeedItem)

    /**
     * Looks up every child view once at creation, so binds only assign data and visibility.
     */
    inner class VideoHolder(v: View) : RecyclerView.ViewHolder(v)
    {
        val cardView: CardView = super.itemView.findViewById(R.id.card_view)
        var titleView: TextView = super.itemView.findViewById(R.id.tv_title)
        val staticTitle: StaticLayoutTextView = super.itemView.findViewById(R.id.static_title)
        val nicknameView: TextView = super.itemView.findViewById<EllipsizedTextView>(R.id.tv_nickname)
        val avatarView: AvatarView = super.itemView.findViewById(R.id.mUserAvatarView)
        val coverView: XYGifView = super.itemView.findViewById(R.id.iv_image)

        val likeAnimationView: LottieAnimationView = super.itemView.findViewById(R.id.iv_like_num)
        val likeNumView: TextView = super.itemView.findViewById(R.id.tv_like_num)
        val userLayout: LinearLayout = super.itemView.findViewById(R.id.ll_user_layout)
        val typeIcon: ImageView = super.itemView.findViewById(R.id.iv_type)
        val likeLayout: View = super.itemView.findViewById<RelativeLayout>(R.id.layout_like_num)
        val imageLayout: View = super.itemView.findViewById<LinearLayout>(R.id.ll_image)
        val styleView: TextView = super.itemView.findViewById(R.id.tv_style)
    }


    private fun bindLikeAnimation(holder: VideoHolder) {
        // Uses the overload that also takes a context, unlike bindLikes, which passes only the
        // view and options.
        val options = resolveImageOptions(holder.itemView.context)

        LottieManager.getInstance().bindAnimation(holder.itemView.context,
                holder.likeAnimationView, options)
    }

    private fun bindItemClick(holder: VideoHolder, item: FeedItem) {
        // The position is read from adapterPosition each time a click fires, not at bind time, so
        // it follows later moves of the row.
        holder.itemView.clicks(500)
                .map {
                    NoteClickInfo(ClickArea.ITEM,
                            holder.adapterPosition,
                            item)
                }
                .subscribe(clickSubject)
    }

    /**
     * Only the first payload is checked. Payloads that are not a PayloadType change nothing, and
     * an empty list falls back to the base class's bind.
     */
    override fun onBindViewHolder(holder: VideoHolder,
                                  item: FeedItem,
                                  payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
            return
        }

        // Partial rebind: a LIKE payload only refreshes the like area
        val type = payloads[0]
        if (type is PayloadType) {
            when (type) {
                PayloadType.LIKE -> {
                    bindLikeState(holder, item)
                    bindLikeAnimation(holder)
                    bindLikes(holder, item)
                    bindLikeClick(holder, item)
                }
            }
        }
    }

    private fun resolveImageOptions(context: Context): LottieAnimConfig {
        val isNightMode = ThemeUtils.isNightMode(context)
        // The like animation config follows the current night-mode setting of the holder's
        // context.
        return if (isNightMode) {
            LikeAnimConfigs.nightConfig()
        } else {
            LikeAnimConfigs.dayConfig()
        }
    }

    private fun bindCover(isVideo: Boolean, view: XYGifView, item: FeedItem) {
        // The animated GIF is loaded only for a video note on Wi-Fi that has videoInfo. Every
        // other case loads only the static image.
        if (isVideo && NetworkConnManager.instance.isWifi && item.videoInfo != null) {
            view.loadImages(item.image, item.videoInfo?.gifUrl)
        } else {
            view.loadImages(item.image, null)
        }
    }

    private fun bindViewTags(holder: VideoHolder) {
        holder.itemView.setTag(com.lorvodex.redview.R.id.red_view_explore_tag_normal_note, true)
        holder.itemView.setTag(com.lorvodex.redview.R.id.red_view_explore_root_layout, holder.imageLayout)
    }

    private fun bindLikes(holder: VideoHolder, item: FeedItem) {
        // Padding is 6dp on the left and 1dp on the right, converted with the system display
        // metrics. At density 2.0 this gives 12px and 2px.
        holder.userLayout.setPadding(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt(), 0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics).toInt(), 0)

        LottieManager.getInstance().bindAnimation(
                holder.likeAnimationView,
                resolveImageOptions(holder.itemView.context))

        // A count of zero or less shows the fixed label "赞" instead of a number. Positive counts
        // go through CountFormatter.
        holder.likeNumView.text = if (item.likes > 0) CountFormatter.formatCount(item.likes) else "赞"
        // Runs after the text is set, so the size is fitted to the final string.
        TextViewUtils.adjustTextSize(holder.likeNumView)
    }

    private fun bindLikeClick(holder: VideoHolder, item: FeedItem) {
        // Unlike the item click, no interval is passed to clicks here.
        holder.likeLayout.clicks()
                .map {
                    NoteClickInfo(ClickArea.LIKE,
                            holder.adapterPosition,
                            item)
                }
                .subscribe(clickSubject)
    }

    private fun bindLikeState(holder: VideoHolder, item: FeedItem) {
        // The selected state mirrors whether the note is liked, and is set before the animation is
        // bound.
        holder.likeAnimationView.isSelected = item.inlikes
    }

    private fun bindAspectRatio(holder: VideoHolder, item: FeedItem) {
        // Called before imageRatio is read, so the cover is sized from the reduced item.
        item.reduceImagesAndTags()
        val ratio = item.imageRatio

        holder.coverView.setAspectRatio(ratio)
        // TextUtils.equals also tolerates a null type, which counts as non-video.
        bindCover(TextUtils.equals(item.type, "video"), holder.coverView, item)
    }

    private fun bindTitle(holder: VideoHolder, item: FeedItem) {
        // A blank title hides both title views. A non-blank one is always drawn through the
        // static-layout view, never the plain TextView.
        if (item.title.isNotBlank()) {
            holder.titleView.hide()
            holder.staticTitle.show()
            // Reuse the cached title layout of this note when there is one
            if (LayoutCache.getInstance().contains(item.id)) {
                // The cache is keyed only by note id. A title or color change for an id that is
                // already cached keeps showing the old layout.
                holder.staticTitle.setLayout(LayoutCache.getInstance().get(item.id))
            } else {
                val textLayout = TextLayoutHelper.buildLayout(
                        item.title.trim(),
                        ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1)
                )
                LayoutCache.getInstance().put(item.id, textLayout)

                holder.staticTitle.setLayout(textLayout)
            }
            // Forces a redraw, since a layout swap alone may not repaint the view.
            holder.staticTitle.invalidate()
        } else {
            holder.staticTitle.hide()
            holder.titleView.hide()
        }
    }

    private fun bindNoteTypeIcon(holder: VideoHolder, item: FeedItem) {
        // Only "multi" and "video" get an icon. Any other type hides it, so a recycled row never
        // keeps a stale icon.
        when (item.type) {
            "multi" -> {
                holder.typeIcon.setImageResource(R.drawable.matrix_ic_note_type_article)
                holder.typeIcon.show()
            }

            "video" -> {
                holder.typeIcon.setImageResource(com.lorvodex.redview.R.drawable.red_view_ic_note_type_video_new)
                holder.typeIcon.show()
            }

            else -> holder.typeIcon.hide()
        }
    }

    private fun bindStyleText(holder: VideoHolder, item: FeedItem) {
        // buildStyleText is called twice, once for the blank check and once for the text shown.
        if (item.buildStyleText(holder.styleView.context).isNotBlank()) {
            holder.styleView.text = item.buildStyleText(holder.styleView.context)
            holder.styleView.show()
        } else {
            holder.styleView.hide()
        }

    }

    private fun bindUser(holder: VideoHolder, item: FeedItem) {
        holder.nicknameView.text = item.user.nickname
        // The avatar is requested as an 18dp by 18dp circle, with a default drawable used when the
        // user has no image.
        val userBuilder = ImageRequestOptions(
                item.user.images,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics).toInt(),
                AvatarShape.CIRCLE,
                defaultDrawableRes = com.lorvodex.widgets.R.drawable.widgets_user_default_ic,
                borderColor = -1)
        holder.avatarView.bindUser(userBuilder, null, null, null)
    }

    /**
     * The like state is set before bindLikes attaches the animation. Both click streams are
     * subscribed again on every full bind.
     */
    override fun onBindViewHolder(holder: VideoHolder, item: FeedItem) {
        bindViewTags(holder)
        bindTitle(holder, item)
        bindUser(holder, item)
        bindAspectRatio(holder, item)

        bindLikeState(holder, item)
        bindLikes(holder, item)
        bindNoteTypeIcon(holder, item)
        bindItemClick(holder, item)
        bindLikeClick(holder, item)
        bindStyleText(holder,item)

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val itemView = inflater.inflate(R.layout.matrix_topic_note_item, parent, false)
        return VideoHolder(itemView)
    }
}
