/*
 * Controls one user note card. On each data update it stores the card and its row-position
 * provider, and on a full update it publishes the note list and the title on the injected
 * subjects. After attach it listens on the action subject and turns note clicks, user clicks and
 * note impressions into tracking calls and page navigation through the injected activity.
 * NoteCardComponent must inject the subjects and the activity first, or reading them throws an
 * uninitialised-property exception.
 */
package app.trend.usercard.note;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.trend.entities.BaseUser;
import com.lorvodex.matrix.v2.trend.entities.QuabeToCardData;
import com.lorvodex.matrix.v2.trend.entities.UserCard;
import com.lorvodex.pages.NoteDetailV2Page;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.VideoFeedV2Page;

import java.util.ArrayList;
import java.util.List;

import app.tracking.events.NoteTracker;
import lorvodex.lifecycle.LifecycleComponentController;
import app.modules.monitor.mainlink.MainLinkPage;
import app.modules.monitor.mainlink.MainLinkTracker;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.session.PageSessionHelper;
import trend.banner.event.NoteClickEvent;
import trend.banner.event.NoteImpressionEvent;
import trend.banner.event.NoteListUpdate;
import trend.banner.event.TrendVideoState;
import trend.banner.event.UserClickEvent;
import app.utils.rx.ViewClicks;

public final class NoteCardController extends LifecycleComponentController<NoteCardPresenter, NoteCardController, NoteCardRouter, UserCard> {

    public XhsActivity activity;

    public io.reactivex.subjects.PublishSubject<NoteListUpdate> eventSubject;

    public io.reactivex.subjects.PublishSubject<String> titleSubject;

    public io.reactivex.subjects.PublishSubject<Object> actionSubject;

    /**
     * Latest card from onUpdateData. It is null until the first update, and while it is null every
     * event handler does nothing.
     */
    public UserCard userCard;

    /**
     * Invoked when an event is tracked, not when the card is bound. It returns -1 before any
     * update.
     */
    public kotlin.jvm.functions.Function0<Integer> positionProvider = DefaultPosition.INSTANCE;

    @Override
    public void onUpdateData(kotlin.jvm.functions.Function0<Integer> position, UserCard data, Object payload) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.userCard = data;
        positionProvider = position;
        // A null payload or an empty List means a full bind and triggers publishing. Any other
        // payload, such as a non-empty list, only refreshes the stored card and position provider.
        if (payload == null || (payload instanceof List && ((List<?>) payload).isEmpty())) {
            publishCard(position, data);
        }
        TrendVideoState trendVideoState = TrendVideoState.FOLLOW_CLICK;
    }

    /**
     * publish card data to child components
     */
    public final void publishCard(kotlin.jvm.functions.Function0<Integer> position, UserCard data) {
        // Copying the notes into a new ArrayList keeps the NoteListUpdate from sharing the card's
        // own list.
        ArrayList<Object> list = new ArrayList<>(data.getNotes());
        io.reactivex.subjects.PublishSubject<NoteListUpdate> eventSubject = this.eventSubject;
        if (eventSubject == null) Intrinsics.throwUninitializedPropertyAccessException("noteList");
        // The position is resolved once here and fixed inside the update.
        int invoke = position.invoke();
        // The card must also be a QuabeToCardData, or these casts throw.
        int noteShowType = ((QuabeToCardData) data).getNoteShowType();
        String showMoreLink = ((QuabeToCardData) data).getShowMoreLink();
        BaseUser user = data.getUser();
        NoteListUpdate noteListUpdate = new NoteListUpdate(invoke, list, noteShowType, showMoreLink, user);


        // The list update is emitted before the title, so a subscriber to both sees the notes
        // first.
        eventSubject.onNext(noteListUpdate);
        io.reactivex.subjects.PublishSubject<String> titleSubject = this.titleSubject;
        if (titleSubject == null) Intrinsics.throwUninitializedPropertyAccessException("titleSubject");
        titleSubject.onNext(data.getTitle());
    }


    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        io.reactivex.subjects.PublishSubject<Object> actionSubject = this.actionSubject;
        if (actionSubject == null) Intrinsics.throwUninitializedPropertyAccessException("actionSubject");
        // The subscription is scoped to this controller. A PublishSubject does not replay, so any
        // action emitted before onAttach is lost.
        ViewClicks.subscribeWithScope(actionSubject, this, new EventObserver());
    }

    private class EventObserver extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Object, Unit> {
        EventObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Object event) {
            handleEvent(event);
            return Unit.INSTANCE;
        }

        private void handleEvent(Object event) {
            // Events of any other type are ignored.
            if (event instanceof NoteClickEvent)
                handleNoteClick((NoteClickEvent) event);
            else if (event instanceof UserClickEvent)
                openUserPage();
            else if (event instanceof NoteImpressionEvent)
                handleNoteImpression((NoteImpressionEvent) event);
        }
    }

    public final void openNoteDetail(NoteFeed doc) {
        String id = doc.getId();
        Page page = new NoteDetailV2Page(id, PageSessionHelper.getSessionId(), null, "trend_feed", "multiple");
        Bundle parmas = PageExtensionsKt.toBundle(page);
        RouterBuilder builder = Routers.build(page.getUrl(), parmas);
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity == null) Intrinsics.throwUninitializedPropertyAccessException("activity");
        builder.open(xhsActivity);
    }

    public final void handleNoteClick(NoteClickEvent event) {
        UserCard userCard = this.userCard;
        if (userCard != null) {
            int index = event.getPosition();
            // getOrNull returns null for an out-of-range index, for example position 5 on a
            // three-note card, so such a click does nothing instead of throwing.
            NoteFeed doc = (NoteFeed) CollectionsKt.getOrNull(userCard.getNotes(), index);
            if (doc != null) {
                // Tracking happens before navigation. Notes of type "video" open the video feed,
                // and every other type opens note detail.
                NoteTracker.INSTANCE.trackTabNoteUser(userCard.getTitle(), index, positionProvider.invoke(), doc.getId(), doc.getType(), userCard.getUser().getId());
                if (Intrinsics.areEqual(doc.getType(), "video"))
                    openVideoFeed(doc);
                else
                    openNoteDetail(doc);
            }
        }
    }

    public final void handleNoteImpression(NoteImpressionEvent event) {
        UserCard userCard = this.userCard;
        if (userCard != null) {
            int index = event.getPosition();
            // Impressions at positions 0, 1 and 2 return here and are not tracked. Positions from
            // 3 upward, and negative ones, go on to the lookup, where getOrNull turns a negative
            // or out-of-range index into null.
            if (0 <= index && 2 >= index) return;
            NoteFeed doc = (NoteFeed) CollectionsKt.getOrNull(userCard.getNotes(), index);
            if (doc != null) {
                NoteTracker.INSTANCE.trackTabNoteUserType(userCard.getTitle(), index, positionProvider.invoke(), doc.getId(), doc.getType(), userCard.getUser().getId());
            }
        }
    }

    public final void openUserPage() {
        UserCard userCard = this.userCard;
        if (userCard != null) {
            BaseUser user = userCard.getUser();
            if (user != null) {
                UserCard currentCard = this.userCard;
                String title;
                // Reads the field again; a missing card or title is tracked with an empty title.
                if (currentCard == null || (title = currentCard.getTitle()) == null) {
                    title = "";
                }
                NoteTracker.INSTANCE.trackTabUser(title, user.getId());
                // Routes to the other-user page by deep link, passing the user's id and name as
                // string extras.
                RouterBuilder builder = Routers.build("xhsdiscover://other_user_page").withString("uid", user.getId()).withString("nickname", user.getName());
                XhsActivity xhsActivity = this.activity;
                if (xhsActivity == null) Intrinsics.throwUninitializedPropertyAccessException("activity");
                builder.open(xhsActivity);
            }
        }
    }

    public final void openVideoFeed(NoteFeed doc) {
        String id = doc.getId();
        Page page = new VideoFeedV2Page(id, PageSessionHelper.getSessionId(), "", "", System.currentTimeMillis(), "", null, 0.0f, -1L, -1, "", "");
        // Marks the start of the video-feed main link before the route is built and opened.
        MainLinkTracker.start(MainLinkPage.MAIN_LINK_VIDEO_FEED);
        Bundle parmas = PageExtensionsKt.toBundle(page);
        RouterBuilder builder = Routers.build(page.getUrl(), parmas);
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity == null) Intrinsics.throwUninitializedPropertyAccessException("activity");
        builder.open(xhsActivity);
    }
}
