/*
 * Pairs a match rule with the requests that go with it.
 */
package app.preload.config

data class PreRequest(
    val matchRule: String?,
    val requests: List<PreRequestItem>?
)
