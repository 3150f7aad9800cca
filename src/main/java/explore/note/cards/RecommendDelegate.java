/*
 * Shows a recommendation row, with reason text and an icon, in the card content for notes that
 * carry recommend info. The row is hidden for eco-officer notes, when recommend or its desc is
 * missing, or when the icon is empty. So both desc and icon are needed to show it.
 */
package explore.note.cards;

import android.text.TextUtils;
import android.widget.TextView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.NoteRecommendInfo;
import com.lorvodex.redview.R;
import com.lorvodex.widgets.XYImageView;

import app.utils.view.ViewUtils2;

import feed.component.ContainerViewHolder;
import feed.component.ItemComponent;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendDelegate extends ItemComponent<NoteItemBean, ContainerViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_recommend_v2;
    }

    @Override
    public int getParentId() {
        return R.id.content;
    }

    @Override
    public void bind(ContainerViewHolder holder, NoteItemBean item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        super.bind(holder, item);

        // Eco-officer notes never show the row, whatever recommend data they carry.
        if (item.isTopShowEcoOfficerNote) {
            ViewUtils2.hide(holder.getView(R.id.recommend_layout));
            return;
        }

        NoteRecommendInfo recommend = item.recommend;
        if (recommend != null && !TextUtils.isEmpty(recommend.desc)) {
            TextView tv_extra = (TextView) holder.getView(R.id.tv_extra);
            Intrinsics.checkExpressionValueIsNotNull(tv_extra, "holder.tv_extra");
            tv_extra.setText(item.recommend.desc);

            CharSequence charSequence = item.recommend.icon;
            // tv_extra has already been written at this point, but an empty icon still hides the
            // whole row, so the text is never seen without the icon.
            if (TextUtils.isEmpty(charSequence)) {
                ViewUtils2.hide(holder.getView(R.id.recommend_layout));
                return;
            }
            ((XYImageView) holder.getView(R.id.iv_recommend_type)).setImageUrl(item.recommend.icon);
            ViewUtils2.show(holder.getView(R.id.recommend_layout));
        } else {
            ViewUtils2.hide(holder.getView(R.id.recommend_layout));
        }
    }
}
