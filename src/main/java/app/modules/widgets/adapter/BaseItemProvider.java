package app.modules.widgets.adapter;

import android.content.Context;
import android.view.View;

import app.core.widgets.adapter.ItemClickListener;

/**
 * A row built from a layout: initViews keeps the inflated view in an {@link ItemViewHolder} and
 * routes its taps to the click listener with the current item and position; bindData keeps the
 * item and position and binds them in onBindDataView.
 */
public abstract class BaseItemProvider<T> implements BaseItemHolder<T> {
    protected T mData;
    protected int mPosition = -1;
    protected Context mContext;
    protected ItemViewHolder viewHolder;
    private ItemClickListener clickListener;

    @Override
    public abstract int getLayoutResId();

    public abstract void onBindDataView(ItemViewHolder viewHolder, T data, int position);

    @Override
    public void initViews(View root) {
        mContext = root.getContext();
        viewHolder = new ItemViewHolder(root);
        root.setOnClickListener(this::onClick);
    }

    /** A tap on the row: hands the current item and position to the click listener. */
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, mData, mPosition);
        }
    }

    @Override
    public void bindData(T data, int position) {
        mData = data;
        mPosition = position;
        onBindDataView(viewHolder, data, position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }
}
