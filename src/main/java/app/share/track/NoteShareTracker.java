/*
 * Records share events for a note, using a mode and list index that describe where the note was
 * shown. Each share callback returns early when mode is 1 and otherwise passes a target name and
 * action to trackNote. trackNote also returns for a mode of 0 or below, then sends one event with
 * target, page, position and request payload. Through the shared converter the mode picks the page
 * tag and, together with the index, the entrance type. The request's track id comes from the
 * note's recommendation info and falls back to the note id.
 */
package app.share.track;

import android.content.Context;
import android.text.TextUtils;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.NoteRecommendInfo;

import org.jetbrains.annotations.NotNull;

import app.share.ShareTargetMapper;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.FloatPairBuilder;
import tracker.model.ItemType;
import tracker.model.TrackEventBuilder;
import tracker.model.TrackPageBuilder;
import tracker.model.TrackTargetBuilder;

public final class NoteShareTracker extends ShareTrackBase {

    public final NoteItemBean noteItemBean;

    /**
     * A mode of 1 disables every callback, and a mode of 0 or below stops trackNote itself. Any
     * other value is passed to the converter for page and entrance.
     */
    public final int mode;

    /**
     * A negative index leaves the event without a position; otherwise the index is reported plus
     * one.
     */
    public final int index;

    /**
     * Used as the page id, while the request payload takes its note id from noteItemBean.
     */
    private final String noteId;

    @Override
    public void onShareFinish() {
        if (isDisabled()) return;
        // The cancel event gets a fixed target name that matches the action it reports.
        trackNote("share_cover_cancel", ActionType.share_cover_cancel);
    }

    @Override
    public void onShareResult(int channel) {
        if (isDisabled()) return;
        // Target name and action are both derived from the same channel, so the two always
        // describe one platform.
        String name = ShareTargetMapper.getCoverPlatform(channel);
        ActionType action = ShareTargetMapper.INST.getCoverPlatformAction(channel);
        trackNote(name, action);
    }

    @Override
    public void onShareStateChanged(@NotNull String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        if (isDisabled()) return;
        final String name = ShareTargetMapper.getCoverOperate(operate);
        // An operate string with no cover name records nothing.
        if (!TextUtils.isEmpty(name)) {
            trackNote(name, ShareTargetMapper.getCoverOperateAction(operate));
        }
    }

    public final boolean isDisabled() {
        return mode == 1;
    }

    public final void trackNote(final String name, final ActionType action) {
        // Combined with the isDisabled checks in the callbacks, events are sent only when mode is
        // 2 or above.
        if (mode <= 0) return;
        NoteRecommendInfo recommend = noteItemBean.recommend;
        final String trackId;
        // A missing recommendation or a null track id both become an empty string, which the
        // request step then replaces with the note id.
        if (recommend == null || recommend.trackId == null) {
            trackId = "";
        } else {
            trackId = recommend.trackId;
        }
        EventTracker tracker = new EventTracker();
        tracker.configureEvent((Function1) (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((TrackTargetBuilder) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull TrackTargetBuilder builder) {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setTargetName(name);
                builder.setAction(action);
                // For example mode 2 with index 0 gives note_source, and mode 2 with index 3 gives
                // note_related_notes.
                builder.setEntranceType(ShareTrackBase.converter.resolveSource(mode, index));
                builder.setTargetType(ItemType.note);
            }
        }));
        tracker.configureData((Function1) (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((TrackPageBuilder) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull TrackPageBuilder builder) {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setPage(ShareTrackBase.converter.resolvePageType(mode));
                builder.setPageId(noteId);
            }
        }));
        tracker.configureApp((Function1) (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((TrackEventBuilder) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull TrackEventBuilder builder) {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                // For example an index of 0 is sent as 1, while -1 leaves the index unset.
                if (index >= 0) {
                    builder.setIndex(index + 1);
                }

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
                if (!TextUtils.isEmpty(noteItemBean.getUser().getUserid())) {
                    userId = noteItemBean.getUser().getUserid();
                } else {
                    userId = noteItemBean.getUser().getId();
                }

                builder.setUserId(userId);
                String requestTrackId;
                // An empty track id falls back to the note id, so the request always carries some
                // track id.
                if (TextUtils.isEmpty(trackId)) {
                    requestTrackId = noteItemBean.getId();
                } else {
                    requestTrackId = trackId;
                }

                builder.setTrackId(requestTrackId);
            }
        }));
        tracker.track();
    }

    public NoteShareTracker(@NotNull Context context, @NotNull NoteItemBean noteItemBean, int mode, @NotNull String noteId, int index) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        // Throws on a null note or note id before any field is stored.
        this.noteItemBean = noteItemBean;
        this.mode = mode;
        this.index = index;
        this.noteId = noteId;
    }

}
