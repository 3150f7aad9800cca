package app.video.segment

/**
 * 分段的视频实体信息
 */
data class SegmentVideoEntity(val videoList: MutableList<SegmentVideoInfo>)
