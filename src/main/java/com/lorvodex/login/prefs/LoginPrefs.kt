package com.lorvodex.login.prefs

import app.storage.KeyValueStore

/**
 * What the sign-in remembers: which phone page is open (a code sign-in, "logon_phone", or finding a password,
 * "reset_password"), the phone that signed in last, and whether the sign-in page has been shown before.
 */
object LoginPrefs {
    private fun store() = KeyValueStore.getStore("login")

    @JvmStatic
    fun getLoginPageType(): String = store().getString("page_type", "logon_phone")

    @JvmStatic
    fun setLoginPageType(type: String) = store().putString("page_type", type)

    @JvmStatic
    fun getLastPhoneNumber(): String = store().getString("last_phone", "")

    @JvmStatic
    fun getLastCountryCode(): String = store().getString("last_country_code", "")

    @JvmStatic
    fun setLastPhone(countryCode: String, phone: String) {
        store().putString("last_country_code", countryCode)
        store().putString("last_phone", phone)
    }

    @JvmStatic
    fun hasShownLoginPage(): Boolean = store().getBoolean("login_page_shown", false)

    @JvmStatic
    fun setHasShownLoginPage(shown: Boolean) = store().putBoolean("login_page_shown", shown)
}
