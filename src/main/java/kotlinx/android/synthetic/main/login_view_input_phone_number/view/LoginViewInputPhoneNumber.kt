/*
 * Typed View getters for login_view_input_phone_number, found under whichever root view the caller
 * reads them from. mTitleView has the same name as a getter in the recommend-list package, so a
 * file that imports both needs an alias or a qualified import. Each read repeats the id search,
 * and !! throws NullPointerException when the id is missing.
 */
package kotlinx.android.synthetic.main.login_view_input_phone_number.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorvodex.login.R
import com.lorvodex.login.customview.LoadingButton
import com.lorvodex.login.customview.PhoneNumberEditText
import com.lorvodex.login.customview.RegisterSimpleTitleView

/** The views of login_view_input_phone_number that the phone sign-in page uses, by id. */
val View.mTitleView: RegisterSimpleTitleView get() = findViewById<RegisterSimpleTitleView>(R.id.mTitleView)!!
val View.mInputPhoneNumberView: PhoneNumberEditText get() = findViewById<PhoneNumberEditText>(R.id.mInputPhoneNumberView)!!
val View.checkCodeText: EditText get() = findViewById<EditText>(R.id.checkCodeText)!!
val View.checkCodeCountDownTextView: LoadingButton get() = findViewById<LoadingButton>(R.id.checkCodeCountDownTextView)!!
val View.mLoginView: LoadingButton get() = findViewById<LoadingButton>(R.id.mLoginView)!!
val View.loginProtocol: TextView get() = findViewById<TextView>(R.id.loginProtocol)!!
val View.mLoginQuestionView: TextView get() = findViewById<TextView>(R.id.mLoginQuestionView)!!
