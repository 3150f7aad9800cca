/*
 * Shows one emoji drawable per list cell and, on a tap, turns the rendered image into a bitmap
 * sticker model that is pushed onto the shared action subject. onBindDataView loads the icon and
 * wires the click through bindIcon, then marks the selection cover when the holder is selectable.
 * On a click the selection is first reported to StickerTracker. createSticker then snapshots the
 * image view, and the result is emitted to whoever subscribes to action.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.lorvodex.tags.library.sticker.model.CapaBitmapModel;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.selectview.bean.EmojiModel;
import com.lorvodex.widgets.XYImageView;

import app.sticker.pages.OutBitmapStickerView;
import app.capa.tags.sticker.view.StickerTracker;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import tracker.model.NoteType;
import app.modules.widgets.adapter.BaseItemProvider;
import app.modules.widgets.adapter.ItemViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiItemHolder extends BaseItemProvider<EmojiModel> {
    /**
     * Receives every sticker built from a click; this holder only emits to it, and subscribers
     * decide what happens next.
     */
    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> action;
    public final NoteType noteType;
    public final boolean selectable;
    /**
     * May be null, in which case no cell is shown as selected.
     */
    public final StickerTypeStub stickerType;
    public final String stickerSource;

    public EmojiItemHolder(io.reactivex.subjects.PublishSubject<CapaStickerModel> publishSubject, NoteType noteType, boolean selectable, StickerTypeStub stickerTypeStub, String stickerSource) {
        Intrinsics.checkParameterIsNotNull(publishSubject, "action");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(stickerSource, "stickerSource");
        this.action = publishSubject;
        this.noteType = noteType;
        this.selectable = selectable;
        this.stickerType = stickerTypeStub;
        this.stickerSource = stickerSource;
    }

    // Bits 4 and 8 of the mask select the defaults for selectable and stickerTypeStub.
    public EmojiItemHolder(io.reactivex.subjects.PublishSubject publishSubject, NoteType noteType, boolean selectable, StickerTypeStub stickerTypeStub, String stickerSource, int mask, DefaultConstructorMarker marker) {
        this(publishSubject, noteType, (mask & 4) != 0 ? false : selectable, (mask & 8) != 0 ? null : stickerTypeStub, stickerSource);
    }

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> getAction() {
        return this.action;
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size, so the view must already be
     * laid out with non-zero width and height, or Bitmap.createBitmap throws. The snapshot is then
     * scaled by two in each direction with filtering; a 60×60 view gives a 120×120 sticker bitmap.
     */
    public final CapaStickerModel createSticker(XYImageView xYImageView) {
        Bitmap createBitmap = Bitmap.createBitmap(xYImageView.getWidth(), xYImageView.getHeight(), Bitmap.Config.ARGB_8888);
        xYImageView.draw(new Canvas(createBitmap));
        Matrix matrix = new Matrix();
        matrix.postScale(2.0f, 2.0f);
        Intrinsics.checkExpressionValueIsNotNull(createBitmap, "bitmap");
        Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap, 0, 0, createBitmap.getWidth(), createBitmap.getHeight(), matrix, true);
        Intrinsics.checkExpressionValueIsNotNull(createBitmap2, "showBitmap");
        Context context = xYImageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "imageView.context");
        CapaBitmapModel capaBitmapModel = new CapaBitmapModel(new OutBitmapStickerView(createBitmap2, context), 1);
        // The emoji's unicode serves as sticker id, text and emoji unicode alike, and all of these
        // are read from mData rather than from a parameter.
        capaBitmapModel.setStickerId(((EmojiModel) this.mData).getUnicode());
        capaBitmapModel.setStickerType(((EmojiModel) this.mData).getStickerType());
        capaBitmapModel.setText(((EmojiModel) this.mData).getUnicode());
        capaBitmapModel.setPosition(-1);
        capaBitmapModel.getBitmapStickerModel().setBitmapType(1);
        capaBitmapModel.getBitmapStickerModel().setEmojiUnicode(((EmojiModel) this.mData).getUnicode());
        capaBitmapModel.getType();
        return capaBitmapModel;
    }

    public final void bindIcon(final ItemViewHolder itemViewHolder, final EmojiModel emojiModel) {
        final XYImageView xYImageView = (XYImageView) itemViewHolder.get(com.lorvodex.tags.library.R.id.capaSticker);
        StringBuilder sb = new StringBuilder();
        sb.append("res://");
        Context context = itemViewHolder.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "viewHolder.context");
        sb.append(context.getResources().getResourcePackageName(emojiModel.getResourceId()));
        sb.append('/');
        sb.append(emojiModel.getResourceId());
        xYImageView.setImageURI(sb.toString());
        xYImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The selection is reported before the sticker is built, so the report is sent
                // even if building the sticker throws.
                StickerTracker.instance.reportStickerSelect(EmojiItemHolder.this.getNoteType(), "emoji", emojiModel.getUnicode(), EmojiItemHolder.this.mPosition, EmojiItemHolder.this.getStickerSource(), emojiModel.getFirstCategory());
                io.reactivex.subjects.PublishSubject<CapaStickerModel> action = EmojiItemHolder.this.getAction();
                XYImageView imageView = xYImageView;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "imageView");
                action.onNext(EmojiItemHolder.this.createSticker(imageView));
            }
        });
    }

    public final NoteType getNoteType() {
        return this.noteType;
    }

    public final String getStickerSource() {
        return this.stickerSource;
    }

    public int getLayoutResId() {
        return com.lorvodex.tags.library.R.layout.tags_layout_capa_emoji_item;
    }

    @Override
    public void onBindDataView(ItemViewHolder itemViewHolder, EmojiModel emojiModel, int i) {
        Intrinsics.checkParameterIsNotNull(itemViewHolder, "viewHolder");
        Intrinsics.checkParameterIsNotNull(emojiModel, "data");
        bindIcon(itemViewHolder, emojiModel);
        StickerTypeStub stickerTypeStub = this.stickerType;
        // A cell counts as selected when the resolved sticker type equals its adapter position.
        // With no stickerType, no cell is selected.
        boolean selected = stickerTypeStub != null && stickerTypeStub.resolveType() == i;
        // In a holder that is not selectable, the cover view is left untouched.
        if (this.selectable) {
            View coverView = itemViewHolder.get(com.lorvodex.tags.library.R.id.selectCoverView);
            Intrinsics.checkExpressionValueIsNotNull(coverView, "viewHolder.get<View>(R.id.selectCoverView)");
            coverView.setSelected(selected);
        }
    }
}
