package com.lorvodex.login.event

/** The country calling code the user picked, for the phone number fields that wait for it. */
data class CountryCodeEvent(val countryCode: String)
