/*
 * Adds a watching-count label with a person icon to the card's user row. createViewHolder sets up
 * the icon once for each new holder. bind then only toggles visibility and text, so the icon needs
 * no work on rebinds.
 */
package explore.note.cards;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.redview.R;

import app.theme.ColorUtils;
import app.utils.view.ViewUtils2;

import feed.component.ContainerViewHolder;
import feed.component.ItemComponent;

import kotlin.jvm.internal.Intrinsics;

public final class LiveWatchingCountDelegate extends ItemComponent<NoteItemBean, ContainerViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_live_watching_count;
    }

    @Override
    public int getParentId() {
        return R.id.ll_user_layout;
    }

    @Override
    public ContainerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        ContainerViewHolder containerViewHolder = super.createViewHolder(inflater, parent);

        Drawable drawable = containerViewHolder.getResources().getDrawable(R.drawable.fans_persona, null);
        Intrinsics.checkExpressionValueIsNotNull(drawable, "drawable");
        // SRC_IN recolors the icon's visible pixels to the theme's gray level 3.
        drawable.setColorFilter(new PorterDuffColorFilter(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3), PorterDuff.Mode.SRC_IN));
        float iconWidth = 15;
        // 15dp is converted with the system display metrics, so at density 3.0 this is 45px.
        int size = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, iconWidth,
                Resources.getSystem().getDisplayMetrics());

        // setCompoundDrawables draws the drawable at its bounds, so they are set explicitly, here
        // as a square of the same 15dp size.
        drawable.setBounds(0, 0, size, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, iconWidth,
                Resources.getSystem().getDisplayMetrics()
        ));
        ((TextView) containerViewHolder.getView(R.id.live_watching_count)).setCompoundDrawables(drawable, null, null, null);
        return containerViewHolder;
    }

    @Override
    public void bind(ContainerViewHolder holder, NoteItemBean item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The label shows only when modelType exactly equals "live". A null or any other value
        // hides it.
        if (Intrinsics.areEqual(item.modelType, "live")) {
            ViewUtils2.show(holder.getView(R.id.live_watching_count));

            TextView live_watching_count = (TextView) holder.getView(R.id.live_watching_count);
            Intrinsics.checkExpressionValueIsNotNull(live_watching_count, "holder.live_watching_count");
            // The count is printed as is, with no grouping or abbreviation, so 1200 shows as
            // "1200".
            live_watching_count.setText(String.valueOf(item.watchingNum));
        } else {
            ViewUtils2.hide(holder.getView(R.id.live_watching_count));
        }
    }
}
