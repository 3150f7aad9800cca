/*
 * Turns each note interaction in a feed into one tracking event by assembling an EventTracker from
 * small builder blocks and calling track(). A call normally starts from newBuilder(), which stamps
 * the page instance and tag id and name held here. It then adds an app block for the index, a
 * request block for the note fields, optional data and JS blocks, and an event block.
 * trackNoteDuration, trackNoteScroll and trackNoteScrollDepth do that work inside an io-scheduled
 * Rx callback instead of on the caller's thread. Each call owns its tracker, so the three final
 * fields are the only state shared between calls.
 */
package app.feed.track.actions;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.note.util.NoteTypeHelper;
import app.tracker.event.EventTracker;
import app.utils.async.SchedulerProvider;
import app.utils.rx.ViewClicks;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.CapaTag;

public final class NoteTracker implements NoteTrackApi {
    /**
     * Written into the data block of every event that starts from newBuilder.
     */
    public final CapaTag pageInstance;
    /**
     * tagId and tagName go into the UI block in newBuilder; like pageInstance, none can be null
     * once construction succeeds.
     */
    public final String tagId;
    public final String tagName;

    public NoteTracker(CapaTag pageInstance, String tagId, String tagName) {
        // All three checks run before any assignment, so a null argument throws and no partly set
        // tracker exists; each string is the name reported in the exception.
        Intrinsics.checkParameterIsNotNull(pageInstance, "mPageInstance");
        Intrinsics.checkParameterIsNotNull(tagId, "mTagId");
        Intrinsics.checkParameterIsNotNull(tagName, "mTagName");
        this.pageInstance = pageInstance;
        this.tagId = tagId;
        this.tagName = tagName;
    }

    // Creates a tracker preset with this page instance and tag.
    public final EventTracker newBuilder() {
        // A fresh tracker on every call, so blocks added by one tracking method never end up in
        // another event.
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(builder -> {
            Intrinsics.checkParameterIsNotNull(builder, "$receiver");
            // Every event built from this tracker carries the page instance given to the
            // constructor.
            builder.setPage(pageInstance);
            return Unit.INSTANCE;
        });
        // Both tag fields are set together here; callers add their own blocks to the returned
        // tracker afterwards.
        eventTracker.configureUi(builder -> {
            Intrinsics.checkParameterIsNotNull(builder, "$receiver");
            builder.setTagId(tagId);
            builder.setTagName(tagName);
            return Unit.INSTANCE;
        });
        // Returned unsent: the caller must attach its blocks and call track() itself, as each
        // method below does.
        return eventTracker;
    }

    /**
     * Impression event for a feed card. NoteImpressionIndexIncrement turns position i into the reported
     * index, so 0 is sent as 1.
     */
    @Override
    public void trackNoteDetail(int i, NoteFeed noteFeed, String trackId) {
        // Only the two object parameters are checked; the int position is not range-checked, so -1
        // would be reported as 0.
        Intrinsics.checkParameterIsNotNull(noteFeed, "noteFeed");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteImpressionIndexIncrement(i));
        // The whole NoteFeed and the track id are handed to NoteFeedEventBuilder, which picks the
        // fields it writes.
        newBuilder.configureRequest(new NoteFeedEventBuilder(noteFeed, trackId));
        // The event block is a shared singleton, so all per-note data for this event comes from
        // the two blocks above it.
        newBuilder.configureEvent(NoteImpressionEventBuilder.INSTANCE);
        // Called on the caller's thread, unlike the duration and scroll methods.
        newBuilder.track();
    }

    /**
     * Duration event, built off the calling thread. The index becomes i + 1 with an empty label, d
     * is written as the duration after narrowing to float, and f and i2 go to the end time and
     * count unchanged.
     */
    @Override
    public void trackNoteDuration(int i, String noteId, String noteType, String authorId, double d, float f, int i2) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(authorId, "authorId");
        // Observable.just emits a single Unit. subscribeOn moves the subscription, and so the
        // emission and the callback below, onto the io scheduler.
        Observable<Unit> observable = Observable.just(Unit.INSTANCE).subscribeOn(SchedulerProvider.io());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(Unit)\n  …ibeOn(SchedulerProvider.io())");
        // UNBOUND means no lifecycle scope disposes the subscription, so the event is still sent
        // if the calling screen goes away first.
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
        // Sends the event on the io executor.
        ViewClicks.subscribeWithScope(observable, scopeProvider, unit -> {
            // The callback captures the method's arguments; the strings are immutable and the
            // numbers are copies, so the caller cannot change the event once it is scheduled.
            EventTracker newBuilder = newBuilder();
            newBuilder.configureApp(builder -> {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                // For example, i = 0 gives 1; at Integer.MAX_VALUE the sum wraps to
                // Integer.MIN_VALUE.
                builder.setIndex(i + 1);
                builder.setLabel("");
                return Unit.INSTANCE;
            });
            newBuilder.configureRequest(builder -> {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setNoteId(noteId);
                builder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(noteType));
                builder.setAuthorId(authorId);
                // Narrowing cast: 123456.789012 is stored as 123456.7890625, because a float near
                // that size has a step of 1/128.
                builder.setDuration((float) d);
                builder.setEndTime(f);
                builder.setCount(i2);
                return Unit.INSTANCE;
            });
            newBuilder.configureEvent(DurationEventBuilder.INSTANCE);
            newBuilder.track();
            return Unit.INSTANCE;
        });
    }

    /**
     * Same deferred io pattern as trackNoteDuration, but it writes no duration and adds both times
     * and the track id.
     */
    @Override
    public void trackNoteScroll(int i, String noteId, String noteType, String authorId, float f, float f2, int i2, String trackId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(authorId, "authorId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Observable<Unit> observable = Observable.just(Unit.INSTANCE).subscribeOn(SchedulerProvider.io());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(Unit)\n  …ibeOn(SchedulerProvider.io())");
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
        ViewClicks.subscribeWithScope(observable, scopeProvider, unit -> {
            EventTracker newBuilder = newBuilder();
            newBuilder.configureApp(builder -> {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setIndex(i + 1);
                builder.setLabel("");
                return Unit.INSTANCE;
            });
            newBuilder.configureRequest(builder -> {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setNoteId(noteId);
                builder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(noteType));
                builder.setAuthorId(authorId);
                // Here the first float, f, becomes the end time and f2 the start time. This is the
                // reverse of trackNoteScrollDepth, which writes f as the start and f2 as the end,
                // so callers must match the order of the method they call.
                builder.setEndTime(f);
                builder.setStartTime(f2);
                builder.setCount(i2);
                builder.setTrackId(trackId);
                return Unit.INSTANCE;
            });
            newBuilder.configureEvent(ScrollEventBuilder.INSTANCE);
            newBuilder.track();
            return Unit.INSTANCE;
        });
    }

    /**
     * Synchronous follow event. NoteIndexIncrement reports i + 1, FollowFieldEventBuilder receives
     * the three note strings plus the int i2, and the boolean z2 is passed to FollowToggleEvent.
     */
    @Override
    public void trackNoteFollow(int i, String noteId, String noteType, String authorId, int i2, boolean z2) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(authorId, "authorId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new FollowFieldEventBuilder(noteId, noteType, authorId, i2));
        // A data block added after the page block from newBuilder; FollowDataBuilder is a shared
        // singleton.
        newBuilder.configureData(FollowDataBuilder.INSTANCE);
        newBuilder.configureEvent(new FollowToggleEvent(z2));
        newBuilder.track();
    }

    /**
     * Same blocks as trackNoteAuthorFollow and trackNoteAuthorHide: three note fields with no
     * track id, firstNoteId in the data block and UserIdEventBuilder in the JS block. The event is
     * UnfollowConfirmEvent, which targets note_author with unfollow_confirm.
     */
    @Override
    public void trackNoteShare(int i, String noteId, String noteType, String userId, String firstNoteId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(firstNoteId, "firstNoteId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new TripleFieldEventBuilder(noteId, noteType, userId));
        newBuilder.configureData(new StringTagEventBuilder(firstNoteId));
        newBuilder.configureJs(UserIdEventBuilder.INSTANCE);
        newBuilder.configureEvent(UnfollowConfirmEvent.INSTANCE);
        newBuilder.track();
    }

    /**
     * Deferred like trackNoteScroll, but the app block sets only the index, i + 1, and no label.
     */
    @Override
    public void trackNoteScrollDepth(int i, String noteId, String noteType, String authorId, String trackId, float f, float f2, int i2) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(authorId, "authorId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Observable<Unit> observable = Observable.just(Unit.INSTANCE).subscribeOn(SchedulerProvider.io());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(Unit)\n  …ibeOn(SchedulerProvider.io())");
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
        ViewClicks.subscribeWithScope(observable, scopeProvider, unit -> {
            EventTracker newBuilder = newBuilder();
            newBuilder.configureApp(builder -> {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setIndex(i + 1);
                return Unit.INSTANCE;
            });
            newBuilder.configureRequest(builder -> {
                Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                builder.setNoteId(noteId);
                builder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(noteType));
                builder.setAuthorId(authorId);
                builder.setTrackId(trackId);
                // The times follow parameter order here: f is the start time and f2 the end time.
                builder.setStartTime(f);
                builder.setEndTime(f2);
                builder.setCount(i2);
                return Unit.INSTANCE;
            });
            newBuilder.configureEvent(ScrollDepthEventBuilder.INSTANCE);
            newBuilder.track();
            return Unit.INSTANCE;
        });
    }

    /**
     * z2 picks the action through NoteFavoriteToggle: true sends fav_api and false sends
     * unfav_api, with note as the target type. trackNoteCollectToggle attaches exactly the same
     * blocks.
     */
    @Override
    public void trackNoteLikeToggle(int i, String noteId, String trackId, String noteType, String userId, boolean z2) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new NoteTrackFieldsSetter(noteId, trackId, noteType, userId));
        newBuilder.configureEvent(new NoteFavoriteToggle(z2));
        newBuilder.track();
    }

    /**
     * Starts from a bare EventTracker instead of newBuilder(), so this event gets no page instance
     * and no tag id or name from this tracker. Only the index, the note fields, CollectDataBuilder
     * and CollectEventBuilder are attached.
     */
    @Override
    public void trackNoteCollect(int i, String noteId, String trackId, String noteType, String authorId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(authorId, "authorId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new NoteIndexIncrement(i));
        eventTracker.configureRequest(new NoteTrackFieldsSetter(noteId, trackId, noteType, authorId));
        eventTracker.configureData(CollectDataBuilder.INSTANCE);
        eventTracker.configureEvent(CollectEventBuilder.INSTANCE);
        eventTracker.track();
    }

    /**
     * Its blocks are identical to trackNoteLikeToggle's, so the two methods produce events that
     * differ in nothing this code sets.
     */
    @Override
    public void trackNoteCollectToggle(int i, String noteId, String trackId, String noteType, String userId, boolean z2) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new NoteTrackFieldsSetter(noteId, trackId, noteType, userId));
        newBuilder.configureEvent(new NoteFavoriteToggle(z2));
        newBuilder.track();
    }

    /**
     * Attaches ShareNoteEvent, which writes note as the target, share_attempt as the action and
     * share_feed_note_head as the click tag; the request block is the usual NoteTrackFieldsSetter.
     */
    @Override
    public void trackNoteComment(int i, String noteId, String trackId, String noteType, String userId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new NoteTrackFieldsSetter(noteId, trackId, noteType, userId));
        newBuilder.configureEvent(ShareNoteEvent.INSTANCE);
        newBuilder.track();
    }

    /**
     * Comment toggle event. NoteIndexIncrement sends position 0 as 1, and
     * NoteTrackFieldsSetter stores userId as the author id.
     */
    @Override
    public void trackNoteCommentToggle(int i, String noteId, String trackId, String noteType, String userId, boolean z2) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new NoteTrackFieldsSetter(noteId, trackId, noteType, userId));
        // z2 is passed to NoteFavoriteEventBuilder, not NoteFavoriteToggle;
        // trackNoteFavoriteToggle uses the same builder.
        newBuilder.configureEvent(new NoteFavoriteEventBuilder(z2));
        newBuilder.track();
    }

    /**
     * Uses SortIndexPlusOneBuilder and LinkActionEventBuilder instead of the common index and
     * field pair, so the index value and field mapping here are decided in those classes.
     */
    @Override
    public void trackNoteFavorite(int i, String noteId, String trackId, String noteType, String userId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new SortIndexPlusOneBuilder(i));
        newBuilder.configureRequest(new LinkActionEventBuilder(noteId, trackId, noteType, userId));
        newBuilder.configureEvent(NoteLikeDoubleClickBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * Same blocks as trackNoteCommentToggle: a one-based index, four note fields, and
     * NoteFavoriteEventBuilder given z2.
     */
    @Override
    public void trackNoteFavoriteToggle(int i, String noteId, String trackId, String noteType, String userId, boolean z2) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new NoteTrackFieldsSetter(noteId, trackId, noteType, userId));
        newBuilder.configureEvent(new NoteFavoriteEventBuilder(z2));
        newBuilder.track();
    }

    /**
     * firstNoteId goes into the data block through StringTagEventBuilder, separate from noteId in
     * the request block.
     */
    @Override
    public void trackNoteAuthorFollow(int i, String noteId, String noteType, String userId, String firstNoteId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(firstNoteId, "firstNoteId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new TripleFieldEventBuilder(noteId, noteType, userId));
        newBuilder.configureData(new StringTagEventBuilder(firstNoteId));
        newBuilder.configureJs(UserIdEventBuilder.INSTANCE);
        newBuilder.configureEvent(AuthorFollowEventBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * Every block comes from its own builder class; this method fixes only the argument order,
     * which is note id, track id, type and user id.
     */
    @Override
    public void trackNoteBlock(int i, String noteId, String trackId, String noteType, String userId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new CardPositionPlusOneBuilder(i));
        newBuilder.configureRequest(new LinkShowEventBuilder(noteId, trackId, noteType, userId));
        newBuilder.configureEvent(LikeApiEventBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * The parameters arrive as author then type, but LinkViewEventBuilder receives type before
     * author. Keep that swap in step if either signature changes.
     */
    @Override
    public void trackNoteReport(int i, String note, String noteTrackId, String author, String type) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        Intrinsics.checkParameterIsNotNull(noteTrackId, "noteTrackId");
        Intrinsics.checkParameterIsNotNull(author, "author");
        Intrinsics.checkParameterIsNotNull(type, "type");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new IndexBuilder(i));
        newBuilder.configureRequest(new LinkViewEventBuilder(note, noteTrackId, type, author));
        newBuilder.configureEvent(GalleryPageClickBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * Unlike the other author methods, it reports the position unchanged through NoteIndexExact,
     * so position 3 is sent as 3, not 4, and it uses CategorizedEventBuilder for the three note
     * fields.
     */
    @Override
    public void trackNoteAuthorUnfollow(int i, String noteId, String noteType, String userId, String firstNoteId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(firstNoteId, "firstNoteId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexExact(i));
        newBuilder.configureRequest(new CategorizedEventBuilder(noteId, noteType, userId));
        newBuilder.configureData(new StringTagEventBuilder(firstNoteId));
        newBuilder.configureJs(UserIdEventBuilder.INSTANCE);
        newBuilder.configureEvent(UnfollowEventBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * Each block comes from a dedicated builder (ItemPositionPlusOneBuilder,
     * LinkClickEventBuilder, CommentFieldClickBuilder), with authorId as the fourth request
     * argument.
     */
    @Override
    public void trackNoteDelete(int i, String noteId, String trackId, String noteType, String authorId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(authorId, "authorId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new ItemPositionPlusOneBuilder(i));
        newBuilder.configureRequest(new LinkClickEventBuilder(noteId, trackId, noteType, authorId));
        newBuilder.configureEvent(CommentFieldClickBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * Like trackNoteCollect, it starts from a bare EventTracker, so none of this tracker's page or
     * tag fields are set and the data block comes only from PinDataBuilder.
     */
    @Override
    public void trackNotePin(int i, String noteId, String trackId, String noteType, String authorId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(authorId, "authorId");
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureApp(new ListPositionPlusOneBuilder(i));
        eventTracker.configureRequest(new NoteTrackFieldsSetter(noteId, trackId, noteType, authorId));
        eventTracker.configureData(PinDataBuilder.INSTANCE);
        eventTracker.configureEvent(PinEventBuilder.INSTANCE);
        eventTracker.track();
    }

    /**
     * Laid out like trackNoteAuthorFollow, but with CardIndexBuilder for the index,
     * StringFieldEventBuilder for firstNoteId and UserIdTrackBuilder in the JS block.
     */
    @Override
    public void trackNoteAuthorFollowDialog(int i, String noteId, String noteType, String userId, String firstNoteId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(firstNoteId, "firstNoteId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new CardIndexBuilder(i));
        newBuilder.configureRequest(new TripleFieldEventBuilder(noteId, noteType, userId));
        newBuilder.configureData(new StringFieldEventBuilder(firstNoteId));
        newBuilder.configureJs(UserIdTrackBuilder.INSTANCE);
        newBuilder.configureEvent(AuthorFollowDialogEvent.INSTANCE);
        newBuilder.track();
    }

    /**
     * Standard layout with NoteIndexIncrement, so position 0 is reported as 1, plus the four note
     * fields and DislikeEventBuilder as the event.
     */
    @Override
    public void trackNoteRecommendDislike(int i, String noteId, String trackId, String noteType, String userId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new NoteTrackFieldsSetter(noteId, trackId, noteType, userId));
        newBuilder.configureEvent(DislikeEventBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * FeedPositionPlusOneBuilder and LinkStayEventBuilder replace the common index and field
     * builders; CommentButtonClickBuilder supplies the event.
     */
    @Override
    public void trackNoteThankYou(int i, String noteId, String trackId, String noteType, String authorId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(authorId, "authorId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new FeedPositionPlusOneBuilder(i));
        newBuilder.configureRequest(new LinkStayEventBuilder(noteId, trackId, noteType, authorId));
        newBuilder.configureEvent(CommentButtonClickBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * Same blocks as trackNoteRecommendDislike except the event, SkipEventBuilder.
     */
    @Override
    public void trackNoteSkip(int i, String noteId, String trackId, String noteType, String userId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new NoteTrackFieldsSetter(noteId, trackId, noteType, userId));
        newBuilder.configureEvent(SkipEventBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * Same blocks as trackNoteAuthorFollow; only the event, AuthorHideEventBuilder, differs.
     */
    @Override
    public void trackNoteAuthorHide(int i, String noteId, String noteType, String userId, String firstNoteId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(firstNoteId, "firstNoteId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteIndexIncrement(i));
        newBuilder.configureRequest(new TripleFieldEventBuilder(noteId, noteType, userId));
        newBuilder.configureData(new StringTagEventBuilder(firstNoteId));
        newBuilder.configureJs(UserIdEventBuilder.INSTANCE);
        newBuilder.configureEvent(AuthorHideEventBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * The index comes from TabPositionPlusOneBuilder, while the note fields use the common
     * NoteTrackFieldsSetter.
     */
    @Override
    public void trackNoteSearch(int i, String noteId, String trackId, String noteType, String userId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new TabPositionPlusOneBuilder(i));
        newBuilder.configureRequest(new NoteTrackFieldsSetter(noteId, trackId, noteType, userId));
        newBuilder.configureEvent(SearchEventBuilder.INSTANCE);
        newBuilder.track();
    }

    /**
     * Reshare event. NoteReshareIndexIncrement and NoteReshareFieldsSetter write the same values
     * as NoteIndexIncrement and NoteTrackFieldsSetter.
     */
    @Override
    public void trackNoteReshare(int i, String noteId, String trackId, String noteType, String userId) {
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        EventTracker newBuilder = newBuilder();
        newBuilder.configureApp(new NoteReshareIndexIncrement(i));
        newBuilder.configureRequest(new NoteReshareFieldsSetter(noteId, trackId, noteType, userId));
        // NoteShareEventBuilder is a separate class from ShareNoteEvent, which trackNoteComment
        // attaches.
        newBuilder.configureEvent(NoteShareEventBuilder.INSTANCE);
        newBuilder.track();
    }
}
