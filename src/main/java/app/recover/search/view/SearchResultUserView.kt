/*
 * Shows one user from a search result list and lets the user pick it. bindData fills the avatar,
 * name, description and formatted red id, then keeps the bean. Tapping the item sends that bean's
 * redId back to the hosting Activity as the "user_id_flag" extra with RESULT_OK, then finishes the
 * Activity. bindData therefore has to run before a tap, or an empty id is returned.
 */
package app.recover.search.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.core.utils.resource.ResourceUtils
import app.recover.search.presenter.SearchUserPresenter
import app.theme.ColorUtils
import app.utils.view.bindClick
import app.widgets.AvatarShape
import app.widgets.ImageRequestOptions
import app.modules.widgets.adapter.BaseItemHolder
import com.lorvodex.login.R
import com.lorvodex.recover.search.entity.SearchResultUserBean
import com.lorvodex.xhstheme.R.color
import kotlinx.android.synthetic.main.login_view_search_result_user.view.*

@SuppressLint("ViewConstructor")
class SearchResultUserView(context: Context, val presenter: SearchUserPresenter) : LinearLayout(context), BaseItemHolder<SearchResultUserBean> {

    // Stays null until the first bindData call. After that it holds the most recently bound bean,
    // so a recycled view returns the user it currently shows.
    private var userBean: SearchResultUserBean? = null

    init {
        LayoutInflater.from(context).inflate(getLayoutResId(), this)

        setBackgroundColor(ColorUtils.getColor(color.xhsTheme_colorWhite))
        orientation = VERTICAL

        bindClick {
            // The view must be built with an Activity context, because the click handler casts it
            // to set the result and finish.
            with (context as Activity) {
                val intent = Intent()
                // If nothing has been bound yet, or redId is null, the caller receives an empty
                // string instead of an id.
                intent.putExtra("user_id_flag", userBean?.redId ?: "")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.login_view_search_result_user
    }

    override fun bindData(searchUserBean: SearchResultUserBean, position: Int) {
        mUserAvatarView.bindUser(
                ImageRequestOptions(searchUserBean.image, shape = AvatarShape.CIRCLE), "", "", null
        )
        mUserName.text = searchUserBean.name
        mUserDesc.text = searchUserBean.desc
        // A null redId is formatted as an empty string, so the label still renders.
        mUserXhsId.text = ResourceUtils.formatString(this, R.string.login_recover_red_id, searchUserBean.redId ?: "")
        this.userBean = searchUserBean
    }

    override fun initViews(context: View) {

    }
}
