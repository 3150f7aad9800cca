/*
 * Records share events for a topic or tag page. Platform results are always tracked, but state
 * changes are tracked only when the operation maps to share_copy_link, and finishing the share
 * sends nothing. trackShareOperate fills the page section with the topic page tag and topic id,
 * and the target section with the tag item type and the action. It also fills a UI section with
 * the tag id, the tag name and a fixed source, then fires the event.
 */
package app.share.track;

import app.share.ShareTargetMapper;
import app.share.TagTrackData;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.ItemType;
import tracker.model.TrackSource;
import tracker.model.TrackTargetBuilder;
import tracker.model.TrackPageBuilder;
import tracker.model.ParamPairBuilder;

/**
 * 话题页的分享埋点类.
 */
public final class TagTrack extends ShareTrackBase {
    /**
     * Supplies the topic id, tag id and tag name for each event. The constructor rejects null.
     */
    public final TagTrackData tagTrackData;

    public TagTrack(TagTrackData tagTrackData) {
        super();
        Intrinsics.checkParameterIsNotNull(tagTrackData, "tagTrackData");
        this.tagTrackData = tagTrackData;
    }

    @Override
    public void onShareFinish() {
    }

    @Override
    public void onShareResult(int sharePlatform) {
        // Each platform result is tracked with the plain share mapping.
        this.trackShareOperate(ShareTargetMapper.INST.getSharePlatformAction(sharePlatform));
    }

    @Override
    public void onShareStateChanged(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        // Every mapped action other than share_copy_link is dropped without an event.
        ActionType operateType = ShareTargetMapper.getOperateAction(operate);
        if (operateType == ActionType.share_copy_link) {
            this.trackShareOperate(operateType);
        }
    }

    public final void trackShareOperate(ActionType action) {
        EventTracker tracker = new EventTracker();
        tracker.configureData((Function1)(new Function1() {
                public final void invoke(TrackPageBuilder $receiver) {
                    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                    $receiver.setPage(CapaTag.tag_huati_page);
                    // The page id is the topic id, while the UI section below carries the separate
                    // tag id.
                    $receiver.setPageId(tagTrackData.getTopicId());
                }

                @Override
                public Object invoke(Object receiver) {
                    this.invoke((TrackPageBuilder) receiver);
                    return Unit.INSTANCE;
                }
            }));
        tracker.configureEvent((Function1)(new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((TrackTargetBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackTargetBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setItemType(ItemType.tag);
                $receiver.setAction(action);
            }
        }));
        // The UI section takes the tag id and name from tagTrackData and uses the fixed DEFAULT_11
        // source.
        tracker.configureUi((Function1)(new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((ParamPairBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(ParamPairBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setTagId(tagTrackData.getTagId());
                $receiver.setTagName(tagTrackData.getTagName());
                $receiver.setSource(TrackSource.DEFAULT_11);
            }
        }));
        tracker.track();
    }
}
