package com.lorvodex.foundation.framework.v2.viewpager2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.BaseLinker;
import app.framework.ViewRouter;

/**
 * A ViewPager2 adapter whose pages are linkers: each bound page gets the linker that
 * {@link #createController} builds for its position, shown in the page and attached to the parent linker; a page
 * that is rebound or recycled detaches its old one.
 */
public abstract class LinkerAdapter extends RecyclerView.Adapter<LinkerAdapter.LinkerViewHolder> {
    private final ViewRouter<?, ?, ?> parentRouter;

    public LinkerAdapter(ViewRouter<?, ?, ?> parentRouter) {
        this.parentRouter = parentRouter;
    }

    /** Builds the linker of the page at the position, its view made for the page's container. */
    public abstract BaseLinker<? extends View, ?, ?, ?> createController(ViewGroup viewParent, int position);

    /** Whether an item id is one of the adapter's pages; by default the ids are the positions. */
    public boolean containsItemId(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @NonNull
    @Override
    public LinkerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new LinkerViewHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkerViewHolder holder, int position) {
        release(holder);
        BaseLinker<? extends View, ?, ?, ?> linker = createController(holder.container, position);
        holder.linker = linker;
        holder.container.addView(linker.getView());
        parentRouter.attachChild(linker);
    }

    @Override
    public void onViewRecycled(@NonNull LinkerViewHolder holder) {
        release(holder);
    }

    private void release(LinkerViewHolder holder) {
        if (holder.linker != null) {
            parentRouter.detachChild(holder.linker);
            holder.linker = null;
        }
        holder.container.removeAllViews();
    }

    /** A page: the container its linker's view is shown in. */
    public static final class LinkerViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;
        BaseLinker<? extends View, ?, ?, ?> linker;

        LinkerViewHolder(FrameLayout container) {
            super(container);
            this.container = container;
        }
    }
}
