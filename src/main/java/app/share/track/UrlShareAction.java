/*
 * Share tracking keyed by a url. Each share becomes an EventTracker event whose page instance id
 * comes from ShareUrlUtils for the url, whose context carries the url as its link, and whose
 * target holds the action. Actions come either from a platform index (onShareResult and
 * shareByIndex do the same thing) or from an operation name (shareByName and onShareStateChanged).
 * ShareDispatcher calls shareByName with "TYPE_FRIEND" after opening a friend share.
 */
package app.share.track;

import app.share.ShareTargetMapper;
import app.share.ShareUrlUtils;
import app.tracker.event.EventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.StateBuilder;
import tracker.model.TrackPageBuilder;

public final class UrlShareAction extends ShareTrackBase {
    public final String url;

    public UrlShareAction(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.url = url;
    }

    @Override
    public void onShareFinish() {
    }

    @Override
    public void onShareResult(int index) {
        share(ShareTargetMapper.INST.getSharePlatformAction(index));
    }

    @Override
    public void onShareStateChanged(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        ActionType operateType = ShareTargetMapper.getOperateAction(operate);
        // Only share_copy_link and share_to_im operations are tracked from this callback.
        if (operateType == ActionType.share_copy_link || operateType == ActionType.share_to_im) {
            share(operateType);
        }
    }

    public final void shareByIndex(int index) {
        share(ShareTargetMapper.INST.getSharePlatformAction(index));
    }

    public final void share(ActionType actionType) {
        // An empty url tracks nothing. The check looks only at length, so a url made of spaces is
        // still tracked.
        if (!(this.url.length() == 0)) {
            EventTracker eventTracker = new EventTracker();
            eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
                @Override
                public Unit invoke(TrackPageBuilder receiver) {
                    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                    receiver.setInstanceId(ShareUrlUtils.INSTANCE.getPageInstance(url));
                    return Unit.INSTANCE;
                }
            });
            eventTracker.configureContext(new Function1<StateBuilder, Unit>() {
                @Override
                public Unit invoke(StateBuilder receiver) {
                    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                    receiver.setLink(url);
                    return Unit.INSTANCE;
                }
            });
            eventTracker.configureEvent(new UrlShareBuilder(actionType));
            eventTracker.track();
        }
    }

    public final void shareByName(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        // Unlike onShareStateChanged, this passes every mapped action through without filtering.
        share(ShareTargetMapper.getOperateAction(operate));
    }
}
