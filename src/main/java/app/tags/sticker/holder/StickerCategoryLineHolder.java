package app.tags.sticker.holder;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.selectview.bean.StickerCategoryLineModel;

import app.modules.widgets.adapter.BaseItemProvider;
import app.modules.widgets.adapter.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.NoteType;

/**
 * Divider row between sticker categories. noteType is not stored, and binding sets no data, so the
 * row shows the inflated layout unchanged.
 */
public final class StickerCategoryLineHolder extends BaseItemProvider<StickerCategoryLineModel> {
    public int getLayoutResId() {
        return R.layout.tag_sticker_category_line;
    }

    public StickerCategoryLineHolder(NoteType noteType) {
        Intrinsics.b(noteType, "noteType");
    }

    @Override
    public void onBindDataView(ItemViewHolder vh, StickerCategoryLineModel stickerData, int position) {
        Intrinsics.b(vh, "vh");
    }
}
