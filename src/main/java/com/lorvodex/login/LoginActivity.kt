package com.lorvodex.login

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.event.bus.EventBus
import app.findfriends.FindUserView
import app.login.phonepassword.PhonePasswordLogonView
import app.login.phone.PhoneLoginView
import app.login.baseinfo.BaseInfoInputView
import app.login.gender.ExtraInfoView
import app.loginflow.presenter.ManagerPresenter
import com.lorvodex.login.event.CountryCodeEvent
import com.lorvodex.login.event.CountryCodeSelectedEvent
import com.lorvodex.register.selectinterest.SelectInterestTagView
import com.lorvodex.xhstheme.arch.BaseActivity
import login.resetpassword2.ResetPasswordView

/**
 * The sign-in screen (xhsdiscover://login_page, and xhsdiscover://welcome_page, where a signed-out start leads): it
 * holds the sign-in pages that its ManagerPresenter shows, starting with the phone sign-in (a proved phone in the
 * password reset goes on to the new password page, and a new password to the password sign-in; contacts matched
 * with users go on to the find-friends page; a new account goes on to its name and avatar, its gender and age, the
 * interest picker and then the find-friends page), and hands them the country code that the country list gives back.
 */
class LoginActivity : BaseActivity() {

    lateinit var manager: ManagerPresenter
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        manager = ManagerPresenter(this, container) { type ->
            when (type) {
                "logon_phone", "reset_password" -> PhoneLoginView(this, manager)
                "RestPasswordCheckCodePage" -> ResetPasswordView(this, manager)
                "logon_phone_password" -> PhonePasswordLogonView(this, manager)
                "FindUser" -> FindUserView(this, manager)
                "SelectInterestTag" -> SelectInterestTagView(this, manager)
                "BaseInfoPage" -> BaseInfoInputView(this, manager)
                "ExtraInfoPage" -> ExtraInfoView(this, manager)
                else -> null
            }
        }
        manager.loginModel.loginTitle = intent.getStringExtra("title").orEmpty()
        // A new account goes on from the phone page through the onboarding steps; a signed-in one goes home.
        manager.flowData.steps.addAll(listOf("logon_phone", "BaseInfoPage", "ExtraInfoPage", "SelectInterestTag", "FindUser"))
        manager.show("logon_phone")
    }

    override fun onBackPressed() {
        manager.back()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == COUNTRY_REQUEST && resultCode == RESULT_OK) {
            EventBus.post(CountryCodeSelectedEvent(data?.getStringExtra("id") ?: "86"))
            EventBus.post(CountryCodeEvent(data?.getStringExtra("id") ?: "86"))
        }
    }

    private companion object {
        /** The request code the pages open the country list with. */
        const val COUNTRY_REQUEST = 100
    }
}
