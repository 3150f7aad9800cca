package explore.note.cards;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.R;

import app.utils.rx.ViewClicks;
import feed.component.ComponentsViewHolder;
import feed.component.CompositeComponent;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The note card's body inside the item's card_view: its content column holds the cover, the recommendation, the title
 * and the user row (NoteCardBinder.Builder.build() adds them). A tap on the card is published as a CardClickEvent.
 */
public final class CardComponent extends CompositeComponent<NoteItemBean, ComponentsViewHolder> {
    private final PublishSubject<CardClickEvent> cardClicks = PublishSubject.create();

    @Override
    public int getParentId() {
        return R.id.card_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_card_v2;
    }

    /** Binds the children, then maps each tap on the card to a CardClickEvent for the bound note. */
    @Override
    public void bind(ComponentsViewHolder holder, NoteItemBean item) {
        super.bind(holder, item);
        ViewClicks.clicks(holder.getContainerView()).map(new ClickEventMapper(holder, item)).subscribe(cardClicks);
    }

    public Observable<CardClickEvent> getCardClicks() {
        return cardClicks;
    }

    /** A tap on a card: the adapter position, the note, and whether the card carries the user tip. */
    public static final class CardClickEvent {
        public final int position;
        public final NoteItemBean noteItemBean;
        public final boolean userTip;

        public CardClickEvent(int position, NoteItemBean noteItemBean, boolean userTip) {
            this.position = position;
            this.noteItemBean = noteItemBean;
            this.userTip = userTip;
        }

        public int getPosition() {
            return position;
        }

        public NoteItemBean getNoteItemBean() {
            return noteItemBean;
        }
    }
}
