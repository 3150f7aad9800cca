/*
 * Builds and sends analytics events for notes shown in the liked tab of a profile page. buildTrack
 * fills an EventTracker with four sections: the page (profile page and the given user id), the
 * target (a note entered from the liked tab), the note data (id, mapped type, author id) and the
 * list position. buildTrackWithAction takes that tracker and configures the target section again
 * to add an action. The five static helpers each choose one action and call track() at once. The
 * shared INSTANCE holds no state, so it can be used from any caller.
 */
package app.profile.likednotes;

import com.lorvodex.entities.NoteItemBean;

import app.feed.note.util.NoteTypeHelper;
import app.tracker.event.EventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;
import tracker.model.TrackPageBuilder;
import tracker.model.TrackEventBuilder;
import tracker.model.FloatPairBuilder;

public final class NoteActionTracker {
    public static final NoteActionTracker INSTANCE = new NoteActionTracker();

    /**
     * Each configure call receives a callback that fills one builder from the captured arguments.
     * The caller passes the adapter index, which is zero-based, so index 4 is sent as 5.
     */
    public final EventTracker buildTrack(final String mUserId, final NoteItemBean note, final int position) {
        EventTracker tracker = new EventTracker();
        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder builder) {
                builder.setPage(CapaTag.profile_page);
                builder.setUserId(mUserId);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setItemType(ItemType.note);
                builder.setEntranceType(EntranceType.note_in_user_page_liked_tab);
                return Unit.INSTANCE;
            }
        });
        tracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder builder) {
                builder.setNoteId(note.getId());
                // The bean's raw type goes through NoteTypeHelper to get the tracker's note type.
                builder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(note.getType()));
                // Reads the note's user, so the note must carry a user for this block to succeed.
                builder.setAuthorId(note.getUser().getId());
                return Unit.INSTANCE;
            }
        });
        tracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder builder) {
                // Tracked positions are one-based.
                builder.setPosition(position + 1);
                return Unit.INSTANCE;
            }
        });
        return tracker;
    }

    /**
     * Reuses buildTrack, then configures the target section a second time to set the item type and
     * the given action.
     */
    public final EventTracker buildTrackWithAction(final String mUserId, final NoteItemBean note, final ActionType action, final int position) {
        EventTracker tracker = this.buildTrack(mUserId, note, position);
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder builder) {
                builder.setItemType(ItemType.note);
                builder.setAction(action);
                return Unit.INSTANCE;
            }
        });
        return tracker;
    }

    /**
     * The controller sends click and plain like/unlike events when the user taps. It sends the
     * _api variants only after the repository's like or unlike result arrives.
     */
    public static final void trackClick(String mUserId, NoteItemBean note, int position) {
        NoteActionTracker.INSTANCE.buildTrackWithAction(mUserId, note, ActionType.click, position).track();
    }

    public static final void trackLike(String mUserId, NoteItemBean note, int position) {
        NoteActionTracker.INSTANCE.buildTrackWithAction(mUserId, note, ActionType.like, position).track();
    }

    public static final void trackLikeApi(String mUserId, NoteItemBean note, int position) {
        NoteActionTracker.INSTANCE.buildTrackWithAction(mUserId, note, ActionType.like_api, position).track();
    }

    public static final void trackUnlike(String mUserId, NoteItemBean note, int position) {
        NoteActionTracker.INSTANCE.buildTrackWithAction(mUserId, note, ActionType.unlike, position).track();
    }

    public static final void trackUnlikeApi(String mUserId, NoteItemBean note, int position) {
        NoteActionTracker.INSTANCE.buildTrackWithAction(mUserId, note, ActionType.unlike_api, position).track();
    }
}
