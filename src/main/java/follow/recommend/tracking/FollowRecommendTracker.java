/*
 * Builds and sends analytics events for the friends recommendation page, one event per call except
 * trackRecommendUserList, which sends several. Each method creates its own EventTracker and passes
 * it a series of Function1 callbacks. Each callback fills one builder: the page, the event target,
 * the position, user and track ids, or note or live-room details. The method calls track() only
 * after all of them are configured. Positions arrive zero-based and are reported one-based by
 * adding 1. The class keeps no state besides INSTANCE, so the methods can be called in any order.
 */
package follow.recommend.tracking;

import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2;

import app.feed.note.util.NoteTypeHelper;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.EntranceType;
import tracker.model.ExtraBuilder;
import tracker.model.FloatPairBuilder;
import tracker.model.ItemType;
import tracker.model.TargetBuilder;
import tracker.model.TrackEventBuilder;
import tracker.model.TrackPageBuilder;
import tracker.model.TrackTargetBuilder;

/**
 * Sends tracking events for the friends recommendation page.
 */
public final class FollowRecommendTracker {
    /**
     * Shared instance through which callers reach the methods. The class has no instance fields,
     * so each call works only with its own arguments and the tracker it creates, and concurrent or
     * repeated calls cannot disturb one another through this object.
     */
    public static final FollowRecommendTracker INSTANCE = new FollowRecommendTracker();

    /**
     * Reports a click on the contact friends entry. Only the page and the event target are filled,
     * with no position, ids or extra data, so the method needs no arguments and has no null
     * checks.
     */
    public final void trackContactFriendsClick() {
        EventTracker eventTracker = new EventTracker();
        // The page builder is set to friends_recommend_page here and in every other method of this
        // class, so every event sent from here is tied to that page.
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            // invoke forwards the builder to fill and returns Unit.INSTANCE, the value Kotlin's
            // Function1<T, Unit> contract expects from a callback with no result. Every callback
            // in this class has this shape, so a new field is added by one more setter call inside
            // fill.
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                // Rejects a null builder with an exception from the Kotlin runtime before any
                // field is set. The "$receiver" text is only the name reported in that exception.
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        // The target builder pairs an item type with an action, which states what was acted on and
        // how. Here that is a click on the contact friends page target, with no entrance type.
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setItemType(ItemType.contact_friends_page_target);
                receiver.setAction(ActionType.click);
            }
        });
        // Sends the event. In this method and every other one, track() comes after the last
        // configure call, so nothing is configured after sending. A new callback must be added
        // above this line to be part of the event.
        eventTracker.track();
    }

    /**
     * Reports that a recommended user card was shown at a zero-based list position. It then
     * reports each of that user's notes as a separate note impression. data supplies the user id
     * and track id for the user event, and each note's show item id and type for the note events.
     */
    public final void trackRecommendUserList(int position, final MineZoRecommendUserV2 data) {
        // Checked before the tracker exists, so a null data throws and no event at all is built or
        // sent.
        Intrinsics.checkParameterIsNotNull(data, "data");
        EventTracker eventTracker = new EventTracker();
        // The ExtraBuilder gets only the target type "user". The same value is set by each method
        // built on author and trackId arguments, by both note methods and by this one. The live
        // anchor, page and contact friends methods leave it unset.
        eventTracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder extraBuilder) {
                fill(extraBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(ExtraBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTargetType("user");
            }
        });
        // The position callback is configured right after the extra callback here and in the other
        // user and note methods. The live anchor methods configure it first.
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder trackEventBuilder) {
                fill(trackEventBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackEventBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                // Shifts the zero-based position to one-based: position 0 is reported as 1 and
                // position 4 as 5. Because the sum is an int, Integer.MAX_VALUE would wrap to
                // Integer.MIN_VALUE.
                receiver.setPosition(position + 1);
            }
        });
        // The TargetBuilder identifies the recommended user and the recommendation track id, both
        // read from the data object that this callback captures.
        eventTracker.configureJs(new Function1<TargetBuilder, Unit>() {
            @Override
            public Unit invoke(TargetBuilder targetBuilder) {
                fill(targetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setUserId(data.getUserId());
                receiver.setTrackId(data.getTrackId());
            }
        });
        // Same page as every other event from this class. This keeps the user impression and the
        // note impressions sent below under one page value.
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        // A user impression with entrance rec_user. The methods taking author and trackId send the
        // same item and entrance with other actions, while the live anchor methods use
        // user_in_live_rec.
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setItemType(ItemType.user);
                receiver.setAction(ActionType.impression);
                receiver.setEntranceType(EntranceType.rec_user);
            }
        });
        // The user impression is sent before any note impression. When the note list is empty,
        // this is the only event the method sends.
        eventTracker.track();
        // The size is read once, and the notes are reported in list order, each with its own index
        // as position. Each trackNoteImpression call builds and sends its own tracker. Example: a
        // user with three notes yields one user event followed by note events at positions 1, 2
        // and 3.
        int size = data.getNoteList().size();
        for (int i = 0; i < size; i++) {
            // The recommended user's id is passed as the note author. trackNoteImpression throws
            // on a null user id, note id or note type. Such a throw would come after the user
            // impression and any earlier notes had already been sent.
            trackNoteImpression(i, data.getUserId(), data.getNoteList().get(i).getShowItem().getId(), data.getNoteList().get(i).getShowItem().getType());
        }
    }

    /**
     * Reports a click on a recommended user with action click and entrance rec_user. author
     * becomes the target user id and trackId the track id. The payload matches trackUserFollowApi,
     * trackUserFollowRetry, trackUserUnfollow and trackUserClick in every field except the action.
     */
    public final void trackFollowUserClick(int position, final String author, final String trackId) {
        // Both strings are checked before the tracker is created, so a null argument throws and
        // sends nothing.
        Intrinsics.checkParameterIsNotNull(author, "author");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder extraBuilder) {
                fill(extraBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(ExtraBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTargetType("user");
            }
        });
        // Same zero-based to one-based position shift as in trackRecommendUserList. A caller
        // passing a one-based index would see it reported one higher.
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder trackEventBuilder) {
                fill(trackEventBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackEventBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPosition(position + 1);
            }
        });
        // Here the user id and track id come straight from the arguments instead of from a
        // MineZoRecommendUserV2. This lets callers report a user without holding the full
        // recommendation object.
        eventTracker.configureJs(new Function1<TargetBuilder, Unit>() {
            @Override
            public Unit invoke(TargetBuilder targetBuilder) {
                fill(targetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setUserId(author);
                receiver.setTrackId(trackId);
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        // The only difference from the user impression in trackRecommendUserList is the action:
        // click instead of impression.
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setItemType(ItemType.user);
                receiver.setAction(ActionType.click);
                receiver.setEntranceType(EntranceType.rec_user);
            }
        });
        eventTracker.track();
    }

    /**
     * Reports a click on a note shown under a recommended user. It keeps the shared target type
     * and the one-based position, and adds a FloatPairBuilder with the author id, note id and note
     * type. The event target is a note with action click and no entrance type.
     */
    public final void trackNoteClick(int position, final String author, final String note, final String noteType) {
        Intrinsics.checkParameterIsNotNull(author, "author");
        Intrinsics.checkParameterIsNotNull(note, "note");
        // All three strings are required. A null note type is rejected here, before it could reach
        // NoteTypeHelper.
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder extraBuilder) {
                fill(extraBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(ExtraBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTargetType("user");
            }
        });
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder trackEventBuilder) {
                fill(trackEventBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackEventBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPosition(position + 1);
            }
        });
        // The request callback carries the note details. It is the only builder in this class that
        // receives the author and note ids together.
        eventTracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder floatPairBuilder) {
                fill(floatPairBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(FloatPairBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setAuthorId(author);
                receiver.setNoteId(note);
                // noteType arrives as a string and goes through NoteTypeHelper before being
                // stored, so the builder holds that helper's result rather than the raw string.
                // trackNoteImpression converts it the same way.
                receiver.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(noteType));
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                // The item type is note rather than user. No entrance type is set for note events
                // here or in trackNoteImpression.
                receiver.setItemType(ItemType.note);
                receiver.setAction(ActionType.click);
            }
        });
        eventTracker.track();
    }

    /**
     * Reports a click on a user shown as a live-room anchor. anchor and live go to the
     * ExtraBuilder as user id and room id, while track and user go to the TargetBuilder. No target
     * type is set, unlike the user and note methods.
     */
    public final void trackLiveAnchorClick(int position, final String anchor, final String live, final String track, final String user) {
        // All four strings are checked up front, so any null throws before a tracker is created.
        Intrinsics.checkParameterIsNotNull(anchor, "anchor");
        Intrinsics.checkParameterIsNotNull(live, "live");
        Intrinsics.checkParameterIsNotNull(track, "track");
        Intrinsics.checkParameterIsNotNull(user, "user");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder trackEventBuilder) {
                fill(trackEventBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackEventBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPosition(position + 1);
            }
        });
        // The ExtraBuilder here carries the anchor's user id and the live room id instead of a
        // target type. The parameter name liveTargetBuilder does not change the builder type,
        // which is still ExtraBuilder.
        eventTracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder liveTargetBuilder) {
                fill(liveTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(ExtraBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setUserId(anchor);
                receiver.setRoomId(live);
            }
        });
        // The TargetBuilder's user id comes from the user argument, so it can differ from the
        // anchor id set in the extra callback. Both values go into the event.
        eventTracker.configureJs(new Function1<TargetBuilder, Unit>() {
            @Override
            public Unit invoke(TargetBuilder targetBuilder) {
                fill(targetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTrackId(track);
                receiver.setUserId(user);
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        // Entrance type user_in_live_rec separates the live anchor events from the rec_user ones.
        // trackLiveAnchorImpression sends the same item and entrance with action impression.
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setItemType(ItemType.user);
                receiver.setAction(ActionType.click);
                receiver.setEntranceType(EntranceType.user_in_live_rec);
            }
        });
        eventTracker.track();
    }

    /**
     * Sends a page_end action for the friends recommendation page, with openTime as the page
     * timestamp. No item type, position, ids or extra data are set.
     */
    public final void trackFriendsPageOpen(final long openTime) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
                // openTime is a long narrowed by an int cast, which keeps only its low 32 bits. A
                // value within int range, such as 120000, passes unchanged.
                receiver.setTimestamp((int) openTime);
            }
        });
        // Only the action is set on the target builder. page_end, like pageview, is sent without
        // an item type or entrance type.
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setAction(ActionType.page_end);
            }
        });
        eventTracker.track();
    }

    /**
     * Sends a pageview action for the friends recommendation page, with only the page and the
     * action set. It takes no arguments, so it cannot fail on null input.
     */
    public final void trackPageView() {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setAction(ActionType.pageview);
            }
        });
        eventTracker.track();
    }

    /**
     * Reports action follow with entrance rec_user for the user at the given zero-based position.
     * author becomes the target user id and trackId the track id.
     */
    public final void trackUserFollowApi(int position, final String author, final String trackId) {
        Intrinsics.checkParameterIsNotNull(author, "author");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder extraBuilder) {
                fill(extraBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(ExtraBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTargetType("user");
            }
        });
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder trackEventBuilder) {
                fill(trackEventBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackEventBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPosition(position + 1);
            }
        });
        // Same id mapping as trackFollowUserClick: author as user id, trackId as track id.
        eventTracker.configureJs(new Function1<TargetBuilder, Unit>() {
            @Override
            public Unit invoke(TargetBuilder targetBuilder) {
                fill(targetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setUserId(author);
                receiver.setTrackId(trackId);
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        // Only the action value separates this event from the click, follow_api, unfollow and
        // unfollow_api events built the same way.
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setItemType(ItemType.user);
                receiver.setAction(ActionType.follow);
                receiver.setEntranceType(EntranceType.rec_user);
            }
        });
        eventTracker.track();
    }

    /**
     * Reports that a note was shown. trackRecommendUserList calls it once per note, and it can
     * also be called directly. The payload matches trackNoteClick except that the action is
     * impression.
     */
    public final void trackNoteImpression(int position, final String author, final String note, final String noteType) {
        Intrinsics.checkParameterIsNotNull(author, "author");
        Intrinsics.checkParameterIsNotNull(note, "note");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder extraBuilder) {
                fill(extraBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(ExtraBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTargetType("user");
            }
        });
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder trackEventBuilder) {
                fill(trackEventBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackEventBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPosition(position + 1);
            }
        });
        // The note details are converted exactly as in trackNoteClick, so clicks and impressions
        // for the same note carry identical author, note id and note type values.
        eventTracker.configureRequest(new Function1<FloatPairBuilder, Unit>() {
            @Override
            public Unit invoke(FloatPairBuilder floatPairBuilder) {
                fill(floatPairBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(FloatPairBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setAuthorId(author);
                receiver.setNoteId(note);
                receiver.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(noteType));
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        // Note impressions carry no entrance type, like note clicks. The event target is the note
        // itself, not the user who posted it.
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setItemType(ItemType.note);
                receiver.setAction(ActionType.impression);
            }
        });
        eventTracker.track();
    }

    /**
     * Reports that a live anchor user was shown. The payload matches trackLiveAnchorClick in every
     * field except the action, which is impression.
     */
    public final void trackLiveAnchorImpression(int position, final String anchor, final String live, final String track, final String user) {
        Intrinsics.checkParameterIsNotNull(anchor, "anchor");
        Intrinsics.checkParameterIsNotNull(live, "live");
        Intrinsics.checkParameterIsNotNull(track, "track");
        Intrinsics.checkParameterIsNotNull(user, "user");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder trackEventBuilder) {
                fill(trackEventBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackEventBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPosition(position + 1);
            }
        });
        // Anchor id and room id go to the ExtraBuilder here as well, so click and impression
        // events for the same room can be matched on these two values.
        eventTracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder liveTargetBuilder) {
                fill(liveTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(ExtraBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setUserId(anchor);
                receiver.setRoomId(live);
            }
        });
        eventTracker.configureJs(new Function1<TargetBuilder, Unit>() {
            @Override
            public Unit invoke(TargetBuilder targetBuilder) {
                fill(targetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTrackId(track);
                receiver.setUserId(user);
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        // Impression on a user with entrance user_in_live_rec. Together with trackLiveAnchorClick,
        // these are the only methods that use this entrance type.
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setItemType(ItemType.user);
                receiver.setAction(ActionType.impression);
                receiver.setEntranceType(EntranceType.user_in_live_rec);
            }
        });
        eventTracker.track();
    }

    /**
     * Reports action follow_api with entrance rec_user for the user at the given zero-based
     * position. The other fields are filled the same way as in the other methods taking author and
     * trackId.
     */
    public final void trackUserFollowRetry(int position, final String author, final String trackId) {
        Intrinsics.checkParameterIsNotNull(author, "author");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder extraBuilder) {
                fill(extraBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(ExtraBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTargetType("user");
            }
        });
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder trackEventBuilder) {
                fill(trackEventBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackEventBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPosition(position + 1);
            }
        });
        // author and trackId fill the TargetBuilder exactly as in trackUserFollowApi, so events
        // from both methods can be matched on these ids.
        eventTracker.configureJs(new Function1<TargetBuilder, Unit>() {
            @Override
            public Unit invoke(TargetBuilder targetBuilder) {
                fill(targetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setUserId(author);
                receiver.setTrackId(trackId);
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setItemType(ItemType.user);
                receiver.setAction(ActionType.follow_api);
                receiver.setEntranceType(EntranceType.rec_user);
            }
        });
        eventTracker.track();
    }

    /**
     * Reports action unfollow with entrance rec_user for the user at the given zero-based
     * position. author and trackId are required and checked first.
     */
    public final void trackUserUnfollow(int position, final String author, final String trackId) {
        Intrinsics.checkParameterIsNotNull(author, "author");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder extraBuilder) {
                fill(extraBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(ExtraBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTargetType("user");
            }
        });
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder trackEventBuilder) {
                fill(trackEventBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackEventBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPosition(position + 1);
            }
        });
        eventTracker.configureJs(new Function1<TargetBuilder, Unit>() {
            @Override
            public Unit invoke(TargetBuilder targetBuilder) {
                fill(targetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setUserId(author);
                receiver.setTrackId(trackId);
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        // Only the action differs from the follow event built by trackUserFollowApi.
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setItemType(ItemType.user);
                receiver.setAction(ActionType.unfollow);
                receiver.setEntranceType(EntranceType.rec_user);
            }
        });
        eventTracker.track();
    }

    /**
     * Reports action unfollow_api with entrance rec_user. author and trackId fill the target
     * builder, and the position is shifted to one-based as in the other methods.
     */
    public final void trackUserClick(int position, final String author, final String trackId) {
        Intrinsics.checkParameterIsNotNull(author, "author");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureTiming(new Function1<ExtraBuilder, Unit>() {
            @Override
            public Unit invoke(ExtraBuilder extraBuilder) {
                fill(extraBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(ExtraBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setTargetType("user");
            }
        });
        eventTracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder trackEventBuilder) {
                fill(trackEventBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackEventBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPosition(position + 1);
            }
        });
        eventTracker.configureJs(new Function1<TargetBuilder, Unit>() {
            @Override
            public Unit invoke(TargetBuilder targetBuilder) {
                fill(targetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setUserId(author);
                receiver.setTrackId(trackId);
            }
        });
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder trackPageBuilder) {
                fill(trackPageBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackPageBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.friends_recommend_page);
            }
        });
        // The action is unfollow_api. The item type, entrance type and page are the same as in the
        // follow and unfollow events.
        eventTracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
                fill(trackTargetBuilder);
                return Unit.INSTANCE;
            }

            public final void fill(TrackTargetBuilder receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setItemType(ItemType.user);
                receiver.setAction(ActionType.unfollow_api);
                receiver.setEntranceType(EntranceType.rec_user);
            }
        });
        // Sends the event. Like every method here, it returns nothing and does not check whether
        // sending succeeded.
        eventTracker.track();
    }
}
