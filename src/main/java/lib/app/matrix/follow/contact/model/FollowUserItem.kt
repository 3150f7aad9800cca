package lib.app.matrix.follow.contact.model

/**
 * A user row of a contact list grouped under sticky titles: sort_key is the row's group (a letter,
 * or the recent-contact or mutual-follow title), allFollow marks the first row of the lettered
 * "all follows" part, recentContact a recently contacted user.
 */
open class FollowUserItem {
    var sort_key: String = ""
    var allFollow: Boolean = false
    var recentContact: Boolean = false
}
