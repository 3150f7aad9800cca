/*
 * Value holding a playback position and duration for the segment at segmentIndex.
 */
package app.video.segment

data class SegmentProgressEntity(val segmentIndex: Int , val position : Long , val duration : Long)
