package app.recover.model

/** The phone number an account is being recovered with: its country code ([zone]) and number. */
data class UserInfo(var zone: String = "", var phone: String = "")
