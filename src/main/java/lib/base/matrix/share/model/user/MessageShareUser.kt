package lib.base.matrix.share.model.user

import lib.app.matrix.follow.contact.model.FollowUserItem

/** A user a note can be shared to in a message; fstatus is the follow state, "both" for a mutual follow. */
class MessageShareUser : FollowUserItem() {
    var fstatus: String = ""
}
