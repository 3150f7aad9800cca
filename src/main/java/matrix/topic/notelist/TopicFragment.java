/*
 * Shows the notes of one topic in a RecyclerView. After TopicComponentImpl injects its fields,
 * onAttach wires the presenter and then requests the first page. Each page request goes to
 * TopicRepo.getTopicDataList, is observed on the main thread and delivers a Triple of items, diff
 * result and a count to dispatchToRecycleView. That method pushes the count to
 * totalUserCountSubject and updates the adapter. Load-more emissions from the presenter start
 * further requests, position emissions log note impressions, and topicAnimSubject emissions stop
 * scrolling; every subscription is bound to the fragment through AutoDispose.
 */
package matrix.topic.notelist;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.uber.autodispose.AutoDispose;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import app.topic.model.note.NoteItem;
import app.framework.BaseController;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import com.uber.autodispose.ObservableSubscribeProxy;
import app.error.ErrorLogger;
import app.topic.model.TopicTitle;
import app.tracking.page.PageEventLogger;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import app.utils.rx.ViewClicks;

public final class TopicFragment extends
        BaseController<TopicNotePresenter, TopicFragment, TopicNoteRouter> {
    /**
     * Injected fields stay null until TopicComponentImpl.inject runs; reading one through the
     * checks below before then throws UninitializedPropertyAccessException.
     */
    public TopicTitle displayTitle;
    public MultiTypeAdapter adapter;
    public TopicRepo repo;

    public String pageId;
    /**
     * Sent with the first page request only, and cleared by loadFirstPage once that request is
     * built.
     */
    public String pinNoteId;
    public PublishSubject<Unit> topicAnimSubject;
    /**
     * Receives the third element of every Triple that reaches dispatchToRecycleView.
     */
    public PublishSubject<Long> totalUserCountSubject;
    public TopicActivity activity;

    /**
     * Called for each value from the presenter's position subject. getOrNull gives null for an
     * index outside the list, so index 7 on a 5-item list logs nothing, and items that are not
     * NoteItem are skipped as well. The impression carries the activity, page id, note, index and
     * the title's name.
     */
    public final void onNoteImpression(int index) {
        Object item = CollectionsKt.getOrNull(adapter.getItems(), index);
        if (item != null && item instanceof NoteItem) {
            PageEventLogger logger = PageEventLogger.INSTANCE;
            TopicActivity topicActivity = this.activity;
            String pageId = this.pageId;
            if (pageId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageId");
                throw null;
            }
            NoteItem noteItem = (NoteItem) item;
            TopicTitle topicTitle = this.displayTitle;
            if (topicTitle != null) {
                logger.trackNoteImpression(topicActivity, pageId, noteItem, index, topicTitle.getName());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("displayTitle");
                throw null;
            }
        }
    }

    public final TopicTitle getDisplayTitle() {
        TopicTitle topicTitle = this.displayTitle;
        if (topicTitle != null) {
            return topicTitle;
        }
        Intrinsics.throwUninitializedPropertyAccessException("displayTitle");
        throw null;
    }

    public final String getPageId() {
        String pageId = this.pageId;
        if (pageId != null) {
            return pageId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pageId");
        throw null;
    }

    /**
     * Static hop that lets NoteImpressionFunction reach onNoteImpression.
     */
    public static final void handleNoteImpression(TopicFragment topicFragment, int index) {
        topicFragment.onNoteImpression(index);
    }

    /**
     * The title and adapter are handed to the presenter before any of its streams are subscribed,
     * and a missing title or adapter throws before any subscription exists.
     */
    public final void bindPresenter() {
        TopicTitle topicTitle = this.displayTitle;
        if (topicTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayTitle");
            throw null;
        }
        getPresenter().setTitle(topicTitle.getName());
        TopicNotePresenter presenter = getPresenter();
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        presenter.setupRecyclerView(multiTypeAdapter);
        // mask 1: the first argument keeps its default value
        Object loadMoreProxy = TopicNotePresenter.bindLoadMore$default(getPresenter(), 0, new IsNotLoading(), 1, null)
                .as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(loadMoreProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribeBy((ObservableSubscribeProxy) loadMoreProxy, new LoadTopicNotesAction());
        // Each position emission becomes an onNoteImpression call through NoteImpressionFunction.
        Object positionProxy = ((Observable) getPresenter().getPositionSubject()).as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(positionProxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribeBy((ObservableSubscribeProxy) positionProxy, new NoteImpressionFunction(this));
        PublishSubject<Unit> publishSubject = this.topicAnimSubject;
        if (publishSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topicAnimSubject");
            throw null;
        } else {
            // Each emission calls the presenter's stopScroll, and errors go to the shared
            // ErrorLogger through TopicAnimErrorLogFunction.
            ViewClicks.subscribeWithProvider(publishSubject, this, new StopScrollAction(),
                    new TopicAnimErrorLogFunction(ErrorLogger.ErrorHandler));
        }
    }

    /**
     * Static hop used by DispatchFunction and DispatchRecycleFunction.
     */
    public static final void dispatchToRecycleViewRef(TopicFragment topicFragment, Triple triple) {
        topicFragment.dispatchToRecycleView(triple);
    }

    /**
     * Every field the request needs is checked before the request is built, so a missing injection
     * fails here rather than inside the stream. The request passes false where load-more passes
     * true, uses the title's value rather than its name, and includes the current pinNoteId.
     */
    public final void loadFirstPage() {
        TopicRepo topicRepo = this.repo;
        if (topicRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
        String pageId = this.pageId;
        if (pageId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageId");
            throw null;
        }
        TopicTitle topicTitle = this.displayTitle;
        if (topicTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayTitle");
            throw null;
        }
        String value = topicTitle.getValue();
        String pinId = this.pinNoteId;
        if (pinId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinNoteId");
            throw null;
        }
        Observable topicData = topicRepo.getTopicDataList(pageId, false, value, pinId).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(topicData, "repo.getTopicDataList(pa\u2026dSchedulers.mainThread())");
        Object proxy = topicData.as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ObservableSubscribeProxy subscribeProxy = (ObservableSubscribeProxy) proxy;
        ConsumerAdapter consumerAdapter = new ConsumerAdapter(new DispatchRecycleFunction(this));
        final ErrorLogger error = ErrorLogger.ErrorHandler;
        // Results go to dispatchToRecycleView and errors to the shared ErrorLogger, with both
        // wrapped in ConsumerAdapter. pinId has already been passed as an argument, so clearing
        // the field afterwards leaves this request unchanged; a later call of loadFirstPage sends
        // the cleared value.
        subscribeProxy.subscribe(consumerAdapter, new ConsumerAdapter(new FirstPageErrorLogFunction(error)));
        // the pinned note only applies to the first page
        this.pinNoteId = "";
    }

    /**
     * The count goes out first, then setItems installs the new list, and only then is the diff
     * dispatched, so the adapter's change notifications describe a list it already holds. Throws
     * if totalUserCountSubject or adapter is unset.
     */
    public final void dispatchToRecycleView(Triple<? extends List<? extends Object>, ? extends DiffUtil.DiffResult, Long> triple) {
        PublishSubject<Long> publishSubject = this.totalUserCountSubject;
        if (publishSubject != null) {
            publishSubject.onNext(triple.getThird());
            MultiTypeAdapter multiTypeAdapter = this.adapter;
            if (multiTypeAdapter != null) {
                multiTypeAdapter.setItems((List) triple.getFirst());
                DiffUtil.DiffResult result = (DiffUtil.DiffResult) triple.getSecond();
                MultiTypeAdapter multiTypeAdapter2 = this.adapter;
                if (multiTypeAdapter2 != null) {
                    result.dispatchUpdatesTo(multiTypeAdapter2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("totalUserCountSubject");
        throw null;
    }

    /**
     * These getters throw if the field is unset; the inner lambdas use them to reach injected
     * state.
     */
    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            return multiTypeAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final TopicRepo getRepo() {
        TopicRepo topicRepo = this.repo;
        if (topicRepo != null) {
            return topicRepo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    /**
     * Injection must already be done here. bindPresenter runs before loadFirstPage, so the
     * presenter is configured and its streams are subscribed before the first page request starts.
     */
    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        bindPresenter();
        loadFirstPage();
    }

    /**
     * Bound reference used as the position subscriber. invoke unboxes any Number with intValue,
     * which truncates fractional values.
     */
    private final class NoteImpressionFunction extends FunctionReference implements Function1 {

        NoteImpressionFunction(TopicFragment topicFragment) {
            super(1, topicFragment);
        }

        public final void onNoteImpression(int index) {
            TopicFragment.handleNoteImpression((TopicFragment) receiver, index);
        }

        @Override
        public final String getName() {
            return "onNoteImpression";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TopicFragment.class);
        }

        @Override
        public final String getSignature() {
            return "onNoteImpression(I)V";
        }

        @Override
        public Object invoke(Object obj) {
            onNoteImpression(((Number) obj).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same role as the top-level DispatchFunction, but used only by loadFirstPage.
     */
    private final class DispatchRecycleFunction extends FunctionReference implements Function1 {

        DispatchRecycleFunction(TopicFragment topicFragment) {
            super(1, topicFragment);
        }

        public final void dispatch(Triple<? extends List<? extends Object>, ? extends DiffUtil.DiffResult, Long> triple) {
            Intrinsics.checkParameterIsNotNull(triple, "p1");
            TopicFragment.dispatchToRecycleViewRef((TopicFragment) receiver, triple);
        }

        @Override
        public final String getName() {
            return "dispatchToRecycleView";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(TopicFragment.class);
        }

        @Override
        public final String getSignature() {
            return "dispatchToRecycleView(Lkotlin/Triple;)V";
        }

        @Override
        public Object invoke(Object obj) {
            dispatch((Triple<? extends List<? extends Object>, ? extends DiffUtil.DiffResult, Long>) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs once for each load-more emission and opens a new repo subscription every time. It
     * passes true as the flag and the title's value, sends results to dispatchToRecycleView
     * through DispatchFunction and sends errors through ErrorLogFunction.
     */
    private final class LoadTopicNotesAction extends Lambda implements Function1 {
        LoadTopicNotesAction() {
            super(1);
        }

        public final void invoke(Unit unit) {
            Intrinsics.checkParameterIsNotNull(unit, "it");
            TopicRepo topicRepo = getRepo();
            // The pinned note id keeps its default, none
            Observable topicData = topicRepo.getTopicDataList(getPageId(), true,
                    getDisplayTitle().getValue(), "").observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(topicData, "repo.getTopicDataList(pa\u2026dSchedulers.mainThread())");
            Object proxy = topicData.as(AutoDispose.autoDisposable(TopicFragment.this));
            Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
            ObservableSubscribeProxy subscribeProxy = (ObservableSubscribeProxy) proxy;
            ConsumerAdapter consumerAdapter = new ConsumerAdapter(new DispatchFunction(TopicFragment.this));
            final ErrorLogger error = ErrorLogger.ErrorHandler;
            subscribeProxy.subscribe(consumerAdapter, new ConsumerAdapter(new ErrorLogFunction(error)));
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reads the repo's loading flag each time it is invoked rather than when it is created, so
     * every check sees the current state; true means the flag is false.
     */
    private final class IsNotLoading extends Lambda<Boolean> implements Function0<Boolean> {
        IsNotLoading() {
            super(0);
        }

        @Override
        public Boolean invoke() {
            return isNotLoading();
        }

        public final boolean isNotLoading() {
            return !getRepo().getLoading().get();
        }
    }

    /**
     * Each topicAnimSubject emission calls the presenter's stopScroll; the Unit value is ignored.
     */
    private final class StopScrollAction extends Lambda implements Function1 {
        StopScrollAction() {
            super(1);
        }

        public final void invoke(Unit unit) {
            getPresenter().stopScroll();
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }
    }
}
