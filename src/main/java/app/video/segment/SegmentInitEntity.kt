/*
 * Immutable value carrying one segment count, compared by value.
 */
package app.video.segment

data class SegmentInitEntity(val count:Int)
