/*
 * Runs the trend note list card. On attach it hands the injected adapter to the presenter and
 * subscribes to three streams. Note list updates replace the adapter's items and scroll back to
 * the top. An over-scroll release emits a TrendBannerEvents, and each exposed position emits a
 * NoteImpressionEvent; both go out on the shared action subject. The injector must set the
 * adapter, action subject and note list subject first, because reading any of them unset throws.
 */
package app.trend.note.list;

import android.os.Bundle;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.TrendNoteListItemPresenter;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;

import app.framework.BaseController;
import app.utils.rx.ViewClicks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import trend.banner.event.NoteImpressionEvent;
import trend.banner.event.NoteListUpdate;
import trend.banner.event.TrendBannerEvents;

public final class TrendNoteController extends BaseController<TrendNoteListItemPresenter, TrendNoteController, TrendNoteListLinker> {
    public MultiTypeAdapter adapter;
    public io.reactivex.subjects.PublishSubject<Object> actionSubject;
    /**
     * Card position taken from the latest note list update; NoteListAction writes it through
     * setCardPosition.
     */
    public int cardPosition;
    public io.reactivex.subjects.PublishSubject<NoteListUpdate> noteListSubject;

    /**
     * Static setter so the inner action classes can write the card position through the controller
     * reference they hold.
     */
    public static final void setCardPosition(TrendNoteController controller, int cardPosition) {
        controller.cardPosition = cardPosition;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before injectAdapter, so the linker's
     * binder registration and each list update depend on injection having run.
     */
    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return adapter;
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        TrendNoteListItemPresenter trendNoteListItemPresenter = (TrendNoteListItemPresenter) getPresenter();
        // The adapter and the note list subject are both checked before anything is subscribed, so
        // if either is missing this throws and no stream is hooked up.
        MultiTypeAdapter adapter = this.adapter;
        if (adapter != null) {
            // The presenter gets the same adapter instance that the linker registers its item
            // binders on, because both read this controller's field.
            trendNoteListItemPresenter.bindAdapter(adapter);
            io.reactivex.subjects.PublishSubject<NoteListUpdate> noteListSubject = this.noteListSubject;
            if (noteListSubject != null) {
                NoteListAction noteListAction = new NoteListAction(this);
                ReleaseAction releaseAction = new ReleaseAction(this);
                ImpressionAction impressionAction = new ImpressionAction(this);
                // Each stream is subscribed with this controller passed along. The parent's click
                // subject drives item replacement, the presenter's over-scroll release drives
                // banner events, and exposure positions drive impression events.
                ViewClicks.subscribe(noteListSubject, this, noteListAction);
                ViewClicks.subscribe(((TrendNoteListItemPresenter) getPresenter()).getOverScrollerLayout().getOnReleaseSubject(), this, releaseAction);
                ViewClicks.subscribe(((TrendNoteListItemPresenter) getPresenter()).getExposureSubject(), this, impressionAction);
                return;
            }
            // Reached only when the note list subject was never injected; the error reports it
            // under the name noteList.
            Intrinsics.throwUninitializedPropertyAccessException("noteList");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final io.reactivex.subjects.PublishSubject<Object> getActionSubject() {
        io.reactivex.subjects.PublishSubject<Object> actionSubject = this.actionSubject;
        if (actionSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionSubject");
        }
        return actionSubject;
    }

    /**
     * Turns each exposed item position into a NoteImpressionEvent on the action subject. A null
     * position fails the not-null check and throws before anything is emitted.
     */
    public final class ImpressionAction extends Lambda implements Function1 {
        final TrendNoteController controller;

        ImpressionAction(TrendNoteController trendNoteController) {
            super(1);
            this.controller = trendNoteController;
        }

        /**
         * Untyped entry point called by the stream; it casts to Integer, so any other element type
         * throws ClassCastException.
         */
        @Override
        public Object invoke(Object obj) {
            invoke((Integer) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Integer num) {
            io.reactivex.subjects.PublishSubject<Object> actionSubject = this.controller.getActionSubject();
            Intrinsics.checkExpressionValueIsNotNull(num, "it");
            actionSubject.onNext(new NoteImpressionEvent(num.intValue()));
        }
    }

    public final class NoteListAction extends Lambda<Unit> implements Function1<NoteListUpdate, Unit> {
        final TrendNoteController controller;

        NoteListAction(TrendNoteController trendNoteController) {
            super(1);
            this.controller = trendNoteController;
        }

        @Override
        public Unit invoke(NoteListUpdate noteListUpdate) {
            update(noteListUpdate);
            return Unit.INSTANCE;
        }

        /**
         * Example: an update with ratioType 2 and notes [NoteFeed a, LiveSingleCard b] sets a's
         * ratio to 1.0, leaves b untouched, and the adapter then shows [a, b]. With ratioType 1, a
         * gets 0.75 instead. The ratio is set on the incoming note objects themselves.
         */
        public final void update(NoteListUpdate noteListUpdate) {
            TrendNoteController.setCardPosition(this.controller, noteListUpdate.getCardPosition());
            // Ratio type 2 shows square notes, anything else 3:4
            float f = 1.0f;
            if (noteListUpdate.getRatioType() != 2) {
                f = 0.75f;
            }
            ArrayList arrayList = new ArrayList();
            // Every element is kept, in its original order; only NoteFeed items have their ratio
            // changed.
            for (Object obj : noteListUpdate.getNotes()) {
                if (obj instanceof NoteFeed) {
                    ((NoteFeed) obj).setRatio(f);
                }
                arrayList.add(obj);
            }
            // The whole list is replaced and fully rebound with notifyDataSetChanged. The
            // presenter then scrolls back to the top so the new set starts at its first item.
            this.controller.getAdapter().setItems(arrayList);
            this.controller.getAdapter().notifyDataSetChanged();
            ((TrendNoteListItemPresenter) this.controller.getPresenter()).scrollToTop();
        }
    }

    /**
     * Forwards an over-scroll release from the presenter's layout as a new TrendBannerEvents on
     * the action subject; the released value itself is ignored.
     */
    public final class ReleaseAction extends Lambda implements Function1 {
        final TrendNoteController controller;

        @Override
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }

        ReleaseAction(TrendNoteController trendNoteController) {
            super(1);
            this.controller = trendNoteController;
        }

        public final void invoke(Unit unit) {
            this.controller.getActionSubject().onNext(new TrendBannerEvents());
        }
    }
}
