/*
 * Shows one offered user as a row: name and reason stacked on the left, and a check box at the end
 * whose changes reach the listener with the user and position.
 */
package app.core.login.recommend

import android.content.Context
import android.view.Gravity
import android.widget.CheckBox
import android.widget.TextView

/** A user offered on a find-friends page: name, why they are offered, and a box checked to follow them. */
class RecUserItemView(context: Context, listener: (RecommendUser, Int, Boolean) -> Unit) :
    BaseRecUserItemView<RecommendUser, (RecommendUser, Int, Boolean) -> Unit>(context, listener) {

    private val nameView = TextView(context)
    private val infoView = TextView(context)
    private val checkBox = CheckBox(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val texts = android.widget.LinearLayout(context).apply {
            orientation = VERTICAL
            addView(nameView)
            addView(infoView)
        }
        // Width 0 with weight 1 lets the text column fill whatever space the check box leaves.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(checkBox)
    }

    override fun bind(item: RecommendUser, position: Int) {
        nameView.text = item.name
        infoView.text = item.recommendInfo.ifEmpty { item.desc }
        // Dropping the old listener first keeps the box, when set for a reused row, from reporting
        // a change to the previous item.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.checked
        checkBox.setOnCheckedChangeListener { _, checked -> listener(item, position, checked) }
    }

    /**
     * Disabling the row also keeps the box from being toggled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        checkBox.isEnabled = enabled
    }
}
