/*
 * Controller for the tag header. Each update stores the card and its position supplier, binds the
 * title, subtitle and note count through the presenter, and maps taps on the whole view to that
 * card. A tap on the view or on the note-count text opens the card's note-count link through the
 * router, using the injected fragment's context, and records tracking chosen by noteShowType.
 * Note-count taps are subscribed once on attach and read the latest stored card, while whole-view
 * taps carry the card captured at update time.
 */
package trend.tag.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.v2.trend.entities.TagCard;

import app.tracking.events.NoteTracker;
import lorvodex.lifecycle.LifecycleComponentController;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.utils.rx.ViewClicks;

public final class TagTopController extends LifecycleComponentController<TagTopPresenter, TagTopController, TagTopLinker, TagCard> {
    public XhsFragment fragment;
    private TagCard tagCard;
    /**
     * Returns -1 until onUpdateData replaces it.
     */
    private Function0<Integer> position = NoPositionSupplier.INSTANCE;

    /**
     * Does nothing when the note-count link is blank. Otherwise it opens the link and then records
     * one tracking call chosen by noteShowType: 0 gives trackTagCardShow, any other value gives
     * trackTagDelete. If fragment was never injected, it throws after the route is built and
     * before anything opens.
     */
    private final void openLinkAndTrack(TagCard data, Function0<Integer> position) {
        if (StringsKt.isBlank(data.getNoteCountLink())) {
            return;
        }
        RouterBuilder builder = Routers.build(data.getNoteCountLink());
        Fragment fragment = this.fragment;
        if (fragment != null) {
            builder.open(fragment.getContext());
            if (data.getNoteShowType() == 0) {
                NoteTracker.INSTANCE.trackTagCardShow(position.invoke().intValue(), data.getId(), data.getTitle());
                return;
            } else {
                NoteTracker.INSTANCE.trackTagDelete(position.invoke().intValue(), data.getId(), data.getTitle());
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }

    @Override
    public void onUpdateData(Function0<Integer> position, TagCard data, Object payloads) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.tagCard = data;
        this.position = position;
        // Texts are rebound on every update so the header always shows the current card.
        getPresenter().bindTag(data);
        // Clicks from tagClicks are mapped to this call's card and handed to OpenTagClick, which
        // opens the link with the card and position of this update.
        Observable clicks = getPresenter().tagClicks().map(new TagClickMapper<>(data));
        Intrinsics.checkExpressionValueIsNotNull(clicks, "presenter.tagClicks().map { data }");
        ViewClicks.subscribe(clicks, this, new OpenTagClick(data, position));
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // Subscribed once on attach. ExposureTrack reads tagCard and position at tap time, so it
        // follows later updates.
        ViewClicks.subscribe(getPresenter().noteCountClicks(), this, new ExposureTrack());
    }

    /**
     * Uses the data and position captured at creation and ignores the card passed in; through
     * TagClickMapper both are the same card from that update.
     */
    private final class OpenTagClick extends Lambda<Unit> implements Function1<TagCard, Unit> {
        private final TagCard data;
        private final Function0<Integer> position;

        OpenTagClick(TagCard data, Function0<Integer> position) {
            super(1);
            this.data = data;
            this.position = position;
        }

        @Override
        public Unit invoke(TagCard card) {
            openLinkAndTrack(data, position);
            return Unit.INSTANCE;
        }
    }

    /**
     * A tap before any update finds tagCard null and does nothing. Otherwise it records
     * trackTagCardClick for noteShowType 0 or trackTagCard for any other value, then opens the
     * link, which records a second call. Example: noteShowType 0 gives trackTagCardClick followed
     * by trackTagCardShow.
     */
    private final class ExposureTrack extends Lambda<Unit> implements Function1<Unit, Unit> {
        ExposureTrack() {
            super(1);
        }

        @Override
        public Unit invoke(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            TagCard card = tagCard;
            if (card != null) {
                if (card.getNoteShowType() == 0) {
                    NoteTracker.INSTANCE.trackTagCardClick(position.invoke().intValue(), card.getId(), card.getTitle());
                } else {
                    NoteTracker.INSTANCE.trackTagCard(position.invoke().intValue(), card.getId(), card.getTitle());
                }
                openLinkAndTrack(card, position);
            }
            return Unit.INSTANCE;
        }
    }
}
