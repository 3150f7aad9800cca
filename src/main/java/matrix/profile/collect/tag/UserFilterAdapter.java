/*
 * Binds one collected filter row in a multi-type list. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder fills the preview image, name, description and usage count from an
 * XhsFilterModel. A tap on the use button and a tap on the row both call the FilterAction
 * listener's onFilterSelected, differing only in the boolean flag. Each bind also logs an
 * impression for filters that have an id. Every position reported is one less than the holder's
 * adapter position.
 */
package matrix.profile.collect.tag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.entities.XhsFilterModel;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.widgets.XYImageView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorvodex.filter.callback.FilterAction;
import app.filter.UserFilterTracker;

import multiadapter.BaseItemBinder;

import org.jetbrains.annotations.NotNull;

public final class UserFilterAdapter extends BaseItemBinder<XhsFilterModel, KotlinViewHolder> {


    /**
     * Target of both click paths, fixed at construction.
     */
    @NotNull
    public final FilterAction listener;

    @NotNull
    public final FilterAction getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(@NotNull KotlinViewHolder holder, @NotNull final XhsFilterModel item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");

        View view = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Full span makes the row cover every column of a staggered grid; other layout managers
        // are not affected.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }

        SimpleDraweeView filterImage = (XYImageView) holder.getContainerView().findViewById(R.id.fl_image);
        // Only the first image is shown. getOrNull returns null for an empty list instead of
        // throwing, so a null list and an empty list both pass a null URI to the image view.
        List imageList = item.getImageList();
        String imageUrl;
        if (imageList != null) {
            imageUrl = (String) CollectionsKt.getOrNull(imageList, 0);
        } else {
            imageUrl = null;
        }
        filterImage.setImageURI(imageUrl);
        TextView filterName = (TextView) holder.getContainerView().findViewById(R.id.tag_title_tv);
        Intrinsics.checkExpressionValueIsNotNull(filterName, "filterName");
        filterName.setText(item.getChinaName());

        TextView filterDesc = (TextView) holder.getContainerView().findViewById(R.id.sub_title_tv);
        Intrinsics.checkExpressionValueIsNotNull(filterDesc, "filterDesc");
        filterDesc.setText(item.getFilterDesc());

        TextView useCount = (TextView) holder.getContainerView().findViewById(R.id.filterUseCount);
        Intrinsics.checkExpressionValueIsNotNull(useCount, "useCount");
        useCount.setText(item.getUserCountDesc());

        ((TextView) holder.getContainerView().findViewById(R.id.itemUseBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The use button passes false and the whole-row tap passes true. The index is
                // computed at click time, so a holder at adapter position 3 reports 2.
                UserFilterAdapter.this.getListener().onFilterSelected(item, false, holder.getAdapterPosition() - 1);
            }
        });

        // Listeners are replaced on every bind, so a recycled holder calls back only with the item
        // it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UserFilterAdapter.this.getListener().onFilterSelected(item, true, holder.getAdapterPosition() - 1);
            }
        });

        UserFilterTracker tracker = UserFilterTracker.INSTANCE;
        String id = item.getId();
        // Impressions are logged at bind time, so rebinding the same row logs it again; rows
        // without an id are skipped.
        if (id != null) {
            tracker.trackFilterImpression(id, holder.getAdapterPosition() - 1);
        }
    }

    @NotNull
    @Override
    public KotlinViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = inflater.inflate(R.layout.matrix_user_collected_filter, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026ed_filter, parent, false)");
        return new KotlinViewHolder(view);
    }

    /**
     * Both arguments must be non-null; the Intrinsics checks throw otherwise.
     */
    public UserFilterAdapter(@NotNull FilterAction listener, @NotNull String userId) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.listener = listener;
    }
}
