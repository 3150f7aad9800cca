package app.sticker.pages

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.entity.PagesSeekType

/** Builds the chip that opens one result type (place, goods, brand ...) from the default page. */
object SeekTypeViewFactory {
    fun createSeekTypeView(context: Context, seekType: PagesSeekType, fromType: String): View {
        val view = TextView(context)
        view.text = seekType.name
        view.gravity = Gravity.CENTER
        view.setTextColor(context.resources.getColor(R.color.tags_seek_type_text))
        view.setBackgroundResource(R.drawable.tags_seek_type_bg)
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        view.setPadding(padding, 0, padding, 0)
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
            leftMargin = padding
        }
        view.tag = fromType
        return view
    }
}
