/*
 * Wraps a row's root view for component code. It caches child views by id, gives the view's
 * context and resources, and keeps a link to the RecyclerView holder that owns the row so its
 * adapter position can be read. The link must be set with setOriginHolder before getOriginHolder
 * or getOriginPosition is called, or they throw.
 */
package feed.component;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

/**
 * 容器类型的viewholder
 */
public class ContainerViewHolder implements LayoutContainer {
    public final View containerView;
    /**
     * Built on the first getView call and keyed by the boxed id. A null result is stored but reads
     * as absent, so that id is looked up again next time.
     */
    public HashMap viewCache;
    public final void setOriginHolder(ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "<set-?>");
        this.originHolder = holder;
    }

    public final Context getContext4() {
        Context context = getContainerView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "containerView.context");
        return context;
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails with a
     * ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View mView = (View)this.viewCache.get(id);
        if (mView == null) {
            View containerView = this.getContainerView();
            // without a container view nothing is looked up or cached
            if (containerView == null) {
                return null;
            }
            mView = containerView.findViewById(id);
            this.viewCache.put(id, mView);
        }
        return (T) mView;
    }

    public final ViewHolder getOriginHolder() {
        ViewHolder holder = this.originHolder;
        if (holder != null) {
            return holder;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("originHolder");
            throw null;
        }
    }

    /**
     * Reads the position live from the origin holder on each call, so it can differ from the
     * position the row was bound at.
     */
    public final int getOriginPosition() {
        ViewHolder holder = this.originHolder;
        if (holder != null) {
            return holder.getAdapterPosition();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("originHolder");
            throw null;
        }
    }

    public final Resources getResources() {
        Context context = getContainerView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "containerView.context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "containerView.context.resources");
        return resources;
    }

    public ViewHolder originHolder;

    @Override
    public View getContainerView() {
        return this.containerView;
    }

    public ContainerViewHolder(View containerView) {
        Intrinsics.checkParameterIsNotNull(containerView, "containerView");
        this.containerView = containerView;
    }
}
