/*
 * Binds the empty-state item of the live feed. It inflates the empty layout, makes it span the
 * whole staggered grid, shows a fixed empty image, and forwards taps on the refresh text into a
 * single clicks subject. Callers subscribe through getClicks; the subject is created once per
 * binder and shared by every holder it binds.
 */
package feed.goods.card.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import multiadapter.BaseItemBinder;

import app.utils.rx.ViewClicks;
import app.theme.ColorUtils;

import store.header.StoreHeaderHolder;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LiveEmptyBinder extends BaseItemBinder<StoreHeaderHolder, KotlinViewHolder> {
    /**
     * As a PublishSubject it does not replay, so a subscriber only receives refresh taps that
     * happen after it subscribes.
     */
    public final PublishSubject<Unit> clicks;

    public LiveEmptyBinder() {
        PublishSubject<Unit> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Unit>()");
        this.clicks = subject;
    }

    public final PublishSubject<Unit> getClicks() {
        return this.clicks;
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder holder, StoreHeaderHolder item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The subject subscribes directly to the refresh view's click stream, so each tap reaches
        // getClicks subscribers unchanged; the StoreHeaderHolder item itself is never read here.
        ViewClicks.clicks((TextView) holder.getContainerView().findViewById(R.id.refresh), 0L, 1, null).subscribe(this.clicks);
        ((ImageView) holder.getContainerView().findViewById(R.id.emptyImage)).setImageDrawable(ColorUtils.getDrawable(R.drawable.matrix_store_feed_live_empty_ic));
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // With attachToRoot false, the RecyclerView attaches the view itself, while parent still
        // supplies the layout params that are checked below.
        View inflate = inflater.inflate(R.layout.matrix_store_feed_live_empty_item_binder, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…em_binder, parent, false)");
        KotlinViewHolder kotlinViewHolder = new KotlinViewHolder(inflate);
        View view = kotlinViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        LayoutParams layoutParams = view.getLayoutParams();
        // The empty state spans all columns of a staggered grid.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
        return kotlinViewHolder;
    }
}
