package matrix.followfeed.items.binder;

import android.view.ViewGroup;

import app.lib.matrix.page.section.card.CardBuilder;
import app.lib.matrix.page.section.card.CardLinker;
import com.lorvodex.matrix.minezo.entities.FriendPostFeed;

import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.ItemComponentFactory;

/** The item binder factory of a feed's video notes: each row gets its own card, whose cover opens the video feed. */
public final class VideoItemFactory extends ItemComponentFactory<FeedParentComponent, FriendPostFeed, CardLinker> {
    public VideoItemFactory(FeedParentComponent parentComponent) {
        super(parentComponent);
    }

    @Override
    public CardLinker createComponents(ViewGroup parent, Observable<Triple<Function0<Integer>, FriendPostFeed, Object>> updateDataObservable, Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        return new CardBuilder(getData()).build(parent, updateDataObservable, lifecycleObservable, true);
    }
}
