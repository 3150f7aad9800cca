/*
 * Sets up the topic note list screen: a staggered two-row grid with a 5 dp divider, a load-more
 * stream, and impression tracking of note cards. setupRecyclerView wires the adapter, layout,
 * animators and decoration, then calls setupImpressionTracking, which creates the impressionHelper
 * that willUnload later unbinds. Positions of cards that count as seen go into positionSubject,
 * which outside code reads through getPositionSubject.
 */
package matrix.topic.notelist;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.explorefeed.adapter.SimpleItemViewAnimator;
import com.lorvodex.matrix.explorefeed.widgets.ExploreDoubleRowStaggeredDiverDecoration;
import com.lorvodex.matrix.explorefeed.widgets.ExploreStaggeredGridLayoutManager;
import com.lorvodex.matrix.v2.topic.notelist.TopicNoteView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BasePresenter2;
import app.topic.model.note.NoteItem;
import app.impression.ImpressionHelper;
import app.impression.ImpressionUtils;
import app.image.fresco.PagingUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * 话题笔记展现层
 */
public final class TopicNotePresenter extends BasePresenter2<TopicNoteView> {

    /**
     * Carries the adapter position of each item that passes the impression check; being a
     * BehaviorSubject, it replays the latest position to each new subscriber.
     */
    private final BehaviorSubject<Integer> positionSubject;

    /**
     * Assigned only in setupImpressionTracking, so that method has to run before willUnload
     * dereferences it.
     */
    private ImpressionHelper<String> impressionHelper;

    public TopicNotePresenter(TopicNoteView view) {
        super(view);
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        this.positionSubject = subject;
    }

    /**
     * When bit 0 of mask is set, the caller left out preloadOffset and it becomes 6; any other
     * value is passed through unchanged.
     */
    public static /* synthetic */ Observable bindLoadMore$default(TopicNotePresenter topicNotePresenter, int preloadOffset, Function0 loadFinish, int mask, Object handler) {
        if ((mask & 1) != 0) {
            preloadOffset = 6;
        }
        return topicNotePresenter.bindLoadMore(preloadOffset, loadFinish);
    }

    public final void setTitle(String title) {
        getView().setViewTitle(title);
    }

    public final void setupRecyclerView(final MultiTypeAdapter adapter) {
        getView().setAdapter(adapter);
        // Clears any view animation left on the list before the item animator is installed.
        getView().setAnimation(null);
        RecyclerView view = getView();
        StaggeredGridLayoutManager layoutManager = new ExploreStaggeredGridLayoutManager(2, 1, getView());
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);
        getView().setItemAnimator(new SimpleItemViewAnimator());
        RecyclerView recyclerView = getView();
        // 5 dp is turned into pixels with the system display metrics, e.g. 15 px at a density of
        // 3.0, and the result is truncated to an int.
        float f = (float) 5;
        Resources system = Resources.getSystem();
        recyclerView.addItemDecoration(new ExploreDoubleRowStaggeredDiverDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, system.getDisplayMetrics())));
        setupImpressionTracking(adapter);
    }
    public final BehaviorSubject<Integer> getPositionSubject() {
        return this.positionSubject;
    }

    public final Observable<Unit> bindLoadMore(int preloadOffset, Function0<Boolean> loadFinish) {
        // The returned stream is built by PagingUtils from the list view, preloadOffset and the
        // loadFinish predicate.
        return PagingUtils.loadMore(getView(), preloadOffset, loadFinish);
    }
    public final void setupImpressionTracking(final MultiTypeAdapter adapter) {
        this.impressionHelper = new ImpressionHelper<>(getView());
        ImpressionHelper<String> impressionHelper2 = this.impressionHelper;
        // Items are keyed by note id; anything else falls back to a fixed key
        impressionHelper2.setKeyProvider((position, itemView) -> {
            // getOrNull returns null for a position past the end of the list, so a stale position
            // also falls through to the fixed key.
            Object item = CollectionsKt.getOrNull(adapter.getItems(), position);
            if (item instanceof NoteItem) {
                return ((NoteItem) item).getId();
            }
            return "invalid_item";
        });
        // A card must stay visible for 3000 ms before it counts as seen.
        impressionHelper2.setDelay(3000L);
        // Counts as seen once half of the view is visible
        impressionHelper2.setVisibleChecker((position, itemView) -> ImpressionUtils.isViewVisible$default(itemView, 0.5F, false, 2, null));
        impressionHelper2.setImpressionCallback((position, itemView) -> {
            getPositionSubject().onNext(position);
            return Unit.INSTANCE;
        });
        // The key provider, delay, visibility check and callback are all set before bind.
        impressionHelper2.bind();
        this.impressionHelper = impressionHelper2;
    }

    public final void stopScroll() {
        getView().stopScroll();
    }

    @Override
    public void willUnload() {
        super.willUnload();
        ImpressionHelper<String> impressionHelper2 = this.impressionHelper;
        impressionHelper2.unbind();
    }
}
