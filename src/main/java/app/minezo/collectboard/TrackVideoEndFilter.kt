/*
 * A stateless RxJava Predicate that passes only video track events whose type is TRACK_VIDEO_END.
 */
package app.minezo.collectboard

import app.minezo.noteclick.VideoTrackEventType
import app.minezo.noteclick.VideoTrackEvents
import io.reactivex.functions.Predicate

object TrackVideoEndFilter : Predicate<VideoTrackEvents> {
    override fun test(it: VideoTrackEvents): Boolean = it.eventsType == VideoTrackEventType.TRACK_VIDEO_END
}
