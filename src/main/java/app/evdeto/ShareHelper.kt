/*
 * Keeps one pending share payload and a weak activity reference. It dispatches the share on the UI
 * thread and then records a share_attempt tracking event carrying the link. setShareData must run
 * before shareOnUiThread, because the share reads the stored model and activity; without it
 * nothing is dispatched. Separately, loginWithPlatform runs a social login, binds the account and
 * reports a JsonObject. That object has result 0 with user info on success and -1 on every other
 * outcome.
 */
package app.evdeto

import android.app.Activity
import app.account.AccountManager
import app.utils.display.DensityUtils
import app.share.action.ShareDispatcher
import app.share.ShareContent
import app.core.social.callback.SocialLoginCallback
import app.login.social.auth.entities.AccountBindInfo
import app.core.social.login.SocialLoginHelper
import app.core.social.type.AccountType
import app.tracker.event.EventTracker
import app.feed.note.util.NoteTypeHelper
import com.google.gson.JsonObject
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import java.lang.ref.WeakReference
import tracker.model.ActionType

class ShareHelper {

    private var shareModel: ShareContent? = null
    /**
     * The weak reference lets a finished activity be collected, after which shareOnUiThread does
     * nothing.
     */
    private var activityRef: WeakReference<Activity>? = null

    fun shareOnUiThread() {
        val activity = activityRef?.get()
        activity?.let {
            it.runOnUiThread {
                dispatchShare(it)
            }
        }
    }

    private fun dispatchShare(activity: Activity) {
        ShareDispatcher().share(activity, shareModel)
        //上报link
        val link = shareModel?.linkurl ?: ""
        reportLink(link)
    }

    fun setShareData(shareData: ShareContent?, activity: Activity) {
        shareModel = shareData
        activityRef = WeakReference(activity)
        // For example, "a,b" sets shareTypes to [a, b] and clears type, while "a" sets type to a.
        // A null type leaves the model unchanged.
        val typestr = shareData?.type
        // a comma separated type lists several share targets
        typestr?.split(",")?.let { arr ->
            if (arr.size == 1) {
                shareModel?.type = arr[0]
            } else if (arr.size > 1) {
                shareModel?.shareTypes = arr.toTypedArray()
                shareModel?.type = ""
            }
        }
    }

    /**
     * A login starts only for AccountType.WEIXIN with a non-null activity, and it runs through
     * DensityUtils.runOnUiThread. callbackValue is shared by all branches, and each path writes
     * result into it before invoking callback once.
     */
    fun loginWithPlatform(platform: String, activity: Activity?, callback: (JsonObject) -> Unit) {
        val callbackValue = JsonObject()
        if (platform == AccountType.WEIXIN.typeStr && activity != null) {
            DensityUtils.runOnUiThread {
                SocialLoginHelper().login(
                    activity,
                    AccountType.WEIXIN,
                    "",
                    object : SocialLoginCallback {
                        // Cancelling reports result -1.
                        override fun onCancel(type: AccountType) {
                            callbackValue.addProperty("result", -1)
                            callback(callbackValue)
                        }

                        override fun onError(type: AccountType, message: String?) {
                            callbackValue.addProperty("result", -1)
                            callback(callbackValue)
                        }

                        override fun onSuccess(
                            socialType: AccountType,
                            bindingAccount: AccountBindInfo,
                            extra: String
                        ) {
                            // On success, the returned code and type are passed to bindAccount.
                            // The bind is tied to ScopeProvider.UNBOUND, so it is not disposed
                            // with the activity, and a bind failure reports -1 like cancel and
                            // error do.
                            val form: MutableMap<String, Any> = HashMap()
                            form["code"] = bindingAccount.code
                            form["type"] = bindingAccount.type
                            AccountManager.bindAccount(form)
                                .`as`(
                                    AutoDispose.autoDisposable(
                                        ScopeProvider.UNBOUND
                                    )
                                )
                                .subscribe({ weixinUserInfo ->
                                    val userInfo = JsonObject()
                                    userInfo.addProperty("openId", weixinUserInfo.openid)
                                    userInfo.addProperty("nickname", weixinUserInfo.nickname)
                                    userInfo.addProperty("image", weixinUserInfo.image)
                                    callbackValue.add("value", userInfo)
                                    callbackValue.addProperty("result", 0)
                                    callback(callbackValue)
                                }, {
                                    callbackValue.addProperty("result", -1)
                                    callback(callbackValue)
                                })
                        }
                    },
                )
            }
        } else {
            callbackValue.addProperty("result", -1)
            callback(callbackValue)
        }
    }

    companion object {
        /**
         * Builds one tracker event whose context holds the raw link and whose data holds the URL
         * encoded by NoteTypeHelper, with action share_attempt. track() sends it only after all
         * three parts are configured.
         */
        private fun reportLink(link: String) {
            val eventTracker =
                EventTracker()
            eventTracker.configureContext {
                it.setLink(link)
            }
            eventTracker.configureData {
                it.setUrl(NoteTypeHelper.INSTANCE.encodeUrl(link))
            }
            eventTracker.configureEvent {
                it.setAction(ActionType.share_attempt)
            }
            eventTracker.track()
        }
    }
}
