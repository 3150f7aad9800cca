/*
 * Lays out interactive sticker cells. Each cell is either shown or blanked, reports a show event
 * once per cell view, and on a tap builds a watermark sticker model for the action subject.
 * onBindDataView delegates to bindView, which handles spacer items, the icon and the show report,
 * and calls bindClick only for real items. A click reports the selection, then emits the model
 * from createSticker, built against the provider's context.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.view.View;

import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.model.CapaWaterMarkerModel;
import com.lorvodex.widgets.XYImageView;

import lib.core.sticker.model.StickerItem;
import app.core.entities.sticker.InteractSticker;
import app.sticker.pages.StickerView;
import app.capa.tags.sticker.view.StickerTracker;
import app.tags.watermark.WaterMarkLayouts;
import tracker.model.NoteType;
import app.utils.view.ViewUtils2;
import app.widgets.ImageRequestOptions;
import app.modules.widgets.adapter.BaseItemProvider;
import app.modules.widgets.adapter.ItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class InteractStickerHolder extends BaseItemProvider<InteractSticker> {
    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> action;
    public final NoteType noteType;
    public final String stickerSource;

    public InteractStickerHolder(io.reactivex.subjects.PublishSubject<CapaStickerModel> publishSubject, NoteType noteType, String stickerSource) {
        Intrinsics.checkParameterIsNotNull(publishSubject, "action");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(stickerSource, "stickerSource");
        this.action = publishSubject;
        this.noteType = noteType;
        this.stickerSource = stickerSource;
    }

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> getAction() {
        return this.action;
    }

    public final CapaStickerModel createSticker(InteractSticker stickerModel) {
        Context context = this.mContext;
        Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
        // The sticker view's layout and its type both derive from the sticker type's ordinal, so
        // reordering that enum changes which layout each type gets.
        CapaStickerModel capaStickerModel = new CapaWaterMarkerModel(new StickerView(context, WaterMarkLayouts.COMPANION.getLayoutId(stickerModel.getType().ordinal()), stickerModel.getType().ordinal()), 16);
        // Every interactive sticker carries the same fixed text; the type string set as sticker id
        // below tells them apart.
        capaStickerModel.setText("capa_interact_sticker");
        capaStickerModel.setFirstCategory(((StickerItem) stickerModel).getFirstCategory());
        capaStickerModel.setSubCategory(((StickerItem) stickerModel).getSubCategory());
        capaStickerModel.setPosition(-1);
        capaStickerModel.setStickerId(stickerModel.getType().getTypeStr());
        capaStickerModel.setStickerType(StickerItem.Companion.getINTERACT_TYPE());
        return capaStickerModel;
    }

    public final void bindClick(final ItemViewHolder itemViewHolder, final InteractSticker stickerModel) {
        itemViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StickerTracker.instance.reportStickerSelect(InteractStickerHolder.this.getNoteType(), stickerModel.getStickerId(), stickerModel.getStickerName(), InteractStickerHolder.this.mPosition, InteractStickerHolder.this.getStickerSource(), ((StickerItem) stickerModel).getFirstCategory());
                InteractStickerHolder.this.getAction().onNext(InteractStickerHolder.this.createSticker(stickerModel));
            }
        });
    }

    public final void bindView(ItemViewHolder itemViewHolder, InteractSticker stickerModel) {
        final XYImageView xYImageView = (XYImageView) itemViewHolder.get(com.lorvodex.tags.library.R.id.capaInteractStickerIcon);
        if (!((StickerItem) stickerModel).isSpace()) {
            View shownView = itemViewHolder.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(shownView, "viewHolder.convertView");
            shownView.setVisibility(View.VISIBLE);
            View enabledView = itemViewHolder.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(enabledView, "viewHolder.convertView");
            enabledView.setEnabled(true);
            View taggedView = itemViewHolder.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(taggedView, "viewHolder.convertView");
            // The show event is reported once per view; the tag marks a view already reported.
            boolean notReported = taggedView.getTag() == null;
            if (!notReported) {
                View previousTagView = itemViewHolder.getConvertView();
                Intrinsics.checkExpressionValueIsNotNull(previousTagView, "viewHolder.convertView");
                // A tag equal to false is treated like no tag, so resetting the tag to false makes
                // the next bind report the show again.
                notReported = Intrinsics.areEqual(previousTagView.getTag(), (Object) Boolean.valueOf(false));
            }
            if (notReported) {
                StickerTracker.instance.reportStickerShow(this.noteType, stickerModel.getStickerId(), stickerModel.getStickerName(), this.mPosition, this.stickerSource, ((StickerItem) stickerModel).getFirstCategory());
                View markedView = itemViewHolder.getConvertView();
                Intrinsics.checkExpressionValueIsNotNull(markedView, "viewHolder.convertView");
                markedView.setTag(true);
            }
            // Switches through the WhenMappings table. VOTE maps to case 1 and loads its image
            // from the URL, with an empty string in place of a null URL; every other type maps to
            // 0 and hides the icon.
            switch (WhenMappings.$EnumSwitchMapping$0[stickerModel.getType().ordinal()]) {
                case 1:
                    ViewUtils2.show(xYImageView);
                    String stickerImgUrl = stickerModel.getStickerImgUrl();
                    if (stickerImgUrl == null) {
                        stickerImgUrl = "";
                    }
                    xYImageView.loadImage(new ImageRequestOptions(stickerImgUrl, 0, 0, null, 0, 0, null, 0, 0.0f, 510, null));
                    break;
                default:
                    ViewUtils2.hide(xYImageView);
                    break;
            }
            // The click listener is attached only for non-spacer items.
            bindClick(itemViewHolder, stickerModel);
        } else {
            // A spacer keeps its cell in the grid but is invisible rather than gone. It is
            // disabled so that a listener left over from an earlier bind of this recycled view
            // cannot fire.
            View hiddenView = itemViewHolder.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(hiddenView, "viewHolder.convertView");
            hiddenView.setVisibility(View.INVISIBLE);
            View disabledView = itemViewHolder.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(disabledView, "viewHolder.convertView");
            disabledView.setEnabled(false);
        }
    }

    public final NoteType getNoteType() {
        return this.noteType;
    }

    public final String getStickerSource() {
        return this.stickerSource;
    }

    public int getLayoutResId() {
        return com.lorvodex.tags.library.R.layout.tags_layout_capa_interact_sticker_item;
    }

    @Override
    public void onBindDataView(ItemViewHolder itemViewHolder, InteractSticker stickerModel, int i) {
        Intrinsics.checkParameterIsNotNull(itemViewHolder, "viewHolder");
        Intrinsics.checkParameterIsNotNull(stickerModel, "data");
        bindView(itemViewHolder, stickerModel);
    }
}
