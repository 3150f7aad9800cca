package platform.modules.ui.guide.bubble

/** Told what happens to a guide bubble: [GuideBubble.EVENT_SHOW], [GuideBubble.EVENT_HIDE]. */
interface OnGuideEventListener {
    fun onEvent(event: Int)
}
