/*
 * Drives one hot word card. Each data update stores the card and has the presenter bind it
 * together with actionSubject, and on attach the controller listens to that subject. A
 * HotClickEvent's position is looked up in the stored card's hot words; a match opens the word's
 * link in the injected activity and records a search word event.
 */
package app.trend.hottopic;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.trend.entities.top.HotWord;
import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard;

import java.util.ArrayList;

import trend.banner.event.HotClickEvent;
import app.tracking.events.NoteTracker;
import app.utils.rx.ViewClicks;
import lorvodex.lifecycle.LifecycleComponentController;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class HotWordController extends LifecycleComponentController<HotTopicPresenter, HotWordController, HotWordRouter, HotWordCard> {
    public XhsActivity activity;
    /**
     * Created per controller and handed to the presenter on every bind, so events from the view
     * come back to onHotActions.
     */
    public final PublishSubject<Object> actionSubject;
    public HotWordCard card;

    public HotWordController() {
        this.actionSubject = PublishSubject.create();
    }

    public final void onHotActions(Object obj) {
        HotWord hotWord;
        ArrayList<HotWord> hotWords;
        if (obj instanceof HotClickEvent) {
            HotWordCard hotWordCard = this.card;
            // Nothing happens if no card has arrived yet, the card has no word list, or the
            // position is out of range: with three words, position 5 gets null from getOrNull.
            if (hotWordCard != null && (hotWords = hotWordCard.getHotWords()) != null && (hotWord = (HotWord) CollectionsKt.getOrNull(hotWords, ((HotClickEvent) obj).getPosition())) != null) {
                openRouter(hotWord.getLink());
                NoteTracker.INSTANCE.trackSearchWord(((HotClickEvent) obj).getPosition(), hotWord.getName(), hotWord.getId());
            }
        }
    }

    public final void renderCard(HotWordCard hotWordCard) {
        getPresenter().bindCard(hotWordCard, this.actionSubject);
    }

    public final void openRouter(String link) {
        RouterBuilder build = Routers.build(link);
        build.open(this.activity);
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        // Every action emitted by the presenter is handled by onHotActions while attached.
        ViewClicks.subscribe(this.actionSubject, this, action -> {
            onHotActions(action);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onUpdateData(Function0<Integer> position, HotWordCard hotWordCard, Object payload) {
        // The card is stored before rendering so that a later click resolves against this card;
        // the position and payload are not used.
        this.card = hotWordCard;
        renderCard(hotWordCard);
    }
}
