package com.lorvodex.account.guard

import android.content.Context
import app.account.bind.BindPhoneType
import app.core.matrix.base.utils.LoginGuard
import app.login.quickbind.BindPhonePrompt

/**
 * An action that needs a signed-in user with a phone number: [check] asks for the sign-in first (LoginGuard), then
 * lets the bind-phone prompt of [type] run [action] or ask for the number; [onPromptShown] runs when the prompt's
 * toast shows.
 */
class ActionGuard(
    private val action: () -> Unit,
    private val type: BindPhoneType,
    private val onPromptShown: () -> Unit
) {
    fun check(context: Context) {
        LoginGuard.runAfterLogin(context, type.ordinal, {
            BindPhonePrompt.INSTANCE.maybeShowBindPhoneDialog(context, action, type, onPromptShown)
        })
    }
}
