/*
 * Sets up the collect tab's RecyclerView and tracks which of its cells become visible. bindAdapter
 * must run first: it installs the adapter, a two-column staggered layout and a divider, then calls
 * initImpression, which builds and binds an ImpressionHelper keyed by item id. Each impression
 * pushes its position into positionSubject; as a BehaviorSubject, it hands its latest value to
 * late subscribers. willUnload unbinds the helper and throws if bindAdapter never ran.
 */
package matrix.profile.collect;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.impression.ImpressionHelper;
import app.image.fresco.PagingUtils;
import app.framework.BasePresenter2;
import com.lorvodex.matrix.base.widgets.recyclerview.FixedStaggerGridLayoutHelper;
import com.lorvodex.matrix.explorefeed.widgets.ExploreDoubleRowStaggeredDiverDecoration;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect.ProfileCollectView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import matrix.base.entities.CollectItem;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;

public final class ProfileCollectPresenter extends BasePresenter2<ProfileCollectView> {
    /**
     * Emits the adapter position of each cell the impression helper reports. It starts with no
     * value, since create() is called without a seed.
     */
    public final BehaviorSubject<Integer> positionSubject;
    /**
     * Set only by initImpression. Reading it before then throws an uninitialized-property
     * exception, both in willUnload and in the bind step.
     */
    public ImpressionHelper<String> impressionHelper;

    public ProfileCollectPresenter(ProfileCollectView view) {
        super(view);
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create<Int>()");
        this.positionSubject = subject;
    }

    /**
     * Returns PagingUtils' load-more stream for this view, with threshold and loadFinish passed
     * through unchanged.
     */
    public final Observable<Unit> loadMore(int threshold, Function0<Boolean> loadFinish) {
        Intrinsics.checkParameterIsNotNull(loadFinish, "loadFinish");
        return PagingUtils.loadMore((RecyclerView) getView(), threshold, loadFinish);
    }

    public final void initImpression(MultiTypeAdapter multiTypeAdapter) {
        ImpressionHelper<String> impressionHelper2 = new ImpressionHelper<>((RecyclerView) getView());
        class CollectItemIdProvider extends Lambda implements Function2 {
            public CollectItemIdProvider() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                return invoke(((Number) obj).intValue(), (View) obj2);
            }

            public final String invoke(int i, View view) {
                Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
                // getOrNull yields null for an out-of-range position, and non-CollectItem entries
                // also get the fallback id, so a stale position gives "invalid_item" instead of
                // throwing.
                Object item = CollectionsKt.getOrNull(multiTypeAdapter.getItems(), i);
                if (item instanceof CollectItem) {
                    return ((CollectItem) item).getId();
                }
                return "invalid_item";
            }
        }

        impressionHelper2.setIdProvider(new CollectItemIdProvider());
        impressionHelper2.setDelay(500L);
        // Cells must also pass CollectImpressionFilter before they count.
        impressionHelper2.setVisibilityCheck(CollectImpressionFilter.INSTANCE);
        class PositionClickListener extends Lambda implements Function2 {
            public PositionClickListener() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke(((Number) obj).intValue(), (View) obj2);
                return Unit.INSTANCE;
            }

            public final void invoke(int i, View view) {
                Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
                // Each reported impression becomes one positionSubject emission carrying that
                // cell's adapter position.
                ProfileCollectPresenter.this.getPositionSubject().onNext(Integer.valueOf(i));
            }
        }
        impressionHelper2.setImpressionCallback(new PositionClickListener());
        this.impressionHelper = impressionHelper2;
        // Binding starts tracking. The field was just assigned, so the throwing branch is not
        // taken on this path.
        ImpressionHelper<String> impressionHelper3 = this.impressionHelper;
        if (impressionHelper3 != null) {
            impressionHelper3.bind();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
        throw null;
    }

    public final BehaviorSubject<Integer> getPositionSubject() {
        return this.positionSubject;
    }

    /**
     * Order matters: the adapter is set before the layout and the decoration, and initImpression
     * runs last, reading items from this same adapter.
     */
    public final void bindAdapter(MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.checkParameterIsNotNull(multiTypeAdapter, "pAdapter");
        ((ProfileCollectView) getView()).setAdapter(multiTypeAdapter);
        ((ProfileCollectView) getView()).setAnimation(null);
        // Two columns, matching the double-row divider decoration added below.
        FixedStaggerGridLayoutHelper.attach((RecyclerView) getView(), 2);
        RecyclerView recyclerView = (RecyclerView) getView();
        // The unit is dip, so the divider is 5 dp converted with the system
        // display metrics. Density 3.0 gives 15 px. The int cast truncates, so density 1.5 gives 7
        // px, not 7.5.
        float f = 5;
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        recyclerView.addItemDecoration(new ExploreDoubleRowStaggeredDiverDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, system.getDisplayMetrics())));
        initImpression(multiTypeAdapter);
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) getView();
    }

    @Override
    public void willUnload() {
        super.willUnload();
        ImpressionHelper<String> impressionHelper2 = this.impressionHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.unbind();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }
    }
}
