package com.lorvodex.login.event

/** A code was texted to the phone ([success]) or could not be. */
class CheckCodeSentEvent(val success: Boolean)

/** The user picked a country code in the country list. */
class CountryCodeSelectedEvent(val countryCode: String)

/** The sign-in ended without signing in: the sign-in button can be pressed again. */
class ResetLoginButtonEvent
