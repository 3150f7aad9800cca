/*
 * Shows an emoji keyboard made of a seven-column grid of section titles and emoji items, plus a
 * delete button, and types into an attached EmoticonEditor. Construction inflates the layout,
 * fills recentDatas from EmojiManager and sets up the grid. bindAdapter must be called next: until
 * then updateEmotions and inputEmoji do nothing. A tapped emoji is reported to the outside
 * listener, recorded as recent and inserted into the editor. Each time the view becomes visible,
 * the recent section is rebuilt and diffed into the adapter, and EmojiManager.save runs when the
 * view leaves the window.
 */
package com.lorvodex.redview.emojikeyboard

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvodex.redview.R
import com.lorvodex.redview.emojikeyboard.adapter.EmotionAdapter
import com.lorvodex.redview.emojikeyboard.adapter.EmotionDiffcalculator
import com.lorvodex.redview.emojikeyboard.adapter.EmotionSpanSizeLookUp
import com.lorvodex.redview.richtext.RichEditTextPro
import kotlinx.android.synthetic.main.red_view_emoji_layout.view.*
import emoji.popup.EmojiManager
import app.emoji.callback.EmotionSelectListener
import emoji.model.EmojiItem
import app.theme.ColorUtils
import app.utils.display.DensityUtils
import lib.core.widget.emoticon.input.EmoticonClickListener
import app.core.ui.input.edit.EmoticonEditor


class EmoJiLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Filled once, at construction, and both EmojiManager sections are appended to this one list.
     */
    private val recentDatas = ArrayList<Any>()
    private var emotionDatas = ArrayList<Any>()
    private var onEmoticonClickListener: EmoticonClickListener<Any>? = null
    private var editText: EmoticonEditor? = null

    /**
     * The lazy value has no locking, so its first access must not race across threads.
     */
    private val onEmojiClickListener by lazy(LazyThreadSafetyMode.NONE) {
        object : EmotionSelectListener {
            override fun onEmotionSelected(bean: EmotionAdapter.EmojiClickBean) {
                // The outside listener gets the raw content and URI first. Then the item is
                // recorded as recent and its content is typed into the editor.
                onEmoticonClickListener?.onEmoticonClick(bean.emoji.content, bean.emoji.emojiUri)
                EmojiManager.addRecent(bean.emoji)
                inputEmoji(bean.emoji, false)
            }
        }
    }

    init {
        // setupViews reaches the inflated children rv_emotion and emoji_delete through the
        // synthetic accessors, so inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.red_view_emoji_layout, this)
        initEmotionData()
        setupViews()
    }

    fun initEmotionData() {
        EmojiManager.apply {
            addDrawableSection(recentDatas)
            addEmojiSection(recentDatas)
        }
    }

    fun bindAdapter(adapter: EmotionAdapter? = null, onEmoticonClickListener: EmoticonClickListener<Any>? = null, editText: EmoticonEditor? = null) {
        // A caller-supplied adapter replaces the default one. If that adapter is not an
        // EmotionAdapter, later updateEmotions calls return early.
        val emoAdapter = adapter ?: EmotionAdapter(emotionDatas, recentDatas, onEmojiClickListener)
        rv_emotion.adapter = emoAdapter
        this.onEmoticonClickListener = onEmoticonClickListener
        this.editText = editText

        (this.editText as? RichEditTextPro)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                emoji_delete.setImageDrawable((editText as RichEditTextPro).text?.trim()?.run {
                    if (isBlank()) ColorUtils.getDrawable(R.drawable.red_view_emoji_cancel_button_empty) else ColorUtils.getDrawable(R.drawable.red_view_emoji_cancel_button)
                } ?: ColorUtils.getDrawable(R.drawable.red_view_emoji_cancel_button_empty))
            }
        })
    }

    /**
     * A null argument keeps the list the adapter already holds, so passing only recentDatas leaves
     * the emoji list untouched.
     */
    fun updateEmotions(recentDatas: List<Any>? = null, emojiItems: List<Any>? = null) {
        if (rv_emotion.adapter == null) return
        val emotionAdapter = rv_emotion.adapter as? EmotionAdapter ?: return
        val newRecentDatas = recentDatas ?: emotionAdapter.recentDatas
        val newemotionDatas = emojiItems ?: emotionAdapter.emotionDatas
        // The diff compares the old lists with the new ones, so it must be computed before the
        // adapter's lists are replaced. Move detection is on.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(EmotionDiffcalculator(emotionAdapter.recentDatas, emotionAdapter.emotionDatas, newRecentDatas, newemotionDatas), true)
        emotionAdapter.recentDatas = newRecentDatas
        emotionAdapter.emotionDatas = newemotionDatas
        (rv_emotion.layoutManager as GridLayoutManager).spanSizeLookup.apply {
            (this as EmotionSpanSizeLookUp).setRecentDatas(newRecentDatas)
            setData(newemotionDatas)
        }
        // Dispatched last, once both the adapter and the span lookup hold the new lists, so any
        // layout the updates trigger sees matching data.
        diffResult.dispatchUpdatesTo(emotionAdapter)
    }


    /**
     * Calls deleteBackward when delete is true, and otherwise inserts the emoji's content as a
     * spannable. Nothing happens when no editor is bound, or when the emoji is null and delete is
     * false.
     */
    fun inputEmoji(emoji: EmojiItem? = null, delete: Boolean = false) {
        editText?.let {
            if (delete) {
                it.deleteBackward()
            } else {
                emoji?.apply {
                    val spannable = SpannableStringBuilder(content)
                    it.insertText(spannable)
                }
            }
        }
    }

    fun setupViews() {
        // The delete button goes through inputEmoji with delete set, so it has no effect until an
        // editor is bound.
        emoji_delete.setOnClickListener { inputEmoji(null, true) }

        rv_emotion.apply {
            setItemViewCacheSize(8)
            setHasFixedSize(true)
            // With no item animator, dispatched diff updates apply without change animations.
            itemAnimator = null
            layoutManager = GridLayoutManager(context, 7).apply {
                spanSizeLookup = EmotionSpanSizeLookUp(emotionDatas, recentDatas)
            }
            addItemDecoration(EmojiFirstGapItemDecoration(DensityUtils.dp2px(6f), true))
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EmojiManager.save()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Fires when this view or an ancestor changes visibility. On becoming visible, the recent
        // section is rebuilt into a fresh list and diffed in, and the emoji list stays as it is.
        if (visibility == View.VISIBLE) {
            val data = ArrayList<Any>()
            EmojiManager.addRecentSection(data)
            updateEmotions(recentDatas = data)
        }
    }
}
