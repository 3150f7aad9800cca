package com.lorvodex.matrix.comment.track

import tracker.model.ActionType

/** A like or unlike of a comment as the server confirmed it, with the action its event reports. */
enum class LikeAction(val action: ActionType) {
    LIKE_API(ActionType.like_api),
    UNLIKE_API(ActionType.unlike_api)
}
