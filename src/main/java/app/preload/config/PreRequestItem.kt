/*
 * Describes one request: its url, an optional sid flag and optional headers.
 */
package app.preload.config

import java.util.HashMap

data class PreRequestItem(
    val url: String?,
    val useSid: Boolean?,
    val headers: HashMap<String, String>?
)
