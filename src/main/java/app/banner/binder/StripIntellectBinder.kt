/*
 * Binds a store banner item whose first data entry is a FeedBannerData: a heading, a corner badge,
 * rounded card corners and, depending on list size, no image, one image or a multi-image strip.
 * onBindViewHolder runs bindTexts, which resets the crossfade and texts, and then bindImages,
 * which picks the image case, wires impression tracking and sends item-view clicks into
 * clickSubject as (list item, banner item) pairs. With more than one list item, startTextAnimation
 * cycles the list titles through the itemText/itemText2 pair and reschedules itself after each
 * crossfade. The attach and detach callbacks stop and resume it. One animatorSet, titleIndex and
 * last bound holder and item are shared by all holders, so only one rotation runs at a time.
 */
package app.banner.binder

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.banner.FeedBannerData
import app.feed.banner.StoreBannerItem
import app.feed.banner.StripIntellectInfo
import app.widgets.ImageRequestOptions
import app.matrix.config.FeatureSwitch
import app.modules.matrix.common.track.StripIntellectTracker
import app.core.theme.ThemeUtils
import app.theme.ColorUtils
import multiadapter.BaseItemBinder
import app.utils.color.ColorResolverHolder
import app.core.utils.rx.subscribeScoped
import app.core.utils.view.clicks
import app.utils.view.ViewUtils2.hide
import app.core.utils.view.setVisible
import app.utils.view.ViewUtils2.show
import com.uber.autodispose.ScopeProvider
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.store.view.StripIntellectInfoImageLayout
import com.lorvodex.redview.multiadapter.KotlinViewHolder
import com.lorvodex.widgets.XYImageView
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class StripIntellectBinder : BaseItemBinder<StoreBannerItem, KotlinViewHolder>() {

    /**
     * Emits the list entry shown when the card was tapped, paired with its banner item.
     */
    val clickSubject = PublishSubject.create<Pair<StripIntellectInfo, StoreBannerItem>>()

    /**
     * Together with boundHolder and boundItem, this lets onBindViewHolder skip a repeat bind.
     * Holder and item are compared by identity, not equality.
     */
    private var bound = false
    private var boundHolder: KotlinViewHolder? = null
    private var boundItem: StoreBannerItem? = null
    /**
     * Position in data.lists of the title that itemText2 fades in. currentTitle wraps it to 0 once
     * it passes the end.
     */
    private var titleIndex = 0

    private var animatorSet: AnimatorSet? = null

    /**
     * Maps a list index to the URL already tracked for it on multi-image cards. Entries are never
     * removed, so each index is tracked once for the binder's lifetime, whichever item it came
     * from.
     */
    private val urlMap = hashMapOf<Int, String>()

    /**
     * Returns the position of the first entry with this image, or -1. After doubling, e.g. [a, b,
     * a, b], image a always maps to 0, so a copy shares the impression of its original.
     */
    private fun indexOfImage(data: FeedBannerData, image: String?): Int {
        data.lists.forEach {
            if (it.image == image) {
                return data.lists.indexOf(it)
            }
        }
        return -1
    }

    /**
     * Wraps titleIndex before reading it. With 3 titles, the index goes 1, 2, and then 3 resets to
     * 0. The list must not be empty.
     */
    private fun currentTitle(item: StoreBannerItem): String {
        val data = item.data[0] as FeedBannerData
        if (titleIndex >= data.lists.size) {
            titleIndex = 0
        }
        return data.lists[titleIndex].title
    }

    /**
     * Returns the entry itself, or an empty StripIntellectInfo when no image matches, so clicks
     * and impressions always get a value.
     */
    private fun findListItem(data: FeedBannerData, image: String?): StripIntellectInfo {
        data.lists.forEach {
            if (it.image == image) {
                return it
            }
        }

        return StripIntellectInfo()
    }

    private fun bindTexts(holder: KotlinViewHolder, item: StoreBannerItem) {
        // An earlier crossfade is stopped and its listener dropped first, so its onAnimationEnd
        // cannot write into these views after the new texts are set.
        titleIndex = 0
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
        holder.containerView.findViewById<TextView>(R.id.itemText)!!.alpha = 1f
        holder.containerView.findViewById<TextView>(R.id.itemText2)!!.alpha = 0f
        holder.containerView.findViewById<TextView>(R.id.itemText)!!.text = ""
        holder.containerView.findViewById<TextView>(R.id.itemText2)!!.text = ""

        val data = item.data[0] as FeedBannerData
        val title = data.title
        val firstItem = data.lists.firstOrNull()?.title
        val bottomText = data.cornerInfo.text
        holder.containerView.findViewById<TextView>(R.id.title)!!.text = title
        holder.containerView.findViewById<TextView>(R.id.itemText)!!.text = firstItem
        // The badge drawable is mutated before tinting so the color is not shared with other views
        // using that drawable. cornerInfo.color falls back to matrix_red_FFE9EC.
        holder.containerView.findViewById<TextView>(R.id.cornerInfoText)!!.text = bottomText
        (holder.containerView.findViewById<TextView>(R.id.cornerInfoText)!!.background.mutate() as GradientDrawable).setColor(ColorResolverHolder.ColorResolver.resolve((item.data[0] as FeedBannerData).cornerInfo.color, ColorUtils.getColor(R.color.matrix_red_FFE9EC)))

        (holder.containerView.findViewById<ConstraintLayout>(R.id.stripIntellectLayout)!!.background.mutate() as GradientDrawable).apply {
            // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so the first four values round the top and the last four round the bottom. Each is
            // 10dp or 0, set by the roundCorner flags.
            val topRadius = if (item.roundCorner.showTop) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics) else 0f
            val bottomRadius = if (item.roundCorner.showBottom) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics) else 0f
            cornerRadii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius)
        }
    }

    private fun bindImages(holder: KotlinViewHolder, item: StoreBannerItem) {
        val data = item.data[0] as FeedBannerData
        with(holder.containerView.findViewById<StripIntellectInfoImageLayout>(R.id.imageLayout)!!) {
            // The impression subscription of this holder's last bind ends before a new one starts.
            (getTag(R.id.imageLayout) as? Disposable)?.dispose()
            // 图片
            val imageSize = data.lists.size
            // With no images, both image views are hidden and no click or impression is wired.
            if (data.lists.isNullOrEmpty()) {
                hide(this@with)
                hide(holder.containerView.findViewById(R.id.oneImage)!!)
            } else if (imageSize == 1) {
                hide(this@with)
                show(holder.containerView.findViewById(R.id.oneImage)!!)
                holder.containerView.findViewById<ImageView>(R.id.oneImage)!!.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.containerView.findViewById<XYImageView>(R.id.oneImage)!!.loadImage(ImageRequestOptions(data.lists[0].image,
                        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()))
                // The single image is tracked on every full bind, without the urlMap check that
                // the strip uses.
                StripIntellectTracker.track(index = 0,
                        message = (item.data[0] as FeedBannerData).title,
                        id = item.id,
                        source = "strip-intellect",
                        url = data.lists[0].url)
                holder.itemView.clicks()
                    .map { data.lists[0] to item }
                    .subscribe(clickSubject)
            } else {
                val imageContainer = ArrayList<String>()
                if (imageSize == 2) { // 如果只有两个推荐, 复制一份
                    // This appends to data.lists itself, so later binds of the same data see four
                    // entries. The strip, the title rotation and the attach check all then use the
                    // doubled list.
                    data.lists.add(data.lists[0])
                    data.lists.add(data.lists[1])
                }
                data.lists.forEach { imageContainer.add(it.image) }

                show(this@with)
                hide(holder.containerView.findViewById<XYImageView>(R.id.oneImage)!!)
                setImageList(imageContainer)
                // bindTexts has just cleared animatorSet, so the title rotation starts here for
                // the strip.
                if (animatorSet == null) {
                    startTextAnimation(holder, item)
                }
                // Each image impression maps the shown URL back to its list index and is tracked
                // only the first time that index enters urlMap. The Disposable is stored as the
                // view tag so the next bind can end it.
                setTag(R.id.imageLayout, imageImpressionSubject.subscribeScoped(ScopeProvider.UNBOUND) { _ ->
                    val index = indexOfImage(data, currentUrl)
                    val url = findListItem(data, currentUrl).url
                    if (!urlMap.containsKey(index)) {
                        urlMap[index] = url
                        StripIntellectTracker.track(index = index,
                                message = (item.data[0] as FeedBannerData).title,
                                id = item.id,
                                source = "strip-intellect",
                                url = url)
                    }
                })

                // The entry whose image is currently shown is looked up when the click happens,
                // not at bind time.
                holder.itemView.clicks()
                    .map { findListItem(data, currentUrl) to item }
                    .subscribe(clickSubject)
            }
        }
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: StoreBannerItem) {

        if (FeatureSwitch.isFullSpanEnabled()) {
            holder.containerView.layoutParams?.let {
                if (it is StaggeredGridLayoutManager.LayoutParams) {
                    it.isFullSpan = true
                }
            }
        }

        // The flag lives on the binder, so it only skips a repeat bind of the same item into the
        // same holder. It is cleared only after a title crossfade finishes.
        if (bound && holder === boundHolder && item === boundItem) {
            return
        }
        bound = true
        boundHolder = holder
        boundItem = item

        // bindTexts must run first because it clears animatorSet, which bindImages checks before
        // starting the rotation.
        bindTexts(holder, item)
        bindImages(holder, item)

        holder.containerView.findViewById<View>(R.id.layoutCover)!!.setVisible(
                ThemeUtils.isNightMode(holder.context))

    }

    private fun startTextAnimation(holder: KotlinViewHolder, item: StoreBannerItem) {
        // titleIndex advances before the fade, so it names the incoming title. For example,
        // starting at 0 it becomes 1, and itemText2 gets the second title.
        titleIndex++
        val nextTitle = currentTitle(item)
        holder.containerView.findViewById<TextView>(R.id.itemText2)!!.text = nextTitle

        val hideTitle = ObjectAnimator.ofFloat(holder.containerView.findViewById<TextView>(R.id.itemText)!!, "alpha", 1f, 0f)
        val showTitle = ObjectAnimator.ofFloat(holder.containerView.findViewById<TextView>(R.id.itemText2)!!, "alpha", 0f, 1f)

        // Both fades start after 3.5 s and run together for 0.5 s, so each title is shown for
        // about 4 s.
        animatorSet = AnimatorSet()
        animatorSet?.duration = 500
        animatorSet?.startDelay = 3500
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // The incoming title moves into itemText and the alphas reset, so nothing visibly
            // changes while the next cycle starts from the same layout.
            override fun onAnimationEnd(animation: Animator) {
                holder.containerView.findViewById<TextView>(R.id.itemText)!!.text = nextTitle
                holder.containerView.findViewById<TextView>(R.id.itemText)!!.alpha = 1f
                holder.containerView.findViewById<TextView>(R.id.itemText2)!!.alpha = 0f
                animatorSet?.removeAllListeners()
                animatorSet?.cancel()
                animatorSet = null
                // Rescheduling from here keeps the rotation going until a new bind or a detach
                // removes the listener.
                startTextAnimation(holder, item)
                if (bound) {
                    bound = false
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animatorSet?.playTogether(hideTitle, showTitle)
        animatorSet?.start()

    }

    // The title rotation stops while its holder is off screen and starts again when it returns.
    override fun onViewAttachedToWindow(holder: KotlinViewHolder) {
        val item = boundItem
        // The rotation restarts only for the last bound holder, only when nothing is running and
        // only when there is more than one title. startTextAnimation advances titleIndex again.
        if (holder === boundHolder && item != null && animatorSet == null && (item.data[0] as FeedBannerData).lists.size > 1) {
            startTextAnimation(holder, item)
        }
    }

    override fun onViewDetachedFromWindow(holder: KotlinViewHolder) {
        // For example, showing the first title with titleIndex 1, a detach sets it back to 0, and
        // the next attach advances it to 1 again.
        if (holder === boundHolder && animatorSet != null) {
            animatorSet?.removeAllListeners()
            animatorSet?.cancel()
            animatorSet = null
            // The crossfade did not finish, so its title is the next one again.
            titleIndex--
            holder.containerView.findViewById<TextView>(R.id.itemText)!!.alpha = 1f
            holder.containerView.findViewById<TextView>(R.id.itemText2)!!.alpha = 0f
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        // The view is inflated against parent for its layout params but not attached, because the
        // RecyclerView adds it itself.
        return KotlinViewHolder(inflater.inflate(R.layout.matrix_store_strip_intellect_item_binder, parent, false))
    }

}
