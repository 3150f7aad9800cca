/*
 * Handles one live tag card. onUpdateData stores the card and its position supplier, and on a full
 * update publishes the card's notes to the injected noteList subject. On attach the controller
 * subscribes to the injected actionSubject and routes note clicks, the show-more event and note
 * impressions to handlers. These handlers read the stored card, open links in the injected
 * activity and record tracking events with the card's position.
 */
package trend.livecard;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.trend.entities.LiveSingleCard;
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;

import java.util.ArrayList;
import java.util.List;

import trend.banner.event.NoteClickEvent;
import trend.banner.event.NoteImpressionEvent;
import trend.banner.event.NoteListUpdate;
import trend.banner.event.TrendBannerEvents;
import app.tracking.events.NoteTracker;
import app.utils.rx.ViewClicks;
import lorvodex.lifecycle.LifecycleComponentController;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class LiveTagController extends LifecycleComponentController<TrendLiveCardPresenter, LiveTagController, TrendLiveCardRouter, LiveTagCard> {
    public PublishSubject<Object> actionSubject;
    public XhsActivity activity;
    /**
     * Until the first data update this supplier returns -1, so any event tracked before then
     * reports position -1.
     */
    public Function0<Integer> positionProvider = NoPositionSupplier.INSTANCE;
    public PublishSubject<NoteListUpdate> noteList;
    public LiveTagCard tagCard;

    public final void openRouter(String link) {
        RouterBuilder build = Routers.build(link);
        build.open(this.activity);
    }

    /**
     * Does nothing before a card arrives. A null title is tracked as an empty string, and the
     * show-more link is opened after the event is recorded.
     */
    public final void openShowMore() {
        LiveTagCard liveTagCard = this.tagCard;
        if (liveTagCard != null) {
            String title = liveTagCard.getTitle();
            if (title == null) {
                title = "";
            }
            NoteTracker.INSTANCE.trackNameEvent(((Number) this.positionProvider.invoke()).intValue(), title);
            openRouter(liveTagCard.getShowMoreLink());
        }
    }

    public final void handleNoteClick(NoteClickEvent noteClickEvent) {
        String str;
        LiveTagCard liveTagCard = this.tagCard;
        if (liveTagCard != null) {
            int position = noteClickEvent.getPosition();
            // getOrNull yields null for an index outside the notes, including a negative one, and
            // handling then ends silently.
            LiveSingleCard liveSingleCard = (LiveSingleCard) CollectionsKt.getOrNull(liveTagCard.getNotes(), position);
            if (liveSingleCard != null) {
                // str is only a flag. A blank link leaves it null, so the click is neither routed
                // nor tracked; a non-blank link is opened first and then recorded with the note
                // index and the card position.
                if (StringsKt.isBlank(liveSingleCard.getLink())) {
                    str = null;
                } else {
                    openRouter(liveSingleCard.getLink());
                    str = "";
                }
                if (str != null) {
                    NoteTracker.INSTANCE.trackLiveRecommend(position, ((Number) this.positionProvider.invoke()).intValue(), liveTagCard.getId(), liveSingleCard.getUserId(), liveSingleCard.getCornerType(), liveTagCard.getSubTitle(), liveTagCard.getTitle());
                }
            }
        }
    }

    public final void handleNoteExpose(NoteImpressionEvent noteImpressionEvent) {
        LiveTagCard liveTagCard = this.tagCard;
        if (liveTagCard != null) {
            int position = noteImpressionEvent.getPosition();
            // Impressions at positions 0 to 2 are not reported.
            if (position < 0 || 2 < position) {
                // A negative position passes the check above, but getOrNull returns null for it,
                // so only positions 3 and up can be tracked.
                LiveSingleCard liveSingleCard = (LiveSingleCard) CollectionsKt.getOrNull(liveTagCard.getNotes(), position);
                if (liveSingleCard != null) {
                    NoteTracker.INSTANCE.trackLiveCard(((Number) this.positionProvider.invoke()).intValue(), position, liveTagCard.getId(), liveSingleCard.getUserId(), liveSingleCard.getCornerType(), liveTagCard.getSubTitle(), liveTagCard.getTitle());
                }
            }
        }
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        // actionSubject must be injected before attach; any other event type is ignored.
        ViewClicks.subscribe(this.actionSubject, this, action -> {
            if (action instanceof NoteClickEvent) {
                handleNoteClick((NoteClickEvent) action);
            } else if (action instanceof TrendBannerEvents) {
                openShowMore();
            } else if (action instanceof NoteImpressionEvent) {
                handleNoteExpose((NoteImpressionEvent) action);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onUpdateData(Function0<Integer> position, LiveTagCard liveTagCard, Object payload) {
        this.tagCard = liveTagCard;
        // Saved so that later clicks and impressions report the card's current position.
        this.positionProvider = position;
        // Only a full update (no payload or an empty payload list) republishes the note list.
        boolean fullUpdate = true;
        if (!(payload == null || ((payload instanceof List) && ((List) payload).isEmpty()))) {
            fullUpdate = false;
        }
        if (fullUpdate) {
            // The notes are copied into a new list, so the emitted update does not share the
            // card's list object. A non-empty payload list, or any other payload object, skips
            // publishing but still replaces the stored card.
            ArrayList arrayList = new ArrayList(liveTagCard.getNotes());
            this.noteList.onNext(new NoteListUpdate(((Number) position.invoke()).intValue(), arrayList, liveTagCard.getNoteShowType(), liveTagCard.getShowMoreLink(), null));
        }
    }
}
