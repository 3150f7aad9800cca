/*
 * Drives a recommended-user list view: it sets up its RecyclerView with an adapter, a vertical
 * layout and impression tracking, and hands out streams for paging, left-icon clicks and
 * impressions. Item impressions reach callers through impressionSubject, which the constructor
 * creates so subscribers can attach before initRecyclerView runs. Nothing is emitted until
 * initRecyclerView has bound the impression helper, and loadMore and initRecyclerView both look up
 * the same list by id in the view.
 */
package app.recommend.user;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.BasePresenter2;
import app.impression.ImpressionHelper;
import app.image.fresco.PagingUtils;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.recommendv2.RecommendUserView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecommendUserPresenter extends BasePresenter2<RecommendUserView> {
    /**
     * Emits the adapter position of each item the impression helper reports; a PublishSubject, so
     * subscribers only see positions emitted after they subscribe.
     */
    public final PublishSubject<Integer> impressionSubject;

    /**
     * Holds the helper built by setupImpressionHelper; stays null until initRecyclerView has run.
     */
    public ImpressionHelper<String> impressionHelper;

    public RecommendUserPresenter(RecommendUserView recommendUserView) {
        super(recommendUserView);
        PublishSubject<Integer> subject = PublishSubject.create();
        // Kotlin's check throws IllegalStateException if create returned null, so the field is
        // always non-null once construction finishes.
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Int>()");
        this.impressionSubject = subject;
    }

    // Default-argument bridge: bit 0 of the mask selects the default threshold of 10.
    public static /* synthetic */ Observable loadMore$default(RecommendUserPresenter recommendUserPresenter, int i, Function0 function0, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 10;
        }
        return recommendUserPresenter.loadMore(i, function0);
    }

    /**
     * Paging is delegated to PagingUtils on the list view, passing i unchanged; function0, named
     * loadFinish in the null check, is handed over for PagingUtils to query, and a null function0
     * throws before the lookup.
     */
    public final Observable<Unit> loadMore(int i, Function0<Boolean> function0) {
        Intrinsics.checkParameterIsNotNull(function0, "loadFinish");
        return PagingUtils.loadMore((RecyclerView) ((RecommendUserView) getView()).findViewById(R.id.recommend_user_list), i, function0);
    }

    public final void initRecyclerView(MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.checkParameterIsNotNull(multiTypeAdapter, "adapter");
        RecyclerView recyclerView = (RecyclerView) ((RecommendUserView) getView()).findViewById(R.id.recommend_user_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycleView");
        recyclerView.setAdapter(multiTypeAdapter);
        // This is View.setAnimation, so it clears a view-level Animation on the list, not the
        // RecyclerView item animator.
        recyclerView.setAnimation(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tracking is set up after the adapter and layout manager, so the helper attaches to a
        // list that already has both.
        setupImpressionHelper(multiTypeAdapter, recyclerView);
    }

    public final PublishSubject<Integer> getImpressionSubject() {
        return this.impressionSubject;
    }

    public final Observable<Unit> leftIconClicks() {
        return ((RecommendUserView) getView()).leftIconClicks();
    }

    public final void setupImpressionHelper(MultiTypeAdapter multiTypeAdapter, RecyclerView recyclerView) {
        ImpressionHelper impressionHelper = new ImpressionHelper(recyclerView);
        impressionHelper.setIdProvider(new UserIdProvider(multiTypeAdapter));
        // The helper is given a delay value of 3000 and the shared 50% visibility filter, so only
        // views passing that filter count.
        impressionHelper.setDelay(3000L);
        impressionHelper.setVisibilityFilter(VisibleRatioFilter.INSTANCE);

        // Forwards each impressed position to the impression subject.
        final class ImpressionCallback extends Lambda implements Function2 {
            public ImpressionCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object position, Object view) {
                invoke(((Number) position).intValue(), (View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(int i, View view) {
                Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
                // Only the position is forwarded; the view argument is checked for null and then
                // dropped.
                RecommendUserPresenter.this.getImpressionSubject().onNext(i);
            }
        }

        impressionHelper.setImpressionCallback(new ImpressionCallback());
        this.impressionHelper = impressionHelper;
        ImpressionHelper impressionHelper2 = this.impressionHelper;
        if (impressionHelper2 != null) {
            // bind is called only after id provider, delay, filter and callback are all set.
            impressionHelper2.bind();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }
    }
}
