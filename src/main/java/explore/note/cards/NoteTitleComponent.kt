/*
 * Shows a note card's title by drawing a prebuilt StaticLayout, and hides the title views when
 * there is no title. bind runs the base bind and then bindTitle, which takes the layout from the
 * shared LayoutCache by item id or builds it once and stores it, so a later bind of the same item
 * skips measuring the text again.
 */
package explore.note.cards

import android.text.StaticLayout
import android.widget.LinearLayout
import app.text.cache.LayoutCache
import app.text.cache.TextLayoutHelper
import app.theme.ColorUtils
import app.utils.view.ViewUtils2
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.redview.R
import com.lorvodex.redview.widgets.StaticLayoutTextView
import com.lorvodex.xhstheme.R.color
import feed.component.ContainerViewHolder
import feed.component.ItemComponent

class NoteTitleComponent : ItemComponent<NoteItemBean, ContainerViewHolder>() {
    override fun getParentId(): Int {
        return R.id.content
    }

    override fun getLayoutId(): Int {
        return R.layout.red_view_new_explore_note_title_v2
    }

    override fun bind(holder: ContainerViewHolder, item: NoteItemBean) {
        super.bind(holder, item)
        bindTitle(holder, item)
    }

    fun bindTitle(holder: ContainerViewHolder, item: NoteItemBean) {
        val displayTitle = item.displayTitle
        // Null, empty or whitespace-only titles hide both views and skip layout work. The else
        // branch shows them again, because a holder may still be hidden from an earlier bind.
        if (displayTitle.isNullOrBlank()) {
            ViewUtils2.hide(holder.getView<StaticLayoutTextView>(R.id.static_title))
            ViewUtils2.hide(holder.getView<LinearLayout>(R.id.layout_title))
            return
        } else {
            ViewUtils2.show(holder.getView<StaticLayoutTextView>(R.id.static_title))
            ViewUtils2.show(holder.getView<LinearLayout>(R.id.layout_title))
        }
        // The cache is keyed by item id alone, so the first build for an id fixes the text and
        // color used for that id afterwards.
        if (LayoutCache.getInstance().contains(item.id)) {
            holder.getView<StaticLayoutTextView>(R.id.static_title).setLayout(LayoutCache.getInstance()[item.id])
        } else {
            val buildLayout: StaticLayout? = TextLayoutHelper.buildLayout(
                displayTitle.trim(),
                ColorUtils.getColor(color.xhsTheme_colorGrayLevel1)
            )
            LayoutCache.getInstance().put(item.id, buildLayout)
            holder.getView<StaticLayoutTextView>(R.id.static_title).setLayout(buildLayout)
        }
        holder.getView<StaticLayoutTextView>(R.id.static_title).invalidate()
    }

}
