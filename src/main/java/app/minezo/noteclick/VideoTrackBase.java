/*
 * Abstract base that joins six builder dependency interfaces into one type. A single subclass can
 * then serve the video item, danmaku, vote sticker, marks, progress and screen change builders.
 */
package app.minezo.noteclick;

import app.video.feed.item.component.VideoItemBuilder.VideoItemDependency;
import app.videofeed.danmaku.component.VideoItemDanmakuBuilder.DanmakuDependency;
import app.videofeed.vote.sticker.VoteStickerBuilder.VoteStickerDependency;
import feed.videomarks.VideoMarksBuilder.VideoMarksDependency;
import matrix.followfeed.screenchange.ScreenChangeBuilder.Dependency;
import videofeed.progress.VideoProgressBuilder.VideoProgressDependency;

public abstract class VideoTrackBase implements VideoMarksDependency, VideoProgressDependency, VideoItemDependency, Dependency, DanmakuDependency, VoteStickerDependency {
}
