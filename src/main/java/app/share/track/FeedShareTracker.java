/*
 * Records share events for a note shown in a feed. buildTrack assembles a tracker with a position
 * index, a request payload of note id, note type and author id, a page chosen from the feed type,
 * and a note-image target carrying the given action. Callers can add further event configuration
 * before calling track. Cancel applies the image-button target details to an impression event, a
 * result maps its channel through the mapper, a state change records only for a non-empty operate
 * name, and finish records nothing.
 */
package app.share.track;

import android.text.TextUtils;

import com.lorvodex.entities.NoteItemBean;

import org.jetbrains.annotations.NotNull;

import app.share.ShareTargetMapper;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.FloatPairBuilder;
import tracker.model.TrackEventBuilder;
import tracker.model.TrackPageBuilder;

public final class FeedShareTracker extends ShareTrackBase {

    public final NoteItemBean noteItemBean;

    /**
     * Sent as followCount + 1 in the app section, so a value of 0 is reported as index 1.
     */
    public final int followCount;

    /**
     * Feed type 3 selects the follow feed page, and types 3 and 6 skip the note-source entrance on
     * state-change events.
     */
    public final int feedType;

    public final int getFeedType() {
        return this.feedType;
    }

    @Override
    public void onShareCancel() {
        // The impression event receives a second event configuration that marks the target as a
        // share target reached by the image button.
        EventTracker tracker = this.buildTrack(ActionType.impression);
        tracker.configureEvent((Function1) ImageTrackAction.INSTANCE);
        tracker.track();
    }

    @Override
    public void onShareFinish() {

    }

    @Override
    public void onShareStateChanged(@NotNull String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        if (!TextUtils.isEmpty(ShareTargetMapper.getImageOperate(operate))) {
            // The action comes from the operate string, while the non-empty check above uses the
            // image operate name for the same string.
            EventTracker tracker = this.buildTrack(ShareTargetMapper.getOperateAction(operate));
            // For feed types 3 and 6 the event keeps no entrance type; every other type marks the
            // entrance as the note source.
            switch (this.feedType) {
                case 3:
                case 6:
                    break;
                default:
                    tracker.configureEvent((Function1) SourceTrackAction.INSTANCE);
            }

            tracker.track();
        }
    }

    @Override
    public void onShareResult(int channel) {
        this.track(ShareTargetMapper.INST.getCoverPlatformAction(channel));
    }

    public final void track(ActionType action) {
        EventTracker tracker = this.buildTrack(action);
        tracker.track();
    }

    @NotNull
    public final EventTracker buildTrack(ActionType act) {
        EventTracker tracker = new EventTracker();
        tracker.configureApp((Function1) (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((TrackEventBuilder) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull TrackEventBuilder builder) {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                // Reads followCount when the callback runs; the field is final, so the value is
                // the one given to the constructor.
                builder.setIndex(followCount + 1);
            }
        }));
        tracker.configureRequest((Function1) (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((FloatPairBuilder) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull FloatPairBuilder builder) {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setNoteId(noteItemBean.getId());
                builder.setNoteType(ShareTrackBase.converter.resolveNoteType(noteItemBean.getType()));
                String userId;
                // Prefers the user's userid and falls back to getId when that is null or empty,
                // since TextUtils.isEmpty treats both the same.
                if (!TextUtils.isEmpty(noteItemBean.getUser().getUserid())) {
                    userId = FeedShareTracker.this.noteItemBean.getUser().getUserid();
                } else {
                    userId = FeedShareTracker.this.noteItemBean.getUser().getId();
                }

                builder.setUserId(userId);
            }
        }));
        tracker.configureData((Function1) (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((TrackPageBuilder) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull TrackPageBuilder builder) {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                CapaTag pageType;
                // Only feed type 3 maps to the follow feed; every other value, including 6,
                // reports the r10 note detail page.
                if (getFeedType() == 3) {
                    pageType = CapaTag.follow_feed;
                } else {
                    pageType = CapaTag.note_detail_r10;
                }

                builder.setPage(pageType);
                builder.setPageId(noteItemBean.getId());
            }
        }));
        // A new target callback per call binds this event to its own action.
        tracker.configureEvent((Function1) (new FeedTrackAction(act)));
        return tracker;
    }

    public FeedShareTracker(@NotNull NoteItemBean noteItemBean, int followCount, int feedType) {
        // Throws on a null note; followCount and feedType accept any int.
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        this.noteItemBean = noteItemBean;
        this.followCount = followCount;
        this.feedType = feedType;
    }



}
