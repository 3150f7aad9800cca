/*
 * Mutable pair of a fan count held as a string and an integer nDiscovery.
 */
package app.profile.status

data class ProfileUserInfoForTrack(
    var fansNum: String,
    var nDiscovery: Int
)
