/*
 * Fills a hot-topic group view with a title and one child view per HotWord. bindCard sets the
 * title and then calls bindHotWords. bindHotWords strips every child after the first and inflates
 * a fresh item for each word. It uses the V2 layout when the feature switch is on. Each item's
 * clicks become a HotClickEvent with its list index and go into the caller's shared subject, so
 * every bind subscribes the newly created views to that subject.
 */
package app.trend.hottopic

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.entities.top.HotWord
import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard
import com.lorvodex.matrix.v2.trend.hot.HotTopicView
import io.reactivex.subjects.PublishSubject
import app.framework.BasePresenter2
import app.matrix.config.FeatureSwitch
import app.core.utils.view.clicks
import app.core.utils.view.hide
import app.core.utils.view.show
import app.core.widgets.ext.setViewSize

//热点话题分组，包含单个热点话题
class HotTopicPresenter(view: HotTopicView) : BasePresenter2<HotTopicView>(view) {

    fun bindCard(
        card: HotWordCard,
        hotItemClickEvent: PublishSubject<Any>
    ) {
        view.findViewById<TextView>(R.id.hotTopicTitle).text = card.title
        bindHotWords(card.hotWords, hotItemClickEvent)
    }

    fun bindHotWords(
        list: ArrayList<HotWord>,
        hotItemClickEvent: PublishSubject<Any>
    ) {
        // An empty list also skips removeExtraViews, so items from the previous bind stay on
        // screen.
        if (list.isEmpty()) {
            return
        }
        removeExtraViews()
        if (FeatureSwitch.isHotTopicV2Enabled()) {
            // Converts 20 dp to pixels with the system display density, e.g. 60 px at density 3.0,
            // and applies that size to the title.
            view.findViewById<TextView>(R.id.hotTopicTitle).setViewSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
            )
            list.forEachIndexed { index, hotWord ->
                val topicItemV2 = LayoutInflater.from(view.context).inflate(R.layout.matrix_trend_hot_topic_item_v2, view, false)

                // Only the last item gets the 24 dp size; for a three-word list that is index 2.
                if (index == list.size - 1) {
                    topicItemV2.setViewSize(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
                    )
                }
                val layoutParams = topicItemV2.layoutParams as GridLayout.LayoutParams
                // An undefined start with weight 1 lets GridLayout put each item in the next free
                // cell and share spare width equally across columns.
                layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)

                topicItemV2.findViewById<TextView>(R.id.topicDescV2).text = hotWord.desc
                topicItemV2.findViewById<TextView>(R.id.topicTitleV2).text = hotWord.name
                // hotIcon 1 sets the new-tag drawable before showing it, 2 shows the tag with
                // whatever image the layout already holds, and any other value hides it.
                when (hotWord.hotIcon) {
                    1 -> {
                        topicItemV2.findViewById<ImageView>(R.id.topicTagV2).setImageResource(R.drawable.matrix_trend_hot_topic_new_tag)
                        topicItemV2.findViewById<ImageView>(R.id.topicTagV2).show()
                    }
                    2 -> {
                        topicItemV2.findViewById<ImageView>(R.id.topicTagV2).show()
                    }
                    else -> {
                        topicItemV2.findViewById<ImageView>(R.id.topicTagV2).hide()
                    }
                }
                // The captured index is the position in list, so clicking the third item emits
                // HotClickEvent(2).
                topicItemV2.clicks().map(HotTopicItemV2ClickMapper(index)).subscribe(hotItemClickEvent)
                view.addView(topicItemV2, layoutParams)
            }
        } else {
            // Same flow as the V2 branch, but it also loads hotWord.image into a SimpleDraweeView
            // and changes no sizes.
            list.forEachIndexed { index, hotWord: HotWord ->
                val topicItem = LayoutInflater.from(view.context).inflate(R.layout.matrix_trend_hot_topic_item, view, false)

                val layoutParams = topicItem.layoutParams as GridLayout.LayoutParams
                layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)

                topicItem.findViewById<SimpleDraweeView>(R.id.topicImage).setImageURI(hotWord.image)
                topicItem.findViewById<TextView>(R.id.topicDesc).text = hotWord.desc
                topicItem.findViewById<TextView>(R.id.topicTitle).text = hotWord.name
                when (hotWord.hotIcon) {
                    1 -> {
                        topicItem.findViewById<ImageView>(R.id.topicTag).setImageResource(R.drawable.matrix_trend_hot_topic_new_tag)
                        topicItem.findViewById<ImageView>(R.id.topicTag).show()
                    }
                    2 -> {
                        topicItem.findViewById<ImageView>(R.id.topicTag).show()
                    }
                    else -> {
                        topicItem.findViewById<ImageView>(R.id.topicTag).hide()
                    }
                }
                topicItem.clicks().map(HotTopicItemClickMapper(index)).subscribe(hotItemClickEvent)
                view.addView(topicItem, layoutParams)
            }
        }
    }

    fun removeExtraViews() {
        // 只留第一个child(hotTopicTitle)
        while (view.childCount > 1) {
            // Removing at index 1 shifts the next child into that slot, so the loop ends with
            // exactly one child left.
            view.removeViewAt(1)
        }
    }
}
