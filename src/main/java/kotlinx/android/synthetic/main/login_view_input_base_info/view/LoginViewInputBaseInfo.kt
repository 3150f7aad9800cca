/*
 * Reads the base-info page's widgets from any View that holds login_view_input_base_info,
 * searching the view and its descendants on every read. The element type is inferred from each
 * property's type, so a widget of another class fails the cast. An absent id throws
 * NullPointerException through !!.
 */
package kotlinx.android.synthetic.main.login_view_input_base_info.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorvodex.login.R
import com.lorvodex.login.customview.RegisterSimpleTitleView
import com.lorvodex.redview.AvatarView

/** The views of login_view_input_base_info that the base-info page uses, by id. */
val View.mTitlesRegisterSimpleTitleView: RegisterSimpleTitleView get() = findViewById(R.id.mTitlesRegisterSimpleTitleView)!!
val View.mUpLoadAvatarImageView: ImageView get() = findViewById(R.id.mUpLoadAvatarImageView)!!
val View.mUserAvatarXYImageView: AvatarView get() = findViewById(R.id.mUserAvatarXYImageView)!!
val View.mRegisterUsernameEditText: EditText get() = findViewById(R.id.mRegisterUsernameEditText)!!
val View.mImportFormWechatTextView: TextView get() = findViewById(R.id.mImportFormWechatTextView)!!
val View.mBaseInfoNextTextView: TextView get() = findViewById(R.id.mBaseInfoNextTextView)!!
