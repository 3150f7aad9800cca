package app.core.account.entities

/**
 * What the server gives for a right text-message code: the token that later phone steps send, and whether the phone
 * already has an account.
 */
data class SmsToken(val token: String = "", val exists: Boolean = false)
