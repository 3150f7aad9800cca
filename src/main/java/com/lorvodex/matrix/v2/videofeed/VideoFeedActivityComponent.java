/*
 * Supplies VideoFeedBuilder's dependency for the video feed activity; it adds no members.
 */
package com.lorvodex.matrix.v2.videofeed;

import app.feed.operate.VideoFeedBuilder;

public final class VideoFeedActivityComponent implements VideoFeedBuilder.Dependency {
}
