/*
 * Renders one share target in the share list. init inflates the item layout, bindData stores the
 * item and shows its icon and name, and refreshTheme reloads the icon from the stored item when
 * the skin changes. A click sends the stored item's type to the presenter.
 */
package app.share.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.theme.ColorUtils
import lib.ui.theme.skin.api.ItemView
import app.utils.display.DensityUtils
import app.core.utils.view.clicks
import app.widgets.ImageRequestOptions
import app.modules.widgets.adapter.BaseItemHolder
import com.lorvodex.sharesdk.R
import com.lorvodex.widgets.XYImageView
import io.reactivex.functions.Consumer

@SuppressLint("ViewConstructor")
class ShareItemView(context: Context, private val presenter: ShareActionHandler) : LinearLayout(context), BaseItemHolder<ShareItemImpl>, ItemView {

    /**
     * This stays null until bindData receives an item. Until then, refreshTheme does nothing and a
     * click uses the fallback type.
     */
    private var shareInfo: ShareItemImpl? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.sharesdk_item_share, this)
    }

    private fun setIcon(info: ShareItemImpl) {
        findViewById<XYImageView>(R.id.ivCircleShareIcon)?.let {
            // Local drawables are referenced as "res:///<resource id>"
            if (info.icon.startsWith("res:///")) {
                val id = info.icon.substring(7)

                it.setImageDrawable(ColorUtils.getDrawable(id.toInt()))
            } else {
                // Any other icon string is loaded as an image request sized at 50 dp on each side.
                val options = ImageRequestOptions(info.icon, DensityUtils.dp2px(50f), DensityUtils.dp2px(50f))
                it.loadImage(options)
            }
        }
    }

    override fun bindData(item: ShareItemImpl?, position: Int) {
        // A null item leaves the previous binding in place.
        if (item == null) return
        shareInfo = item
        setIcon(item)
        val shareName = findViewById<TextView>(R.id.tvShareName)
        shareName.text = item.name
    }

    override fun getLayoutResId(): Int {
        return R.layout.sharesdk_item_share
    }

    override fun initViews(view: View?) {
        val params = findViewById<LinearLayout>(R.id.shareLayout)?.layoutParams
        findViewById<LinearLayout>(R.id.shareLayout)?.let {
            params?.apply {
                // The width is a fifth of the display width, so 1080 px gives 216 px, which fits
                // five items across.
                width = context.resources.displayMetrics.widthPixels / 5
            }
        }
        this.clicks(Consumer<Any> {
            // The type comes from the last bound item, and the fixed string is used when nothing
            // has been bound yet.
            presenter.handleAction(ShareTypeHolder(shareInfo?.type ?: "TYPE_SHARE_QQ"))
        })
    }

    override fun refreshTheme() {
        shareInfo?.let { info -> setIcon(info) }
    }
}
