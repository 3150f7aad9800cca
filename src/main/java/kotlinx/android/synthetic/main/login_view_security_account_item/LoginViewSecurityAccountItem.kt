package kotlinx.android.synthetic.main.login_view_security_account_item

import android.view.View
import android.widget.TextView
import com.lorvodex.login.R

/** The views of login_view_security_account_item that a security-account row uses, by id. */
val View.mItemTitleTextView: TextView get() = findViewById<TextView>(R.id.mItemTitleTextView)!!
val View.mItemStatusTextView: TextView get() = findViewById<TextView>(R.id.mItemStatusTextView)!!
val View.mDividerLine: View get() = findViewById<View>(R.id.mDividerLine)!!
