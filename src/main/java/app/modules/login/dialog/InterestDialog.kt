package app.modules.login.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.lorvodex.login.R

/**
 * Tells that loading a sign-up step failed, with the error's message, and offers to try again ([onRetry]) or to skip
 * the step ([onSkip]). Tapping outside does not close it: one of the two must be chosen.
 */
class InterestDialog(
    context: Context,
    error: Throwable,
    private val onRetry: () -> Unit,
    private val onSkip: () -> Unit
) : AlertDialog(context) {
    init {
        setMessage(error.message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.login_interest_load_failed))
        setCancelable(false)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.login_interest_retry)) { _, _ -> onRetry() }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.login_interest_skip)) { _, _ -> onSkip() }
    }
}
