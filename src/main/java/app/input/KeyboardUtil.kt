/*
 * Hides or shows the soft keyboard for an activity through the system input method manager. Each
 * method returns silently when the activity is null. Hiding does nothing unless some view in the
 * activity currently has focus.
 */
package app.input

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil {

    /** The object itself, under the name the Java callers use. */
    @JvmField
    val instance: KeyboardUtil = this

    /**
     * 隐藏虚拟键盘
     */
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) {
            return
        }
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = activity.currentFocus
        if (imm.isActive && currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.windowToken,
                    0)
        }
    }


    fun hideKeyboardFrom(activity: Activity?, editText: EditText) {
        if (activity == null) {
            return
        }
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = activity.currentFocus
        if (imm.isActive && currentFocus != null) {
            // Unlike hideKeyboard, this hides with the edit text's window token, and
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown forced on screen.
            imm.hideSoftInputFromWindow(editText.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 显示虚拟键盘
     */
    fun showKeyboard(activity: Activity?, editText: EditText) {
        if (activity == null) {
            return
        }
        // Focus is requested before showSoftInput because the keyboard attaches to the focused
        // view.
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
