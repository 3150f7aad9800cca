package lorvodex.lifecycle;

import com.lorvodex.redview.multiadapter.biz.binder.RvItemViewHolder;

import java.util.List;

import app.framework.ViewRouter;

import multiadapter.BaseItemBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base item binder that turns RecyclerView holder callbacks into HolderEvent values on an
 * RvItemViewHolder, and forwards each payload bind as an update through emitUpdate.
 */
public abstract class ComponentItemBinder<T, VH extends RvItemViewHolder<T, ?>> extends BaseItemBinder<T, VH> {

    /**
     * Does no binding itself; row data reaches the holder through emitUpdate in the payload
     * overload.
     */
    @Override
    public void onBindViewHolder(VH holder, T item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }

    @Override
    public void onBindViewHolder(VH holder, T item, List<? extends Object> payloads) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        super.onBindViewHolder(holder, item, payloads);
        // Runs after the base binding on every call, with the payload list as given, even when it
        // is empty.
        holder.emitUpdate(item, payloads);
    }

    @Override
    public boolean onFailedToRecycleView(VH holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The event is sent before the base class gives its answer, which is returned unchanged.
        holder.onLifecycleChanged(HolderEvent.FAILED_TO_RECYCLER_VIEW);
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.onLifecycleChanged(HolderEvent.ATTACHED);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.onLifecycleChanged(HolderEvent.DETACHED);
    }

    @Override
    public void onViewRecycled(VH holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onViewRecycled(holder);
        holder.onLifecycleChanged(HolderEvent.VIEW_RECYCLED);
    }

    /**
     * The linker is null-checked but not kept here.
     */
    public ComponentItemBinder(Function1<? super ViewRouter<?, ?, ?>, Unit> linker) {
        super();
        Intrinsics.checkParameterIsNotNull(linker, "linker");
    }
}
