package com.lorvodex.matrix.v2.videofeed.collection;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;

/**
 * Spacing of the collection dialog's horizontal note list: a gap after every item but the last.
 */
public final class CollectionItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        outRect.set(0, 0, position != RecyclerView.NO_POSITION && position < last
                ? view.getResources().getDimensionPixelSize(R.dimen.matrix_collection_item_spacing) : 0, 0);
    }
}
