package kotlinx.android.synthetic.main.login_view_search_result_user.view

import android.view.View
import android.widget.TextView
import com.lorvodex.login.R
import com.lorvodex.redview.AvatarView

/** The views of login_view_search_result_user that a found user's row uses, by id. */
val View.mUserAvatarView: AvatarView get() = findViewById<AvatarView>(R.id.mUserAvatarView)!!
val View.mUserName: TextView get() = findViewById<TextView>(R.id.mUserName)!!
val View.mUserDesc: TextView get() = findViewById<TextView>(R.id.mUserDesc)!!
val View.mUserXhsId: TextView get() = findViewById<TextView>(R.id.mUserXhsId)!!
