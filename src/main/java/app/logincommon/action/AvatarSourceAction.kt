package app.logincommon.action

import app.core.arch.action.Action

/**
 * The user picked where the new avatar comes from, by the id of the item tapped: 1004 the album, 1005 the camera,
 * 1002 an import from WeChat. The base-info page hands it on to the screen.
 */
class AvatarSourceAction(val source: Int) : Action<Int>(source)
