package app.core.social.callback

import app.core.social.type.AccountType
import app.login.social.auth.entities.AccountBindInfo

/** What a third-party sign-in ends with: cancelled, failed with a message, or the account to bind. */
interface SocialLoginCallback {
    fun onCancel(type: AccountType)

    fun onError(type: AccountType, message: String?)

    /** [extra] is what the caller handed to the login, passed back unchanged. */
    fun onSuccess(socialType: AccountType, bindingAccount: AccountBindInfo, extra: String)
}
