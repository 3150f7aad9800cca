/*
 * Controller for a tag video card row. It keeps the latest TagCard and position supplier from the
 * update stream, republishes the card's notes as a NoteListUpdate on the noteList subject, and
 * reacts to events arriving on actionSubject. Note clicks and a TrendBannerEvents value open links
 * through the router and record tracking calls, while impression events are only tracked.
 * activity, noteList and actionSubject are injected fields; if one is still unset when onAttach,
 * onUpdateData or openLink reads it, a Kotlin UninitializedPropertyAccessException is thrown.
 */
package app.trend.tagvideo.card;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.trend.entities.TagCard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.tracking.events.NoteTracker;
import lorvodex.lifecycle.LifecycleComponentController;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import trend.banner.event.NoteClickEvent;
import trend.banner.event.NoteImpressionEvent;
import trend.banner.event.NoteListUpdate;
import trend.banner.event.TrendBannerEvents;
import trend.banner.event.TrendVideoState;
import app.utils.rx.ViewClicks;

public final class TagListController extends LifecycleComponentController<TagVideoCardHolder, TagListController, TagVideoCardRouter, TagCard> {
    public XhsActivity activity;
    public io.reactivex.subjects.PublishSubject<NoteListUpdate> noteList;
    public io.reactivex.subjects.PublishSubject<Object> actionSubject;
    /**
     * Returns -1 until the first onUpdateData, so any tracking call before then reports row
     * position -1.
     */
    private Function0<Integer> position = DefaultPositionSupplier.INSTANCE;
    /**
     * Null until onUpdateData runs; each event handler below returns without effect while it is
     * null.
     */
    private TagCard tagCard;

    /**
     * Records the card's row position, id and title, then routes to the card's show-more link.
     * With no card stored, nothing happens.
     */
    private final void showMore() {
        TagCard tagCard = this.tagCard;
        if (tagCard != null) {
            NoteTracker.INSTANCE.trackTagRemove(this.position.invoke().intValue(), tagCard.getId(), tagCard.getTitle());
            openLink(tagCard.getShowMoreLink());
        }
    }

    private final void handleNoteClick(NoteClickEvent event) {
        TagCard tagCard = this.tagCard;
        if (tagCard != null) {
            int position = event.getPosition();
            // getOrNull gives null for an index outside the notes list, so an out-of-range
            // position is ignored. Example: with 3 notes, position 3 yields null and no link
            // opens.
            NoteFeed feed = (NoteFeed) CollectionsKt.getOrNull(tagCard.getNotes(), position);
            // A blank link, empty or whitespace only, skips both tracking and navigation.
            if (feed != null && !StringsKt.isBlank(feed.getLink())) {
                // The first argument is the note index inside the card, the second the card's row
                // position.
                NoteTracker.INSTANCE.trackNoteTagExpose(position, this.position.invoke().intValue(), feed.getType(), feed.getId(), tagCard.getId(), tagCard.getTitle());
                openLink(feed.getLink());
            }
        }
    }

    private final void handleNoteExposure(NoteImpressionEvent event) {
        TagCard tagCard = this.tagCard;
        if (tagCard != null) {
            int position = event.getPosition();
            // Positions 0..2 are not reported here.
            if (position < 0 || 2 < position) {
                // Example: position 5 with 6 notes reports the sixth note. Position -1 passes the
                // range test, but getOrNull returns null, so nothing is tracked.
                NoteFeed feed = (NoteFeed) CollectionsKt.getOrNull(tagCard.getNotes(), position);
                if (feed != null) {
                    NoteTracker.INSTANCE.trackNoteTagCancel(position, this.position.invoke().intValue(), feed.getType(), feed.getId(), tagCard.getId(), tagCard.getTitle());
                }
            }
        }
    }

    @Override
    public void onUpdateData(Function0<Integer> position, TagCard data, Object payloads) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Position and card are stored before the payload check, so later click and impression
        // events use the newest values even after a partial update.
        this.position = position;
        this.tagCard = data;
        // A non-empty payload List counts as a partial update: the note list is not republished
        // and the method returns after the loop. A null payload, a payload that is not a List, or
        // an empty list falls through to the full republish.
        if ((payloads instanceof List) && (!((Collection) payloads).isEmpty())) {
            for (Object payload : (Iterable) payloads) {
                TrendVideoState state = TrendVideoState.FOLLOW_CLICK;
            }
            return;
        }
        // The notes are copied into a new ArrayList, so the published update holds its own list,
        // separate from the card's.
        ArrayList notes = new ArrayList(data.getNotes());
        io.reactivex.subjects.PublishSubject<NoteListUpdate> publishSubject = this.noteList;
        if (publishSubject != null) {
            publishSubject.onNext(new NoteListUpdate(position.invoke().intValue(), notes, data.getNoteShowType(), data.getShowMoreLink(), null));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("noteList");
            throw null;
        }
    }

    public final void openLink(String link) {
        // Builds the route from the link and opens it against the injected activity. If activity
        // was never injected, it throws after the route is built and before anything opens.
        RouterBuilder build = Routers.build(link);
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity != null) {
            build.open(xhsActivity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        io.reactivex.subjects.PublishSubject<Object> publishSubject = this.actionSubject;
        if (publishSubject != null) {
            // Subscribes through ViewClicks with EventHandler. A PublishSubject does not replay,
            // so events pushed on actionSubject before this point are not seen.
            ViewClicks.subscribe(publishSubject, this, new EventHandler());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("actionSubject");
            throw null;
        }
    }

    /**
     * Dispatches by runtime type and ignores any other event type. The checks run in order, so an
     * object that is both a NoteClickEvent and a TrendBannerEvents is handled only as a click.
     */
    private final class EventHandler extends Lambda<Unit> implements Function1<Object, Unit> {
        EventHandler() {
            super(1);
        }

        @Override
        public Unit invoke(Object event) {
            if (event instanceof NoteClickEvent) {
                handleNoteClick((NoteClickEvent) event);
            } else if (event instanceof TrendBannerEvents) {
                showMore();
            } else if (event instanceof NoteImpressionEvent) {
                handleNoteExposure((NoteImpressionEvent) event);
            }
            return Unit.INSTANCE;
        }
    }
}
