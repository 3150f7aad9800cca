/*
 * Adds typed getters to Dialog for the views of login_layout_quick_phone_bind. Each read looks the
 * id up again among the dialog's own views. A read before the layout is set, or on a dialog
 * showing another layout, throws NullPointerException through !!.
 */
package kotlinx.android.synthetic.main.login_layout_quick_phone_bind

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvodex.login.R

/** The views of login_layout_quick_phone_bind that a dialog showing it uses, by id. */
val Dialog.rootFrameLayout: View get() = findViewById<View>(R.id.rootFrameLayout)!!
val Dialog.tips: TextView get() = findViewById<TextView>(R.id.tips)!!
val Dialog.phoneNumber: TextView get() = findViewById<TextView>(R.id.phoneNumber)!!
val Dialog.positiveTextView: TextView get() = findViewById<TextView>(R.id.positiveTextView)!!
val Dialog.jumpToOtherBind: TextView get() = findViewById<TextView>(R.id.jumpToOtherBind)!!
val Dialog.mNegativeImageView: ImageView get() = findViewById<ImageView>(R.id.mNegativeImageView)!!
