package lib.common.login.tag

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import app.account.model.RecommendTagItem

/** An interest tag of the picker: its name, red with white text once picked, grey otherwise. */
class TagView(context: Context) : TextView(context) {

    init {
        gravity = Gravity.CENTER
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun bind(tag: RecommendTagItem) {
        text = tag.name
        isSelected = tag.selected
        setBackgroundColor(if (tag.selected) Color.parseColor("#FF2442") else Color.parseColor("#EEEEEE"))
        setTextColor(if (tag.selected) Color.WHITE else Color.parseColor("#333333"))
    }
}
