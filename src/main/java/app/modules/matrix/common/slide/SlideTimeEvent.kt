package app.modules.matrix.common.slide

/**
 * A slide along a video's time line, made by a horizontal drag across the video item: its start, where it has
 * reached ([position] of the video's [duration], in ms), and its end, from [startTime] to [endTime].
 */
sealed class SlideTimeEvent {
    object SlideStart : SlideTimeEvent()

    class SlideProgress(val position: Long, val duration: Long) : SlideTimeEvent()

    class SlideEnd(val startTime: Long, val endTime: Long) : SlideTimeEvent()
}
