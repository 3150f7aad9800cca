package app.common.auth

/**
 * Stand-in for the carrier one-tap sign-in SDK's answer: its result code ("103000" when the carrier vouched for
 * the number), the token, the kind of token and the gateway's auth string that the back end checks.
 */
data class AuthResult(
    val resultCode: String,
    val token: String,
    val type: String,
    val gwAuth: String
)
