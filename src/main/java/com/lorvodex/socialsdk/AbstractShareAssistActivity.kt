/*
 * Runs one share request from start to finish and reports its progress to the rest of the app.
 * onCreate reads a ShareEntity from the launching intent, picks a SharePlatform by its integer
 * platform code, registers it and starts the share. Each callback outcome is broadcast as a
 * "share" Event through ServiceRegistry, carrying a status and, for failures, an error code. Later
 * lifecycle calls close the flow: onActivityResult hands results to QQ or Weibo, the second
 * onResume finishes the activity, and onDestroy unregisters the platform.
 */
package com.lorvodex.socialsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorvodex.android.xhscomm.event.Event
import com.lorvodex.sharesdk.R
import com.lorvodex.socialsdk.internal.platform.WeChatSharePlatform
import comm.event.ServiceRegistry
import app.error.ErrorLogger
import share.callback.LoggingShareCallback
import share.callback.ShareCallback
import app.share.platform.QqSharePlatform
import app.share.platform.SharePlatform
import app.share.platform.HuaweiCaasSharePlatform
import app.share.platform.WeWorkSharePlatform
import app.share.platform.WeiboSharePlatform

abstract class AbstractShareAssistActivity : Activity() {

    /**
     * Logs only until onCreate swaps in the reporting callback, so a callback fired before setup
     * posts no event.
     */
    private var callback: ShareCallback = LoggingShareCallback()
    private var platform: SharePlatform? = null
    /**
     * The first onResume follows onCreate; any later one means the user came back from the target
     * app.
     */
    private var firstResume = true
    /**
     * Set by every outcome callback except onStart, and read in onResume to tell whether WeChat
     * ever answered.
     */
    private var resultReceived = false

    fun postStatus(status: Int) {
        val event = Event(EVENT_SHARE, Bundle().apply {
            putInt(KEY_STATUS, status)
        })
        ServiceRegistry.dispatch(event)
    }

    /**
     * Same Event as postStatus plus KEY_CODE, used only for failures.
     */
    fun postStatusAndCode(status: Int, code: Int) {
        val event = Event(EVENT_SHARE, Bundle().apply {
            putInt(KEY_STATUS, status)
            putInt(KEY_CODE, code)
        })
        ServiceRegistry.dispatch(event)
    }

    /**
     * Passing 0 for both animations closes the activity without an exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Only QQ and Weibo take results here; the safe casts leave the other platforms untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (platform as? QqSharePlatform)?.onActivityResult(requestCode, resultCode, data)
        (platform as? WeiboSharePlatform)?.handleResultIntent(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so no enter animation plays.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        intent ?: run {
            finish()
            return
        }
        // KEY_SHARED is written by onSaveInstanceState, so a recreated instance finishes instead
        // of starting the same share a second time.
        savedInstanceState?.run {
            if (getBoolean(KEY_SHARED)) {
                finish()
                return
            }
        }
        val shareInfo = intent.getParcelableExtra<ShareEntity>(EXTRA_SHARE_INFO)
        if (shareInfo == null) {
            finish()
            return
        }
        // Replaces the logging default so outcomes reach other components.
        callback = object : ShareCallback {
            override fun onUnknown() {
                ErrorLogger.log("AbstractShareAssistActivity onUnknow")
                postStatus(STATUS_UNKNOWN)
                resultReceived = true
            }

            override fun onCancel() {
                ErrorLogger.log("AbstractShareAssistActivity onCancel")
                postStatus(STATUS_CANCEL)
                resultReceived = true
            }

            override fun onFail(errorCode: Int) {
                ErrorLogger.log("AbstractShareAssistActivity onFail {$errorCode}")
                postStatusAndCode(STATUS_FAIL, errorCode)
                resultReceived = true
                // Only error code -100 closes the activity right away; other failures wait for the
                // next onResume to finish.
                if (!isFinishing && errorCode == -100) {
                    finish()
                }
            }

            override fun onStart() {
                ErrorLogger.log("AbstractShareAssistActivity onStart")
                postStatus(STATUS_START)
            }

            override fun onSuccess() {
                ErrorLogger.log("AbstractShareAssistActivity onSuccess")
                postStatus(STATUS_SUCCESS)
                resultReceived = true
            }
        }
        // Maps the code to a platform, for example 5 gives QQ and 9 gives Huawei CaaS; -1 throws,
        // and any code outside -1 to 9 falls back to WeChat.
        platform = when (shareInfo.platform) {
            -1 -> throw IllegalArgumentException(getString(R.string.sharesdk_illegal_platform))
            0, 1, 2 -> WeChatSharePlatform(this@AbstractShareAssistActivity, callback)
            3 -> WeiboSharePlatform(this@AbstractShareAssistActivity, callback)
            4, 5, 6, 7 -> QqSharePlatform(this@AbstractShareAssistActivity, callback)
            8 -> WeWorkSharePlatform(this@AbstractShareAssistActivity, callback)
            9 -> HuaweiCaasSharePlatform(this@AbstractShareAssistActivity, callback)
            else -> WeChatSharePlatform(this@AbstractShareAssistActivity, callback)
        }
        // Registered before share so the platform is set up before the request goes out.
        platform?.run {
            register()
        }
        platform?.share(shareInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        platform?.unregister()
    }

    /**
     * For a WeChat share with no outcome yet, returning to this screen posts STATUS_UNKNOWN before
     * finishing; other platforms finish without posting.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            if (!resultReceived && platform is WeChatSharePlatform) {
                callback.onUnknown()
            }
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SHARED, true)
    }

    companion object {
        private const val EVENT_SHARE = "share"
        private const val KEY_STATUS = "status"
        private const val KEY_CODE = "code"
        private const val KEY_SHARED = "shared"
        private const val EXTRA_SHARE_INFO = "extra_share_info"

        /**
         * Values sent under KEY_STATUS; receivers must use the same numbers.
         */
        private const val STATUS_START = 0
        private const val STATUS_CANCEL = 1
        private const val STATUS_SUCCESS = 2
        private const val STATUS_FAIL = 3
        private const val STATUS_UNKNOWN = 4
    }
}
