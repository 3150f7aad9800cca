package app.sticker.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.PageItem
import tags.page.icon.TagIconMapper

/** Builds the chip of a recently used tag: its type's icon and its name, in an `itemView` row. */
object HistoryPageView {
    fun createView(context: Context, pageItem: PageItem): View {
        val view = LayoutInflater.from(context).inflate(R.layout.tags_pages_history_item, null)
        view.findViewById<ImageView>(R.id.historyIcon).setImageResource(TagIconMapper.instance.getHistoryIcon(pageItem.type))
        view.findViewById<TextView>(R.id.historyName).text = pageItem.name
        return view
    }
}
