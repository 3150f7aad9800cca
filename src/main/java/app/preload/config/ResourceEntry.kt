/*
 * Describes a resource by name, version, source, md5, build type and update settings.
 */
package app.preload.config

data class ResourceEntry(
    val name: String?,
    val updateWhen: String?,
    val force: Boolean?,
    val version: String?,
    val source: String?,
    val md5: String?,
    val buildType: String?
)
