/*
 * Binds the empty-state row of the at-me tab, choosing its message and illustration from who owns
 * the page and the display mode. The row is first stretched across the full staggered grid. One of
 * three branches then sets the text: the logged-in user's own page, another user's page in the new
 * tab, or any other user page. Each branch then sets a day or night illustration and returns.
 */
package matrix.atme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import app.account.AccountManager;
import app.core.theme.ThemeUtils;
import app.theme.ColorUtils;
import app.utils.StringUtils;
import multiadapter.BaseItemBinder;

import kotlin.jvm.internal.Intrinsics;

public final class AtMeEmptyBinder extends BaseItemBinder<AtMeEmptyBean, KotlinViewHolder> {
    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, AtMeEmptyBean atMeEmptyBean) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(atMeEmptyBean, "item");
        View view = kotlinViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Layout params that are not staggered-grid params are set to null so the cast below
        // cannot fail; full span is applied only when the row sits in a staggered grid.
        if (!(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            layoutParams = null;
        }
        StaggeredGridLayoutManager.LayoutParams layoutParams2 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        if (layoutParams2 != null) {
            layoutParams2.setFullSpan(true);
        }
        TextView textView = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.atMeEmptyTv);
        ImageView imageView = (ImageView) kotlinViewHolder.getContainerView().findViewById(R.id.atMeEmptyIv);
        // Ownership is checked first, so isNewTab only affects pages of other users.
        if (AccountManager.isCurrentUser(atMeEmptyBean.getUserId())) {
            Intrinsics.checkExpressionValueIsNotNull(textView, "emptyNoteTextView");
            textView.setText(StringUtils.getString(R.string.matrix_profile_at_tab_empty_me));
            // Here and in the new-tab branch, day or night comes from the bean's own flag, so
            // whoever builds the item decides the mode.
            if (atMeEmptyBean.isDayMode()) {
                Intrinsics.checkExpressionValueIsNotNull(imageView, "emptyNoteImageView");
                imageView.setBackground(ColorUtils.getDrawable(R.drawable.matrix_profile_at_tab_empty));
                // The early return stops the night drawable below from replacing the day one.
                return;
            }
            Intrinsics.checkExpressionValueIsNotNull(imageView, "emptyNoteImageView");
            imageView.setBackground(ColorUtils.getDrawable(R.drawable.matrix_profile_at_tab_empty_night));
        } else if (atMeEmptyBean.isNewTab()) {
            Intrinsics.checkExpressionValueIsNotNull(textView, "emptyNoteTextView");
            textView.setText(StringUtils.getString(R.string.matrix_profile_new_at_tab_empty_ta));
            if (atMeEmptyBean.isDayMode()) {
                Intrinsics.checkExpressionValueIsNotNull(imageView, "emptyNoteImageView");
                imageView.setBackground(ColorUtils.getDrawable(R.drawable.matrix_profile_at_tab_empty));
                return;
            }
            Intrinsics.checkExpressionValueIsNotNull(imageView, "emptyNoteImageView");
            imageView.setBackground(ColorUtils.getDrawable(R.drawable.matrix_profile_at_tab_empty_night));
        } else {
            Intrinsics.checkExpressionValueIsNotNull(textView, "emptyNoteTextView");
            textView.setText(StringUtils.getString(R.string.matrix_profile_interact_ta_empty));
            // Unlike the two branches above, this one reads the global theme instead of the bean
            // flag, and it uses the topic-note empty drawables.
            if (ThemeUtils.isDayMode()) {
                Intrinsics.checkExpressionValueIsNotNull(imageView, "emptyNoteImageView");
                imageView.setBackground(ColorUtils.getDrawable(R.drawable.matrix_topic_note_empty_ic));
                return;
            }
            Intrinsics.checkExpressionValueIsNotNull(imageView, "emptyNoteImageView");
            imageView.setBackground(ColorUtils.getDrawable(R.drawable.matrix_topic_note_empty_ic_night));
        }
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = layoutInflater.inflate(R.layout.matrix_at_me_empty_layout, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026ty_layout, parent, false)");
        return new KotlinViewHolder(inflate);
    }
}
