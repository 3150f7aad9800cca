/*
 * Records analytics events through EventTracker when a note is shared as a screenshot. Listener
 * callbacks turn a platform or the closing of the share sheet into a target id and action and pass
 * them to trackShare. trackShare fills the target, page, app event and request sections from the
 * constructor's fields and fires the event. The callbacks do nothing while isShareDisabled is true
 * (type 1), and trackShare itself skips any type of zero or less.
 */
package app.share.track;

import android.content.Context;
import android.text.TextUtils;

import app.share.ShareTargetMapper;
import app.tracker.event.EventTracker;

import com.lorvodex.entities.NoteItemBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;
import tracker.model.TrackPageBuilder;
import tracker.model.TrackEventBuilder;
import tracker.model.FloatPairBuilder;

/**
 * 笔记分享埋点类.
 */
public final class NoteShareTrack extends ShareTrackBase {
    /**
     * Fixed at construction and read by the builder callbacks on each trackShare call.
     */
    public final NoteItemBean noteItem;
    public final int type;
    public final String noteId;
    public final int position;

    public NoteShareTrack(Context context,
                          NoteItemBean noteItemBean, int type, String noteId, int position) {
        super();
        // context, noteItemBean and noteId must be non-null, otherwise construction throws.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        this.noteItem = noteItemBean;
        this.type = type;
        this.noteId = noteId;
        this.position = position;
    }

    @Override
    public void onShareResult(int sharePlatform) {
        if (isShareDisabled()) {
            return;
        }

        // Uses the screenshot platform mapping, not the plain share mapping, for both the target
        // id and the action.
        trackShare(
                ShareTargetMapper.getScreenshotPlatform(sharePlatform),
                ShareTargetMapper.INST.getScreenshotPlatformAction(sharePlatform));
    }

    @Override
    public void onShareStateChanged(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        if (isShareDisabled()) {
            return;
        }

        // The target id and action come from the mapper's defaults and do not depend on operate.
        // An empty default target sends nothing.
        String targetId = ShareTargetMapper.getDefaultOperate();
        if (!TextUtils.isEmpty(targetId)) {
            trackShare(targetId, ShareTargetMapper.getDefaultAction());
        }
    }

    /**
     * This method does not consult isShareDisabled, so a direct call with type 1 still tracks.
     * Only type <= 0 is filtered here.
     */
    public final void trackShare(String targetId, ActionType targetAction) {
        if (type <= 0) {
            return;
        }

        // When recommend is null, the empty trackId is later replaced by the note id.
        String trackId = this.noteItem.recommend == null
                ? "" : this.noteItem.recommend.trackId;

        EventTracker tracker = new EventTracker();
        // Each Function1 passes its untyped invoke(Object) to the typed invoke below and returns
        // Unit.INSTANCE.
        tracker.configureEvent(new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((TrackTargetBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackTargetBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setTargetId(targetId);
                $receiver.setAction(targetAction);
                $receiver.setEntranceType(converter.resolveSource(type, position));
                $receiver.setItemType(ItemType.note);
            }
        });
        tracker.configureData(new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((TrackPageBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackPageBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setPage(converter.resolvePageType(type));
                String pageId;
                // Page id by type: 1 uses the note's id; 2, 4 and 5 use noteId; 3 and any other
                // value send "".
                switch(type) {
                    case 1:
                        pageId = noteItem.getId();
                        break;
                    case 2:
                        pageId = noteId;
                        break;
                    case 3:
                        pageId = "";
                        break;
                    case 4:
                        pageId = noteId;
                        break;
                    case 5:
                        pageId = noteId;
                        break;
                    default:
                        pageId = "";
                }

                $receiver.setPageId(pageId);
            }
        });
        tracker.configureApp(new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((TrackEventBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackEventBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                // One-based position: 2 is sent as 3, and negative values are omitted.
                if (position >= 0) {
                    $receiver.setPosition(position + 1);
                }
            }
        });
        tracker.configureRequest(new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((FloatPairBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(FloatPairBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setNoteId(noteItem.getId());
                $receiver.setNoteType(converter.resolveNoteType(noteItem.getType()));
                // Falls back to getId() when userid is empty.
                String userId = TextUtils.isEmpty(noteItem.getUser().getUserid())
                        ? noteItem.getUser().getId() : noteItem.getUser().getUserid();
                $receiver.setUserId(userId);
                String resolvedTrackId;
                if (!TextUtils.isEmpty(trackId)) {
                    resolvedTrackId = trackId;
                } else {
                    resolvedTrackId = noteItem.getId();
                }

                $receiver.setTrackId(resolvedTrackId);
            }
        });
        tracker.track();
    }

    @Override
    public void onShareFinish() {
        if (isShareDisabled()) {
            return;
        }

        // Closing the share sheet is reported with the screenshot cancel target and action.
        trackShare("share_screenshot_cancel", ActionType.share_screenshot_cancel);
    }

    /**
     * 是否禁用该分享埋点逻辑.
     *
     * @return true如果该分享埋点逻辑得禁用，否则false
     */
    public final boolean isShareDisabled() {
        // Type 1 blocks the three listener callbacks. Every other type lets them reach trackShare.
        return this.type == 1;
    }
}
