/*
 * Binds one FeedBackBean to each row of a multi-type list: it inflates the row, shows the bean's
 * title and turns taps on the row into emissions of that bean. All rows feed a single
 * PublishSubject exposed by getClickEvent. One subscriber therefore sees clicks from every row,
 * but only clicks made after it subscribed.
 */
package feedstream.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.redview.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import app.core.ui.feedback.listener.FeedbackItemClickListener;

import app.utils.rx.ViewClicks;
import app.core.entities.feedback.FeedBackBean;

import multiadapter.BaseItemBinder;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 反馈二级列表 item 的 view binder
 */
public final class FeedbackOptimizeItemBinder extends BaseItemBinder<FeedBackBean, KotlinViewHolder> {


    /**
     * Shared across all rows; every bind subscribes it to that row's click stream.
     */
    private final Subject<FeedBackBean> clickSubject = PublishSubject.create();

    @SuppressWarnings("unused")
    public FeedbackOptimizeItemBinder(FeedbackItemClickListener listener) {
    }

    // 默认参数构造：mask 第 1 位置位时 listener 取默认值 null
    public FeedbackOptimizeItemBinder(FeedbackItemClickListener listener, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : listener);
    }

    @NotNull
    public final Subject<FeedBackBean> getClickEvent() {
        return clickSubject;
    }

    @NotNull
    @Override
    public KotlinViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false so the RecyclerView attaches the view later, while parent still
        // supplies layout params.
        View rootView = inflater.inflate(R.layout.red_view_feedstream_feedback_optimize_item_binder, parent, false);
        return new KotlinViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NotNull KotlinViewHolder holder, @NotNull final FeedBackBean item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Cached lookup by id; the non-null check fails fast if the layout lacks itemTv.
        TextView itemTv = (TextView) holder._$_findCachedViewById(R.id.itemTv);
        Intrinsics.checkExpressionValueIsNotNull(itemTv, "holder.itemTv");
        itemTv.setText(item.getTitle());
        // Row clicks are mapped to the item captured for this bind and pushed into clickSubject.
        ViewClicks.clicks(holder.itemView, 0L, 1, null).map(new Function<Unit, FeedBackBean>() {
            @NotNull
            @Override
            public final FeedBackBean apply(@NotNull Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return item;
            }
        }).subscribe(clickSubject);
    }
}
