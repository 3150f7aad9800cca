/*
 * Typed View getters for login_view_recover_identity. identityCheck is a plain View, typed no
 * further, while the others are text fields, labels and a LoadingButton. Each read searches again
 * below the receiver and throws NullPointerException where the id is missing.
 */
package kotlinx.android.synthetic.main.login_view_recover_identity.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorvodex.login.R
import com.lorvodex.login.customview.LoadingButton

/** The views of login_view_recover_identity that the identity page uses, by id. */
val View.identityCheck: View get() = findViewById<View>(R.id.identityCheck)!!
val View.identityProtocol: TextView get() = findViewById<TextView>(R.id.identityProtocol)!!
val View.identityProtocolDetail: TextView get() = findViewById<TextView>(R.id.identityProtocolDetail)!!
val View.identityCheckBtn: LoadingButton get() = findViewById<LoadingButton>(R.id.identityCheckBtn)!!
val View.inputNameView: EditText get() = findViewById<EditText>(R.id.inputNameView)!!
val View.inputIdentityView: EditText get() = findViewById<EditText>(R.id.inputIdentityView)!!
