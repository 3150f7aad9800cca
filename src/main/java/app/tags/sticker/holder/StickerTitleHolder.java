/*
 * Binds a section-title row by writing the given title string into its capaStickerTitleName view.
 */
package app.tags.sticker.holder;

import android.view.View;
import android.widget.TextView;

import com.lorvodex.tags.library.R;

import app.modules.widgets.adapter.BaseItemProvider;
import app.modules.widgets.adapter.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class StickerTitleHolder extends BaseItemProvider<String> {
    public int getLayoutResId() {
        return R.layout.tags_layout_capa_title_name;
    }

    @Override
    public void onBindDataView(final ItemViewHolder viewHolder, String title, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // get returns a View that is then cast to TextView, so any other widget type under that id
        // would throw ClassCastException.
        View titleView = viewHolder.get(R.id.capaStickerTitleName);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "viewHolder.get<TextView>\u2026.id.capaStickerTitleName)");
        ((TextView)titleView).setText((CharSequence)title);
    }
}
