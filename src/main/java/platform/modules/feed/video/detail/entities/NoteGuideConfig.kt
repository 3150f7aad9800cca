package platform.modules.feed.video.detail.entities

/** Whether a note's follow/comment guide is shown under it. */
data class NoteGuideConfig(var show: Boolean = false)
