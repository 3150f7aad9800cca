package com.lorvodex.login.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.lorvodex.login.R
import com.lorvodex.login.customview.LoadingButton
import com.lorvodex.login.customview.RegisterSimpleTitleView

/**
 * The sign-in forms' input rules and soft keyboard: phone numbers (Chinese mainland numbers, country code 86, have
 * 11 digits starting with 1 and show as "138 1234 5678"; others have 4 to 15 digits and show as typed), passwords
 * (6 to 20 characters without spaces), and showing and hiding the keyboard. The forms that take the instance first
 * are those Java callers use for arguments they leave out (marked in mask).
 */
object KeyboardUtils {
    @JvmField
    val viewUtil: KeyboardUtils = this

    @JvmField
    val ViewUtil: KeyboardUtils = this

    private fun digits(text: String?) = text.orEmpty().filter { it in '0'..'9' }

    private fun isChina(countryCode: String?) = countryCode.isNullOrEmpty() || countryCode.removePrefix("+") == "86"

    @JvmStatic
    fun isValidPhoneNumber(phone: String?, countryCode: String?): Boolean {
        val number = digits(phone)
        return if (isChina(countryCode)) number.length == 11 && number[0] == '1' else number.length in 4..15
    }

    @JvmStatic
    fun canAutoFillPhone(phone: String?, countryCode: String?): Boolean = isValidPhoneNumber(phone, countryCode)

    /** The number grouped for display: "138 1234 5678" for mainland numbers, the digits alone otherwise. */
    @JvmStatic
    fun formatPhoneNumber(countryCode: String?, phone: String?): String {
        val number = digits(phone)
        if (!isChina(countryCode)) return number
        val out = StringBuilder()
        number.forEachIndexed { i, c ->
            if (i == 3 || i == 7) out.append(' ')
            out.append(c)
        }
        return out.toString()
    }

    /** The form a text watcher calls while the user types; the grouping is the same wherever the edit was. */
    @JvmStatic
    fun formatPhoneNumber(countryCode: String?, phone: String?, startIndex: Int, isDelete: Boolean): String =
        formatPhoneNumber(countryCode, phone)

    @JvmStatic
    fun `formatPhoneNumber$default`(
        utils: KeyboardUtils, countryCode: String?, phone: String?, startIndex: Int, isDelete: Boolean, mask: Int,
        marker: Any?
    ): String = formatPhoneNumber(countryCode, phone)

    @JvmStatic
    fun formatPhone(
        utils: KeyboardUtils, countryCode: String?, phone: String?, startIndex: Int, isDelete: Boolean, mask: Int,
        marker: Any?
    ): String = formatPhoneNumber(countryCode, phone)

    @JvmStatic
    fun isValidPassword(password: String?): Boolean =
        password != null && password.length in 6..20 && !password.contains(' ')

    @JvmStatic
    fun `isValidPassword$default`(utils: KeyboardUtils, password: String?, showToast: Boolean, mask: Int, marker: Any?) =
        isValidPassword(password)

    @JvmStatic
    fun checkPassword(utils: KeyboardUtils, password: String?, showToast: Boolean, mask: Int, marker: Any?) =
        isValidPassword(password)

    @JvmStatic
    fun isPasswordValid(utils: KeyboardUtils, password: String?, showToast: Boolean, mask: Int, marker: Any?) =
        isValidPassword(password)

    /** Focuses the field and opens the keyboard on it after delayMillis, then runs onShown. */
    @JvmStatic
    fun showKeyboard(editText: EditText?, delayMillis: Long, onShown: (() -> Any?)?) {
        if (editText == null) return
        editText.requestFocus()
        editText.postDelayed({
            val input = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            input?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            onShown?.invoke()
        }, delayMillis)
    }

    @JvmStatic
    fun showKeyboard(editText: EditText?) = showKeyboard(editText, 0L, null)

    @JvmStatic
    fun showKeyboard(
        utils: KeyboardUtils, editText: EditText?, delayMillis: Long, onShown: (() -> Any?)?, mask: Int, marker: Any?
    ) = showKeyboard(editText, if (mask and 2 != 0) 0L else delayMillis, if (mask and 4 != 0) null else onShown)

    @JvmStatic
    fun `showKeyboard$default`(
        utils: KeyboardUtils, editText: EditText?, delayMillis: Long, onShown: (() -> Any?)?, mask: Int, marker: Any?
    ) = showKeyboard(utils, editText, delayMillis, onShown, mask, marker)

    /** Opens the keyboard on the focused field of the activity. */
    @JvmStatic
    fun showKeyboard(context: Context) {
        ((context as? Activity)?.currentFocus as? EditText)?.let { showKeyboard(it) }
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View?) {
        val input = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (view != null) input?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Gives a sign-in page's title its size. */
    @JvmStatic
    fun adjustTitleView(title: RegisterSimpleTitleView) {
        title.setTitleTextSize(28f)
    }

    /** Labels a sign-in page's main button. */
    @JvmStatic
    fun adjustLoginButton(button: LoadingButton) {
        button.setText(button.context.getString(R.string.login_login))
    }

    /** A page's submit button starts off until what it submits is complete. */
    @JvmStatic
    fun bindSubmitButton(button: TextView) {
        button.isEnabled = false
    }

    /** Keeps [helper]'s button above the keyboard while its page is shown. */
    @JvmStatic
    fun attachHelper(helper: KeyboardAdjustHelper) = helper.attach()

    @JvmStatic
    fun detachHelper(helper: KeyboardAdjustHelper) = helper.detach()

    /** Closes the keyboard of the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        val activity = context as? Activity ?: return
        hideKeyboard(context, activity.currentFocus ?: activity.window.decorView)
    }

    @JvmStatic
    fun hideSoftInput(context: Context, view: View?) = hideKeyboard(context, view)

    /** Whether the keyboard covers more than a quarter of the activity's window. */
    @JvmStatic
    fun isKeyboardOpen(context: Context): Boolean {
        val root = (context as? Activity)?.window?.decorView ?: return false
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        return root.height > 0 && root.height - visible.bottom > root.height / 4
    }
}
