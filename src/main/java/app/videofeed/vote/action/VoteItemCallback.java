/*
 * Declares the callbacks a vote item can receive: scale, duration, visibility, danmaku action,
 * progress, seek, recommend card, reset and text changes. Five of them carry an int invisiblePos.
 */
package app.videofeed.vote.action;

import app.player.core.VideoPlayRecord;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public interface VoteItemCallback {
    void onScaleChanged(float widthRatio, float heightRatio, int videoWidth, int videoHeight);

    void onDurationChanged(int invisiblePos, long duration);

    void onVisibilityChanged(int invisiblePos, boolean visible);

    void onActionChanged(int invisiblePos, BaseDanmaku onActionChange);

    void onVideoProgress(double percent, int invisiblePos, Long startTimeMs, int endTimeMs);

    void onSeekTo(int invisiblePos, int target);

    void showRecommendCard(VideoPlayRecord record);

    void onReset();

    void onTextChanged(String noteId, CharSequence content);
}
