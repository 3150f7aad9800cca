package app.core.social.login

import android.app.Activity
import app.core.social.callback.SocialLoginCallback
import app.core.social.type.AccountType

/**
 * Stand-in for the third-party sign-in SDKs (WeChat, Weibo, QQ, Huawei) as the app wraps them. None of them is
 * served and no platform app answers here, so every login ends in [SocialLoginCallback.onError] with the reason,
 * and the caller takes its failure path.
 */
class SocialLoginHelper {
    fun login(activity: Activity, type: AccountType, extra: String, callback: SocialLoginCallback) {
        callback.onError(type, "${type.typeStr} sign-in is not available")
    }
}
