/*
 * Renders one row of a security-account list from a VerifyItem and turns a tap on the row into an
 * ItemOperation (the item's type and extra) sent to the SecurityAccountPresenter. Construction
 * inflates the layout, fixes size and background, then binds text, divider and status color from
 * the item. refreshTheme reapplies the colors on a skin change. Attaching to a window sets the top
 * margin from the item's count.
 */
package app.login.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.theme.ColorUtils
import lib.ui.theme.skin.api.ItemView
import login.flow.ItemOperation
import app.login.security.bind.SecurityAccountPresenter
import app.utils.display.DensityUtils
import app.core.utils.view.click as onClick
import app.core.utils.view.showIf
import com.lorvodex.login.R
import com.lorvodex.xhstheme.R as ThemeR
import kotlinx.android.synthetic.main.login_view_security_account_item.*

class SecurityAccountItemView(mContext: Context,
                              private val mPresenter: SecurityAccountPresenter,
                              private val mData: VerifyItem)
    : RelativeLayout(mContext), ItemView {

    init {
        LayoutInflater.from(mContext).inflate(R.layout.login_view_security_account_item, this)
        // Width fills the parent, and the height is 44dp converted to pixels for the current
        // screen density.
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(44f))
        setBackgroundColor(ColorUtils.getColor(ThemeR.color.xhsTheme_colorWhite))

        // Binding must follow inflation, because the synthetic view references resolve to the
        // children that were just inflated.
        bindViews()
    }

    private fun bindViews() {
        // name
        mItemTitleTextView.text = mData.title

        // description
        mItemStatusTextView.text = mData.status

        // divider
        val dividerLineVisible = mData.checked
        // The divider shows only for checked items.
        mDividerLine.showIf(dividerLineVisible)


        // status color
        val statusColorRes = if (mData.enabled) {
            // Enabled items get the darker gray level 1 status text, and disabled items get level
            // 3.
            ThemeR.color.xhsTheme_colorGrayLevel1
        } else ThemeR.color.xhsTheme_colorGrayLevel3
        mItemStatusTextView.setTextColor(ColorUtils.getColor(statusColorRes))

        this.onClick {
            mPresenter.dispatch(ItemOperation(mData.itemType, mData.extra))
        }
    }

    override fun refreshTheme() {
        if (context == null) {
            return
        }
        try {
            setBackgroundColor(ColorUtils.getColor(ThemeR.color.xhsTheme_colorWhite))
            mItemTitleTextView.setTextColor(ColorUtils.getColor(ThemeR.color.xhsTheme_colorGrayLevel1))
            val statusColorRes = if (mData.enabled) {
                ThemeR.color.xhsTheme_colorGrayLevel1
            } else ThemeR.color.xhsTheme_colorGrayLevel3
            mItemStatusTextView.setTextColor(ColorUtils.getColor(statusColorRes))
        } catch (e: Exception) {

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            // count is applied directly as pixels. The cast holds for the
            // RelativeLayout.LayoutParams set in init, which extend MarginLayoutParams.
            // Reassigning layoutParams makes the new margin take effect.
            topMargin = mData.count
            layoutParams = this
        }
    }
}
