/*
 * Receives events from the follow guide bubble and ignores every one of them.
 */
package com.lorvodex.matrix.videofeed.utils

import platform.modules.ui.guide.bubble.OnGuideEventListener

internal object FollowGuideListener : OnGuideEventListener {
    override fun onEvent(event: Int) {
    }
}
