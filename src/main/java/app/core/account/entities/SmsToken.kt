package app.core.account.entities

/** What the server gives for a right text-message code: the token that later phone steps send. */
data class SmsToken(val token: String = "")
