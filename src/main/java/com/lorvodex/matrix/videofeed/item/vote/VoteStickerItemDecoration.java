/*
 * Adds a bottom gap under vote sticker rows in a RecyclerView, leaving none under the final row.
 * It acts only when the RecyclerView's adapter is a MultiTypeAdapter and the view's adapter
 * position falls inside that adapter's item list. In every other case the offsets left by the
 * superclass call stand.
 */
package com.lorvodex.matrix.videofeed.item.vote;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class VoteStickerItemDecoration extends RecyclerView.ItemDecoration {

    public VoteStickerItemDecoration() {
        new Paint();
        new Paint();
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter rawAdapter = parent.getAdapter();
        MultiTypeAdapter adapter = (MultiTypeAdapter)(rawAdapter instanceof MultiTypeAdapter?rawAdapter:null);
        if(adapter != null) {
            int firstObjectIndex = adapter.getItems().size();
            // Only positions inside the adapter's item list get an offset
            boolean inRange = itemPosition >= 0 && itemPosition < firstObjectIndex;
            adapter = (MultiTypeAdapter) (inRange?adapter:null);
            if(adapter != null) {
                // The last adapter position gets a zero gap, so nothing trails the final row.
                if(itemPosition == adapter.getItemCount() - 1) {
                    outRect.bottom = 0;
                } else {
                    // The 8dp value is converted with the system display metrics, not the view's
                    // own resources. At a density of 2.0 this gives 16 pixels, and the cast drops
                    // any fraction.
                    outRect.bottom = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)8, Resources.getSystem().getDisplayMetrics());
                }
            }
        }

    }
}
