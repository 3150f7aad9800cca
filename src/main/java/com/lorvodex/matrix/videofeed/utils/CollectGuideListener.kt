/*
 * Receives events from the collect guide bubble and ignores every one of them.
 */
package com.lorvodex.matrix.videofeed.utils

import platform.modules.ui.guide.bubble.OnGuideEventListener

internal object CollectGuideListener : OnGuideEventListener {
    override fun onEvent(event: Int) {
    }
}
