/*
 * Holds one asset's url, name and type, with a state that starts at "unstart".
 */
package app.preload.config

data class AssetEntry(
    val url: String?,
    val name: String?,
    val type: String?,
    val state: String = "unstart"
)
