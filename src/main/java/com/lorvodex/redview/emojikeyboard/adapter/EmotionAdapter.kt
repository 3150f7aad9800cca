/*
 * Backs the emoji grid with one flat sequence: recentDatas first, then emotionDatas, with both
 * holding String section titles and EmojiItem entries. getItem maps a grid position onto the right
 * list, and getItemViewType turns the item's class into view type 1 or 2. onBindViewHolder uses
 * that type to show either a title or an emoji cell in the single shared item layout. Emoji cells
 * report taps through the supplied EmotionSelectListener.
 */
package com.lorvodex.redview.emojikeyboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.redview.R
import app.emoji.callback.EmotionSelectListener
import emoji.model.EmojiItem
import app.core.utils.view.hide
import app.core.utils.view.setVisible
import app.core.utils.view.show
import lib.core.widget.emoticon.image.EmojiImageLoader

/**
 * Both lists are var so updateEmotions can swap them in after a diff, and itemCount is their
 * combined size.
 */
class EmotionAdapter(var recentDatas: List<Any>, var emotionDatas: List<Any>, private val onEmojiClickListener: EmotionSelectListener) : RecyclerView.Adapter<EmotionAdapter.EmotionViewHolder>() {

    /**
     * Positions below recentDatas.size index recentDatas, and later ones are shifted down by that
     * size. For example, with 3 recent items, position 5 reads emotionDatas[2]. A position outside
     * both lists throws.
     */
    fun getItem(position: Int): Any {
        var index = position
        val data = if (index < recentDatas.size) recentDatas else {
            index -= recentDatas.size
            emotionDatas
        }
        return data[index]
    }


    override fun onBindViewHolder(holder: EmotionViewHolder, position: Int) {
        // view type 1: section title (String), view type 2: emoji item
        when (getItemViewType(position)) {
            2 -> {
                holder.title.hide()
                holder.imageRoot.show()
                val emojiBean = getItem(position) as EmojiItem
                // Equal content and URI mark a plain text emoji, which is drawn as the URI string.
                // Otherwise the URI is loaded as an image.
                if (emojiBean.content == emojiBean.emojiUri) {
                    holder.imageEmoji.hide()
                    holder.textEmoji.show()
                    holder.textEmoji.text = emojiBean.emojiUri
                } else {
                    holder.imageEmoji.show()
                    holder.textEmoji.hide()
                    EmojiImageLoader.getInstance(holder.itemView.context)
                            .load(emojiBean.emojiUri, holder.imageEmoji)
                }
                holder.imageRoot.setOnClickListener {
                    // The bean carries the position captured when this cell was bound.
                    onEmojiClickListener.onEmotionSelected(EmojiClickBean(emojiBean, position))
                }
            }
            1 -> {
                holder.imageRoot.hide()
                holder.title.show()
                holder.title.text = getItem(position).toString()
            }
        }
        // Only the last cell shows blank_area. Every other bound cell hides it again, because
        // recycled views may still have it shown.
        holder.itemView.findViewById<View>(R.id.blank_area).setVisible(position == itemCount - 1)
    }

    override fun getItemCount() = recentDatas.size + emotionDatas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            with(LayoutInflater.from(parent.context).inflate(R.layout.red_view_emotion_item, parent, false)) {
                EmotionViewHolder(this, findViewById(R.id.emotion_title), findViewById(R.id.emotion_image), findViewById(R.id.emotion_text), findViewById(R.id.fl_emoji_root))
            }

    class EmotionViewHolder(itemView: View, val title: TextView, val imageEmoji: ImageView, val textEmoji: TextView, val imageRoot: FrameLayout) : RecyclerView.ViewHolder(itemView)

    data class EmojiClickBean(val emoji: EmojiItem, val position: Int)

    /**
     * Items that are neither String nor EmojiItem fall back to the default type, which
     * onBindViewHolder leaves unstyled except for blank_area.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is String -> 1
            is EmojiItem -> 2
            else -> super.getItemViewType(position)
        }
    }


}
