/*
 * Renders a flat list of DefaultAdapterModel rows as title headers, page content rows or load
 * footers, picked by each model's itemType. A content row can open a five-level score panel when
 * the score feature switch is on, the source is image or video, and the page item allows scoring.
 * Only one row is expanded at a time: it is recorded in selectedPosition, and every row is redrawn
 * through notifyDataSetChanged. Tapping a row or its use button sends tracking, posts a click
 * event and stores the item when the host activity accepts it, then calls the listener. setDatas
 * swaps the rows but does not notify the adapter.
 */
package com.lorvodex.tags.library.pages.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.DefaultAdapterModel
import com.lorvodex.tags.library.entity.PageItem
import com.lorvodex.tags.library.event.CapaPageItemClickEvent
import com.lorvodex.tags.library.pages.activity.CapaPagesActivity
import com.lorvodex.widgets.XYImageView
import app.utils.display.DensityUtils
import app.event.bus.EventBus
import app.utils.view.ViewUtils2
import app.tags.featureswitch.FeatureSwitches
import tags.page.dao.PageDbHolder
import app.tags.callback.ItemActionListener
import tags.page.icon.TagIconMapper
import app.tags.popzi.CapaTagUtils.INSTANCE as CapaTagUtils
import app.capa.event.TagTracker.INSTANCE as TagTracker
import app.common.utils.ViewSizeUtils
import tracker.model.CapaTag
import tracker.model.EntranceType

/**
 * source is compared with "value_from_image" and "value_from_video" to decide whether scoring
 * applies, and is passed to tracking as an empty string when null; listener receives taps from
 * content and load rows.
 */
class PagesDefaultAdapter internal constructor(val context: Context, val source: String?, private val listener: ItemActionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing rows, indexed directly by adapter position; setDatas copies the caller's elements
     * in, so later changes to the caller's list structure do not reach here.
     */
    private val datas = ArrayList<DefaultAdapterModel>()

    // position whose score panel is expanded, -1 when none
    private var selectedPosition = -1

    /**
     * Does nothing unless context is a CapaPagesActivity whose checkPopziConflict returns true; in
     * that case it posts the event first, then stamps the click time and inserts the item through
     * the page dao.
     */
    private fun onPageItemClick(pageItem: PageItem) {
        if (context is CapaPagesActivity) {
            if (context.checkPopziConflict(pageItem)) {
                EventBus.post(CapaPageItemClickEvent.Companion.createFromPageItem(pageItem))

                pageItem.time = System.currentTimeMillis()
                PageDbHolder.Companion.createPageDao().insertPage(pageItem)
            }
        }
    }

    class DefaultTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup is nullable, so a layout without this id leaves the field null and binding
         * skips it.
         */
        val titleText: TextView? = itemView.findViewById(R.id.cpdti_title_text)

    }

    class DefaultContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconImage: XYImageView? = itemView.findViewById(R.id.cpdci_icon_image)
        val titleText: TextView? = itemView.findViewById(R.id.cpdci_title_text)
        val subtitleText: TextView? = itemView.findViewById(R.id.cpdci_subtitle_text)

        /**
         * Shown only while the score panel is expanded; tapping it commits the chosen score.
         */
        val gotoUseButton: TextView? = itemView.findViewById(R.id.goto_use_btn)

        /**
         * Its visibility decides, on a row tap, whether the tap collapses or expands the panel.
         */
        val lottieIconContainer: LinearLayout? = itemView.findViewById(R.id.lottie_icon_container)

        /**
         * Score button 1, with a background frame, a Lottie icon and a label that setButton
         * highlights.
         */
        val terribleContainer: LinearLayout? = itemView.findViewById(R.id.terrible_container)
        val terribleBg: FrameLayout? = itemView.findViewById(R.id.terrible_bg)
        val terribleIcon: LottieAnimationView? = itemView.findViewById(R.id.terrible_icon)
        val terribleText: TextView? = itemView.findViewById(R.id.terrible_text)

        /**
         * Score button 2.
         */
        val badContainer: LinearLayout? = itemView.findViewById(R.id.bad_container)
        val badBg: FrameLayout? = itemView.findViewById(R.id.bad_bg)
        val badIcon: LottieAnimationView? = itemView.findViewById(R.id.bad_icon)
        val badText: TextView? = itemView.findViewById(R.id.bad_text)

        /**
         * Score button 3.
         */
        val normalContainer: LinearLayout? = itemView.findViewById(R.id.normal_container)
        val normalBg: FrameLayout? = itemView.findViewById(R.id.normal_bg)
        val normalIcon: LottieAnimationView? = itemView.findViewById(R.id.normal_icon)
        val normalText: TextView? = itemView.findViewById(R.id.normal_text)

        /**
         * Score button 4.
         */
        val goodContainer: LinearLayout? = itemView.findViewById(R.id.good_container)
        val goodBg: FrameLayout? = itemView.findViewById(R.id.good_bg)
        val goodIcon: LottieAnimationView? = itemView.findViewById(R.id.good_icon)
        val goodText: TextView? = itemView.findViewById(R.id.good_text)

        /**
         * Score button 5.
         */
        val recommendContainer: LinearLayout? = itemView.findViewById(R.id.recommend_container)
        val recommendBg: FrameLayout? = itemView.findViewById(R.id.recommend_bg)
        val recommendIcon: LottieAnimationView? = itemView.findViewById(R.id.recommend_icon)
        val recommendText: TextView? = itemView.findViewById(R.id.recommend_text)
    }

    class DefaultLoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loadText: TextView? = itemView.findViewById(R.id.cpdli_load_text)
        val loadLayout = itemView.findViewById<View>(R.id.cpdli_load_layout)

    }

    /**
     * Clears the expanded row because the old position may now point to a different row or past
     * the end.
     */
    fun setDatas(defaultAdapterModels: ArrayList<DefaultAdapterModel>) {
        this.datas.clear()
        this.datas.addAll(defaultAdapterModels)
        selectedPosition = -1
    }

    @SuppressLint("MethodTooLong")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = datas[position]
        if (holder is DefaultTitleHolder) {
            holder.titleText?.text = model.typeContent
        } else if (holder is DefaultContentHolder) {
            // A content row without a pageItem returns early, so none of the fields or listeners
            // below are set for it.
            val pageItem = model.pageItem ?: return

            // currently selected score, 0 when none
            var scoreIndex = pageItem.lottieIcon

            // Positional indexes used only as tracking fields; pair supplies the x and y values
            // passed to TagTracker.
            val pagesIndex = DefaultAdapterModel.Companion.getPagesIndex(datas, model)
            val pair = DefaultAdapterModel.Companion.getFloorPagesIndex(datas, model)

            holder.titleText?.text = pageItem.name
            holder.subtitleText?.text = pageItem.subtitle

            val iconImage = holder.iconImage
            val iconRes = TagIconMapper.instance.getDarkIcon(pageItem.type)
            // With no image URL, the type's dark icon is shown directly; otherwise that same icon
            // is the placeholder while the URI loads.
            if (pageItem.image.isNullOrEmpty()) {
                iconImage?.setImageResource(iconRes)
            } else {
                iconImage?.hierarchy?.setPlaceholderImage(iconRes)
                iconImage?.setImageURI(pageItem.image)
            }

            // Clears all five buttons: removes the background, rewinds the animation to frame 0
            // and stops it, and restores the normal typeface; needed because holders are reused
            // and setButton only highlights one.
            fun resetButton() {
                holder.terribleBg?.background = null
                holder.terribleIcon?.setFrame(0)
                holder.terribleIcon?.cancelAnimation()
                holder.terribleText?.typeface = Typeface.DEFAULT

                holder.badBg?.background = null
                holder.badIcon?.setFrame(0)
                holder.badIcon?.cancelAnimation()
                holder.badText?.typeface = Typeface.DEFAULT

                holder.normalBg?.background = null
                holder.normalIcon?.setFrame(0)
                holder.normalIcon?.cancelAnimation()
                holder.normalText?.typeface = Typeface.DEFAULT

                holder.goodBg?.background = null
                holder.goodIcon?.setFrame(0)
                holder.goodIcon?.cancelAnimation()
                holder.goodText?.typeface = Typeface.DEFAULT

                holder.recommendBg?.background = null
                holder.recommendIcon?.setFrame(0)
                holder.recommendIcon?.cancelAnimation()
                holder.recommendText?.typeface = Typeface.DEFAULT
            }

            // Resets first, then highlights only index 1 to 5; 0 or any other value leaves all
            // buttons plain. For example, setButton(3) resets all five, then gives the normal
            // button its background, plays its icon and bolds its label.
            fun setButton(index: Int) {
                resetButton()

                when (index) {
                    1 -> {
                        holder.terribleBg?.background =
                                ContextCompat.getDrawable(context, R.drawable.tags_attitude_icon_bg)
                        holder.terribleIcon?.playAnimation()
                        holder.terribleText?.typeface = Typeface.DEFAULT_BOLD
                    }

                    2 -> {
                        holder.badBg?.background =
                                ContextCompat.getDrawable(context, R.drawable.tags_attitude_icon_bg)
                        holder.badIcon?.playAnimation()
                        holder.badText?.typeface = Typeface.DEFAULT_BOLD
                    }

                    3 -> {
                        holder.normalBg?.background =
                                ContextCompat.getDrawable(context, R.drawable.tags_attitude_icon_bg)
                        holder.normalIcon?.playAnimation()
                        holder.normalText?.typeface = Typeface.DEFAULT_BOLD
                    }

                    4 -> {
                        holder.goodBg?.background =
                                ContextCompat.getDrawable(context, R.drawable.tags_attitude_icon_bg)
                        holder.goodIcon?.playAnimation()
                        holder.goodText?.typeface = Typeface.DEFAULT_BOLD
                    }

                    5 -> {
                        holder.recommendBg?.background =
                                ContextCompat.getDrawable(context, R.drawable.tags_attitude_icon_bg)
                        holder.recommendIcon?.playAnimation()
                        holder.recommendText?.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            }

            // fades in the score panel and its button while growing the panel's height
            val scoreAnimator = {
                val alphaIn = ObjectAnimator.ofFloat(holder.lottieIconContainer, "alpha", 0f, 1f)
                val alphaOut = ObjectAnimator.ofFloat(holder.gotoUseButton, "alpha", 0f, 1f)

                val scoreHeight = DensityUtils.dp2px(86f)
                val heightAnimator = ValueAnimator.ofInt(0, scoreHeight)
                heightAnimator.addUpdateListener {
                    // Each frame sets the panel height from 0 toward 86dp and requests layout; the
                    // height finishes in 300 ms while both fades run for 800 ms.
                    holder.lottieIconContainer?.let { x -> ViewSizeUtils.setHeight(x, heightAnimator.animatedValue as Int) }
                    holder.lottieIconContainer?.requestLayout()
                }

                alphaIn.duration = 800
                alphaOut.duration = 800
                heightAnimator.duration = 300

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(alphaIn, alphaOut, heightAnimator)
                animatorSet.start()
            }

            // Example: with selectedPosition 4, binding position 4 from source "value_from_video"
            // with canScore true shows the panel, restores the highlight from pageItem.lottieIcon,
            // and replays the grow animation. This happens on every bind of that row, including
            // the full redraw after a tap.
            if (FeatureSwitches.INSTANCE.tagsCapaScore && selectedPosition == position && (TextUtils.equals("value_from_image", source) || TextUtils.equals("value_from_video", source)) && pageItem.canScore) {
                holder.lottieIconContainer?.let { ViewUtils2.show(it) }

                holder.gotoUseButton?.let { ViewUtils2.show(it) }

                setButton(scoreIndex)

                scoreAnimator()

            } else {
                // Every other row keeps its panel and use button hidden, so a reused holder never
                // carries an open panel.
                holder.lottieIconContainer?.let { ViewUtils2.hide(it) }

                holder.gotoUseButton?.let { ViewUtils2.hide(it) }
            }

            // position is captured at bind time; the full redraw after each toggle rebinds rows,
            // so the value is refreshed whenever selection changes.
            holder.itemView.setOnClickListener {
                if (FeatureSwitches.INSTANCE.tagsCapaScore && (TextUtils.equals("value_from_image", source) || TextUtils.equals("value_from_video", source)) && pageItem.canScore) {
                    // When scoring applies, a tap toggles: a visible panel collapses, while a
                    // hidden one becomes the single selected row, which also collapses any other
                    // open row on the redraw and reports a tab show.
                    if (holder.lottieIconContainer?.visibility == View.VISIBLE) {
                        selectedPosition = -1
                        notifyDataSetChanged()
                    } else {
                        selectedPosition = position
                        notifyDataSetChanged()

                        TagTracker.reportTagTabShow(CapaTagUtils.isValidFromType(source.orEmpty()),
                                pair.x, pagesIndex, pair.y, "recommand_all",
                                CapaTagUtils.getNoteType(it.context), pageItem.id, pageItem.name,
                                CapaTagUtils.toTagType(pageItem.type))
                    }
                } else {
                    // Without scoring, a tap selects directly: create_page items skip the event,
                    // the database write and the tracking, but still reach the listener.
                    pageItem.let { item ->
                        if (item.type != "create_page") {
                            onPageItemClick(item)

                            val clickPagesIndex = DefaultAdapterModel.Companion.getPagesIndex(datas, model)
                            val clickPair = DefaultAdapterModel.Companion.getFloorPagesIndex(datas, model)

                            TagTracker.openTagPage(
                                CapaTag.capa_tag_recommend_page,
                                EntranceType.search_result_recommend,
                                item.id,
                                item.name,
                                CapaTagUtils.toTagType(item.type),
                                "recommand_all",
                                clickPagesIndex,
                                clickPair.x,
                                clickPair.y,
                                CapaTagUtils.isValidFromType(source.orEmpty()),
                                CapaTagUtils.getNoteType(it.context),
                                item.lottieIcon.toString(),
                                ""
                            )
                        }
                    }

                    // Runs for every non-scoring tap, whatever the item type.
                    listener?.onItemClick(it, model, position)
                }
            }

            holder.gotoUseButton?.setOnClickListener {
                // Writes the locally chosen score into the item before onPageItemClick, so the
                // stored item and the tracked lottieIcon carry it, or 0 if none is chosen. Score
                // taps change only the local scoreIndex, so a rebind before this tap restarts from
                // pageItem.lottieIcon.
                pageItem.lottieIcon = scoreIndex
                pageItem.let { item ->
                    if (item.type != "create_page") {
                        onPageItemClick(item)

                        val clickPagesIndex = DefaultAdapterModel.Companion.getPagesIndex(datas, model)
                        val clickPair = DefaultAdapterModel.Companion.getFloorPagesIndex(datas, model)

                        TagTracker.openTagPage(
                            CapaTag.capa_tag_recommend_page,
                            EntranceType.search_result_recommend,
                            item.id,
                            item.name,
                            CapaTagUtils.toTagType(item.type),
                            "recommand_all",
                            clickPagesIndex,
                            clickPair.x,
                            clickPair.y,
                            CapaTagUtils.isValidFromType(source.orEmpty()),
                            CapaTagUtils.getNoteType(it.context),
                            item.lottieIcon.toString(),
                            ""
                        )
                    }
                }

                // Forwarded even for create_page items, which skip the block above.
                listener?.onItemClick(it, model, position)
            }

            // Tapping the active score clears it, and any other tap selects it. Example: with
            // scoreIndex 1, this tap tracks (false, 1) and sets 0, leaving all buttons plain; with
            // scoreIndex 3, it tracks (true, 1) and sets 1.
            holder.terribleContainer?.setOnClickListener {
                if (scoreIndex == 1) {
                    trackScoreSelection(false, model, 1)
                    scoreIndex = 0
                } else {
                    trackScoreSelection(true, model, 1)
                    scoreIndex = 1
                }

                setButton(scoreIndex)
            }

            // Same toggle for score 2.
            holder.badContainer?.setOnClickListener {
                if (scoreIndex == 2) {
                    trackScoreSelection(false, model, 2)
                    scoreIndex = 0
                } else {
                    trackScoreSelection(true, model, 2)
                    scoreIndex = 2
                }

                setButton(scoreIndex)
            }

            // Same toggle for score 3.
            holder.normalContainer?.setOnClickListener {
                if (scoreIndex == 3) {
                    trackScoreSelection(false, model, 3)
                    scoreIndex = 0
                } else {
                    trackScoreSelection(true, model, 3)
                    scoreIndex = 3
                }

                setButton(scoreIndex)
            }

            // Same toggle for score 4.
            holder.goodContainer?.setOnClickListener {
                if (scoreIndex == 4) {
                    trackScoreSelection(false, model, 4)
                    scoreIndex = 0
                } else {
                    trackScoreSelection(true, model, 4)
                    scoreIndex = 4
                }

                setButton(scoreIndex)
            }

            // Same toggle for score 5.
            holder.recommendContainer?.setOnClickListener {
                if (scoreIndex == 5) {
                    trackScoreSelection(false, model, 5)
                    scoreIndex = 0
                } else {
                    trackScoreSelection(true, model, 5)
                    scoreIndex = 5
                }

                setButton(scoreIndex)
            }
        } else if (holder is DefaultLoadHolder) {
            // A footer tap sends both onItemClick and then onItemLongClick to the listener.
            holder.loadText?.text = model.typeContent
            holder.itemView.setOnClickListener {
                listener?.onItemClick(it, model, position)
                listener?.onItemLongClick(it, model, position)
            }
        }
    }

    /**
     * Does nothing when the model has no pageItem; indexes are recomputed at tap time from the
     * current rows, and isSelected tells whether the tap selected or cleared the score.
     */
    private fun trackScoreSelection(isSelected: Boolean, model: DefaultAdapterModel, score: Int) {
        model.pageItem?.let { pageItem ->
            val pagesIndex = DefaultAdapterModel.Companion.getPagesIndex(datas, model)
            val pair = DefaultAdapterModel.Companion.getFloorPagesIndex(datas, model)

            TagTracker.reportTagTabShowWithFlag(
                    isSelected,
                    CapaTagUtils.isValidFromType(source.orEmpty()),
                    pair.x,
                    pagesIndex,
                    pair.y,
                    "recommand_all",
                    CapaTagUtils.getNoteType(context),
                    pageItem.id,
                    pageItem.name,
                    CapaTagUtils.toTagType(pageItem.type),
                    score.toString()
            )
        }
    }

    /**
     * Header, content and footer rows all count, since they share the one list.
     */
    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 0 for an empty list instead of indexing into it.
        return if (datas.isEmpty()) 0 else datas[position].itemType
    }

    /**
     * An unknown viewType falls back to the content layout, and binding then treats that holder as
     * a content row whatever the model holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DefaultAdapterModel.HEADER_TITLE_ITEM ->
                return DefaultTitleHolder(LayoutInflater.from(context).inflate(R.layout.tags_pages_default_title_item, parent, false))
            DefaultAdapterModel.CONTENT_ITEM ->
                return DefaultContentHolder(LayoutInflater.from(context).inflate(R.layout.tags_pages_default_content_item, parent, false))
            DefaultAdapterModel.FOOTER_LOAD_ITEM ->
                return DefaultLoadHolder(LayoutInflater.from(context).inflate(R.layout.tags_pages_default_load_item, parent, false))
            else -> return DefaultContentHolder(LayoutInflater.from(context).inflate(R.layout.tags_pages_default_content_item, parent, false))
        }
    }
}
