/*
 * Renders a feedback category: a titled header with an icon, plus a nested grid of FeedBackBean
 * options. Each view holder gets its own nested MultiTypeAdapter, whose FeedbackOptimizeItemBinder
 * forwards option clicks into this binder's shared clickItemSubject. One subscription to
 * getClickItemEvent thus hears clicks from every category. Creation does the one-time wiring of
 * adapter, decoration and layout. Binding only sets title, icon and the adapter's items, and ties
 * the row's visibility to whether the category has any options.
 */
package feedstream.feedback;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.redview.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import com.lorvodex.matrix.explorefeed.widgets.ExploreDoubleRowStaggeredDiverDecoration;
import com.lorvodex.widgets.recyclerviewwidget.RVUtils;

import app.utils.view.ViewUtils2;
import app.core.entities.feedback.FeedBackBean;
import app.core.entities.feedback.FeedBackItem;

import multiadapter.BaseItemBinder;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FeedbackTypeBinder extends BaseItemBinder<FeedBackItem, KotlinViewHolder> {

    /**
     * PublishSubject relaying option clicks from every nested list; late subscribers miss earlier
     * clicks.
     */
    private final Subject<FeedBackBean> clickItemSubject = PublishSubject.create();


    @NotNull
    public final Subject<FeedBackBean> getClickItemEvent() {
        return clickItemSubject;
    }

    @NotNull
    @Override
    public KotlinViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View rootView = inflater.inflate(R.layout.red_view_feedback_type_view, parent, false);
        KotlinViewHolder kotlinViewHolder = new KotlinViewHolder(rootView);

        // In a staggered grid the category row spans the full width instead of one column; other
        // layouts leave params untouched.
        ViewGroup.LayoutParams layoutParams = kotlinViewHolder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams stagParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            stagParams.setFullSpan(true);
        }

        // Nested list setup runs once per holder, so binding never recreates the adapter, only
        // replaces its items.
        RecyclerView rv = (RecyclerView) kotlinViewHolder._$_findCachedViewById(R.id.listRV);
        MultiTypeAdapter adapter = new MultiTypeAdapter(0, null, 3, null);
        FeedbackOptimizeItemBinder feedbackTypeBinder = new FeedbackOptimizeItemBinder(null, 1, null);
        // The subject acts as an Observer of the child binder's click stream, so clicks inside
        // this nested grid surface through getClickItemEvent.
        feedbackTypeBinder.getClickEvent().subscribe(clickItemSubject);
        adapter.register(FeedBackBean.class, feedbackTypeBinder);
        rv.setAdapter(adapter);
        // Spacing is 10 dp converted with the system display metrics and truncated to int, e.g.
        // density 2.75 gives 27.5, stored as 27 px.
        rv.addItemDecoration(new ExploreDoubleRowStaggeredDiverDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, Resources.getSystem().getDisplayMetrics())));
        RVUtils.setupStaggeredGrid(rv, 2);

        return kotlinViewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull final KotlinViewHolder holder, @NotNull final FeedBackItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Rows whose option list is empty are hidden; the block passed along carries the actual
        // binding of title, icon and options.
        ViewUtils2.showIf(holder.itemView, !item.getItems().isEmpty(), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkParameterIsNotNull(view, "$receiver");
                TextView titleTv = (TextView) holder._$_findCachedViewById(R.id.titleTv);
                Intrinsics.checkExpressionValueIsNotNull(titleTv, "titleTv");
                titleTv.setText(item.getTitle());
                String title = item.getTitle();
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                // The icon depends on the title exactly matching a localized string. Content and
                // ad titles share one drawable. Any other title clears the icon.
                if (Intrinsics.areEqual(title, context.getResources().getString(R.string.red_view_feedback_uninterest))) {
                    ((ImageView) holder._$_findCachedViewById(R.id.titleIv)).setImageResource(R.drawable.red_view_ic_feedstream_uninterest);
                } else {
                    // Context is re-read for each comparison, but every branch compares against
                    // the same resources.
                    Context context2 = view.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context2, "context");
                    if (Intrinsics.areEqual(title, context2.getResources().getString(R.string.red_view_feedback_content))) {
                        ((ImageView) holder._$_findCachedViewById(R.id.titleIv)).setImageResource(R.drawable.red_view_ic_feedstream_uncomfortable);
                    } else {
                        Context context3 = view.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context3, "context");
                        if (Intrinsics.areEqual(title, context3.getResources().getString(R.string.red_view_feedback_ad))) {
                            ((ImageView) holder._$_findCachedViewById(R.id.titleIv)).setImageResource(R.drawable.red_view_ic_feedstream_uncomfortable);
                        } else {
                            ((ImageView) holder._$_findCachedViewById(R.id.titleIv)).setImageDrawable(null);
                        }
                    }
                }

                RecyclerView listRV = (RecyclerView) holder._$_findCachedViewById(R.id.listRV);
                Intrinsics.checkExpressionValueIsNotNull(listRV, "listRV");
                // The adapter was set in onCreateViewHolder; the instanceof guard makes a missing
                // or differently typed adapter skip the update instead of throwing
                // ClassCastException.
                RecyclerView.Adapter adapter = listRV.getAdapter();
                if (!(adapter instanceof MultiTypeAdapter)) {
                    adapter = null;
                }
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) adapter;
                if (multiTypeAdapter != null) {
                    // The option list is replaced wholesale, then notifyDataSetChanged redraws
                    // every child row, since the new list may differ in size and content.
                    multiTypeAdapter.setItems(item.getItems());
                    multiTypeAdapter.notifyDataSetChanged();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        });
    }
}
