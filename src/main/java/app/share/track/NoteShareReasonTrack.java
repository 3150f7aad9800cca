/*
 * Records analytics events through EventTracker when a note is shared, together with the source
 * that led to the share. Each share callback (a chosen platform, a changed operation, or the sheet
 * finishing) becomes one trackShare call with a target id, an action and an optional channel.
 * trackShare fills four builder sections (target, page, app event and request) from the fields
 * fixed in the constructor, then fires the event. Nothing is sent when type is zero or negative.
 * The nested ShareTrackCompanion, reached through the static companion field, sends a separate
 * modal_show event carrying a source derived from the operation and a reason.
 */
package app.share.track;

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
 * 笔记分享埋点类, 附带来源信息.
 */
public final class NoteShareReasonTrack extends ShareTrackBase {
    /**
     * The constructor sets these fields once, and the builder callbacks read them every time
     * trackShare runs.
     */
    public final NoteItemBean noteItem;
    /**
     * Type must be positive for anything to be tracked. It also picks the page type, the entrance
     * type and which id becomes the page id.
     */
    public final int type;
    public final String noteId;
    /**
     * Position is zero-based. A negative value leaves the event position unset.
     */
    public final int position;
    /**
     * Sent as both the source channel and the source detail of the request section.
     */
    public final String source;

    public NoteShareReasonTrack(NoteItemBean noteItemBean, int type, String noteId, int position, String source) {
        super();
        // noteItemBean, noteId and source must be non-null, otherwise the Kotlin null check throws
        // during construction. This lets the callbacks dereference them without further checks.
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(source, "source");
        this.noteItem = noteItemBean;
        this.type = type;
        this.noteId = noteId;
        this.position = position;
        this.source = source;
    }

    @Override
    public void onShareResult(int sharePlatform) {

        // The platform code maps to both the target id string and the action reported for it.
        String platformKey = ShareTargetMapper.getSharePlatform(sharePlatform);
        ActionType action = ShareTargetMapper.INST.getSharePlatformAction(sharePlatform);
        String source = null;
        // Only platform code 9 adds a share channel, the literal below. Every other platform
        // passes null, so the app section's source stays unset.
        if (sharePlatform == 9) {
            source = "HwChanglian";
        }

        trackShare(platformKey, action, source);
    }

    @Override
    public void onShareStateChanged(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");

        // Maps the operation string to a target id. An empty mapping or the not-interested
        // feedback id sends no event.
        String targetId = ShareTargetMapper.getOperate(operate);

        if (!TextUtils.isEmpty(targetId) && !Intrinsics.areEqual(targetId, "feedback_not_interested")) {
            trackShare(targetId, ShareTargetMapper.getOperateAction(operate), null);
        }
    }

    /**
     * Builds and sends one share event. shareChannel is optional and is set only when non-null. It
     * returns before any builder runs when type <= 0.
     */
    public final void trackShare(String targetId, ActionType targetAction, String shareChannel) {
        if (type <= 0) {
            return;
        }

        // A missing recommend block gives an empty trackId, which the request section later
        // replaces with the note id.
        String trackId = this.noteItem.recommend == null
                ? "" : this.noteItem.recommend.trackId;

        EventTracker tracker = new EventTracker();
        // Each Function1 passes its untyped invoke(Object) to a typed invoke that fills one
        // builder section, and returns Unit.INSTANCE as a Kotlin lambda must.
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
                // The entrance type depends on both type and position.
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
                // Page id by type: 1 uses the note's own id; 2, 4 and 5 use the noteId passed in;
                // 3 and any other value send an empty string. For example, type 4 with noteId "n1"
                // sends "n1" even if noteItem holds a different id.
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
                // Converts the position to one-based: 0 is sent as 1 and 4 as 5. Negative
                // positions are not sent.
                if (position >= 0) {
                    $receiver.setPosition(position + 1);
                }
                if (shareChannel != null) {
                    $receiver.setSource(shareChannel);
                }
                // Only the report-attempt target gets reason type 2. Other targets leave the
                // reason type unset.
                if (Intrinsics.areEqual(targetId, "feedback_report_attempt")) {
                    $receiver.setReasonType(2);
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
                // A non-empty userid wins. If userid is empty, getId() is reported instead.
                String userId = TextUtils.isEmpty(noteItem.getUser().getUserid())
                        ? noteItem.getUser().getId() : noteItem.getUser().getUserid();
                $receiver.setUserId(userId);
                String resolvedTrackId;
                // An empty trackId, including the one produced when recommend is null, falls back
                // to the note id.
                if (!TextUtils.isEmpty(trackId)) {
                    resolvedTrackId = trackId;
                } else {
                    resolvedTrackId = noteItem.getId();
                }

                $receiver.setTrackId(resolvedTrackId);
                $receiver.setSourceChannel(source);
                $receiver.setSourceDetail(source);
            }
        });
        tracker.track();
    }

    @Override
    public void onShareFinish() {
        // Finishing the share without a platform is reported as a share_cancel target and action,
        // with no channel.
        trackShare("share_cancel", ActionType.share_cancel, null);
    }

    public static final class ShareTrackCompanion {

        public ShareTrackCompanion() {
        }

        /**
         * Returns "" at once if the hash differs from the constant. Otherwise it checks exact
         * equality: only "TYPE_PROMOTION" returns "chips_apply_cannot", and anything else returns
         * "". Type must not be null, because hashCode is called on it.
         */
        public final String mapTypeToAction(String type) {
            int areaCode = type.hashCode();
            if (areaCode != -1355723330) {
                return "";
            }else if (type.equals("TYPE_PROMOTION")) {
                    return "chips_apply_cannot";
            }
            return "";
        }

        /**
         * Sends a modal_show event for a note, using the page resolved from type, a source of
         * mapTypeToAction(operate) and the given reason. It uses no NoteShareReasonTrack instance
         * state and does not filter on type.
         */
        public final void shareWithReason(final String operate, final int type, final String reason) {
            Intrinsics.checkParameterIsNotNull(operate, "operate");
            Intrinsics.checkParameterIsNotNull(reason, "reason");
            EventTracker tracker = new EventTracker();
            tracker.configureEvent((Function1)(new Function1() {
                @Override
                public Object invoke(Object receiver) {
                    this.invoke((TrackTargetBuilder) receiver);
                    return Unit.INSTANCE;
                }

                public final void invoke(TrackTargetBuilder $receiver) {
                    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                    $receiver.setItemType(ItemType.note);
                    $receiver.setAction(ActionType.modal_show);
                }
            }));
            tracker.configureData((Function1)(new Function1() {
                @Override
                public Object invoke(Object receiver) {
                    this.invoke((TrackPageBuilder) receiver);
                    return Unit.INSTANCE;
                }

                public final void invoke(TrackPageBuilder $receiver) {
                    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                    $receiver.setPage(converter.resolvePageType(type));
                }
            }));
            tracker.configureApp((Function1)(new Function1() {
                @Override
                public Object invoke(Object receiver) {
                    this.invoke((TrackEventBuilder) receiver);
                    return Unit.INSTANCE;
                }

                public final void invoke(TrackEventBuilder $receiver) {
                    Intrinsics.checkParameterIsNotNull($receiver,
                            "$receiver");
                    $receiver.setSource(mapTypeToAction(operate));
                    $receiver.setReason(reason);
                }
            }));
            tracker.track();
        }
    }

    /**
     * The single shared instance through which callers reach shareWithReason and mapTypeToAction.
     */
    public static final ShareTrackCompanion companion = new ShareTrackCompanion();
}
