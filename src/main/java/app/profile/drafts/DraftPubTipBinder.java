/*
 * Binds a tip row that carries no data of its own: it inflates a fixed layout and, on bind, makes
 * the row span the full width of a staggered grid.
 */
package app.profile.drafts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder.ProfileDraftPubTipViewHolder;

import kotlin.jvm.internal.Intrinsics;

import multiadapter.BaseItemBinder;
import app.base.matrix.entities.profile.DraftPubTipItem;

public final class DraftPubTipBinder extends BaseItemBinder<DraftPubTipItem, ProfileDraftPubTipViewHolder> {
    @Override
    public ProfileDraftPubTipViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the view to the RecyclerView.
        View inflate = layoutInflater.inflate(R.layout.matrix_home_draft_draft_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026aft_item, parent , false)");
        return new ProfileDraftPubTipViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ProfileDraftPubTipViewHolder profileDraftPubTipViewHolder, DraftPubTipItem item) {
        Intrinsics.checkParameterIsNotNull(profileDraftPubTipViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        View view = profileDraftPubTipViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        // Only staggered-grid layout params have a full-span flag. With any other layout manager
        // the instanceof check fails and the row keeps its default span. The item itself is never
        // read.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }
}
