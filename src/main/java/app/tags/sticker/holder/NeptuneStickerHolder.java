/*
 * Shows a Neptune sticker image in a grid cell and, on click, turns it into a bitmap sticker model
 * emitted on actionSubject. Space items are hidden and disabled. Other items load their image
 * through Fresco and autoplay animations unless the note type is short_note. A click reports the
 * selection, then flows through loadImageSticker and sendSticker. Static stickers (dynamicType 0)
 * are emitted at once. Dynamic ones (dynamicType 1) are emitted only after downloadDynamicSticker
 * delivers a file path. A failed bitmap load drops a static sticker but lets a dynamic one
 * continue with a small placeholder bitmap.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvodex.entities.capa.Neptune;
import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaBitmapModel;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.widgets.XYImageView;

import tracker.model.NoteType;
import app.modules.base.utils.image.StickerBitmapLoader;
import res.cache.ResourceDownloader;
import lib.core.sticker.model.StickerItem;
import app.audio.download.DownloadListener;
import app.capa.tags.sticker.StickerDownloadListener;
import tags.app.TagApplication;
import app.capa.tags.sticker.view.StickerTracker;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.input.TagLog;
import app.sticker.pages.OutBitmapStickerView;
import app.modules.widgets.adapter.BaseItemProvider;
import app.modules.widgets.adapter.ItemViewHolder;

/**
 * 海王贴纸
 */
public final class NeptuneStickerHolder extends BaseItemProvider<Neptune> {


    /**
     * When false, bind leaves the select cover view untouched.
     */
    public final boolean showSelectCover;

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> actionSubject;
    public final NoteType noteType;
    public final StickerTypeStub selection;
    public final String stickerSource;

    /**
     * Argument order differs from the other holders: noteType comes before showSelectCover.
     */
    public NeptuneStickerHolder(io.reactivex.subjects.PublishSubject<CapaStickerModel> action, NoteType noteType, boolean showSelectCover, StickerTypeStub selection, String stickSource) {
        this.actionSubject = action;
        this.noteType = noteType;
        this.showSelectCover = showSelectCover;
        this.selection = selection;
        this.stickerSource = stickSource;

    }


    public int getLayoutResId() {
        return R.layout.tags_layout_capa_sticker_item;
    }

    /**
     * 加载贴纸图标
     */
    @Override
    public void onBindDataView(ItemViewHolder viewHolder, Neptune neptune, final int position) {
        // The image and click handling are bound before the cover state.
        this.bindStickerView(viewHolder, neptune);
        StickerTypeStub current = this.selection;
        // The null check short-circuits, so resolveType() is only called on a non-null selection.
        boolean isSelected = this.selection != null && current.resolveType() == position;
        if (this.showSelectCover) {
            // With showSelectCover true, the layout must contain selectCoverView, since its result
            // is used without a null check.
            var view = viewHolder.get(R.id.selectCoverView);
            view.setSelected(isSelected);
        }

    }

    public final void bindStickerView(ItemViewHolder viewHolder, final Neptune neptune) {
        System.out.println();
        // INVISIBLE keeps the space item's slot in the grid, unlike GONE, and disabling stops
        // clicks.
        if (((StickerItem) neptune).isSpace()) {
            View convertView = viewHolder.getConvertView();
            convertView.setVisibility(View.INVISIBLE);
            convertView = viewHolder.getConvertView();
            convertView.setEnabled(false);
        } else {
            // Visibility and enabled are restored here because a recycled view may have last shown
            // a space item.
            View convertView = viewHolder.getConvertView();
            convertView.setVisibility(View.VISIBLE);
            convertView = viewHolder.getConvertView();
            convertView.setEnabled(true);
            var imageView = (XYImageView) viewHolder.get(R.id.capaSticker);

            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(neptune.getImage());
            // Animations autoplay for every note type except short_note.
            boolean autoPlayAnimations = this.noteType != NoteType.short_note;
            controllerBuilder.setAutoPlayAnimations(autoPlayAnimations);
            com.facebook.drawee.controller.AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) controllerBuilder).build();
            imageView.setController(controller);
            imageView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The selection is reported with the provider's mPosition before the full
                    // bitmap is requested.
                    StickerTracker.instance.reportStickerSelect(noteType, neptune.getId(), neptune.getName(), mPosition, stickerSource, ((StickerItem) neptune).getFirstCategory());
                    Neptune clicked = neptune;
                    ImageView clickedView = imageView;
                    Context context = clickedView.getContext();
                    loadImageSticker(clicked, context);

                }
            }));

            // The tag is only ever set to true here, for positions not in the tracker's selected
            // ids.
            if (!StickerTracker.instance.getSelectedIds().contains(mPosition)) {
                imageView.setTag(true);
            }

        }
    }

    /**
     * The image string is parsed to a Uri and decoded as ARGB_8888. On success the bitmap goes to
     * sendSticker. On failure the error is logged, and only dynamic stickers (dynamicType 1) go
     * on, with a null bitmap.
     */
    public final void loadImageSticker(final Neptune data, final Context context) {
        StickerBitmapLoader obj = StickerBitmapLoader.INSTANCE;
        Uri uri = Uri.parse(data.getImage());
        obj.loadBitmap(uri, 1, Bitmap.Config.ARGB_8888, new StickerBitmapLoader.Callback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                sendSticker(bitmap, context, data);
            }

            public void onFailure(Throwable throwable) {
                TagLog.logErrorMessage("NeptuneHolder", "LoadBitmaFailed");
                if (((StickerItem) data).getDynamicType() == 1) {
                    sendSticker((Bitmap) null, context, data);
                }

            }
        });
    }

    /**
     * A null bitmap with dynamicType 0 ends here with nothing emitted. Any other null bitmap
     * becomes a 10x10 RGB_565 placeholder, so the model always wraps a real bitmap. Example: a
     * dynamic sticker whose load failed gets the placeholder and then goes to download.
     */
    public final void sendSticker(Bitmap bitmap, Context context, Neptune data) {
        Bitmap bmp;
        if (bitmap == null && ((StickerItem) data).getDynamicType() == 0) {
            return;
        }

        if (bitmap == null) {
            bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
        } else {
            bmp = bitmap;
        }

        // The bitmap is wrapped in an OutBitmapStickerView, and the sticker id, type, categories
        // and Neptune object are copied onto the model before it is emitted or downloaded.
        var bitmapModel = new CapaBitmapModel(new OutBitmapStickerView(bmp, context), 1);
        bitmapModel.setStickerId(data.getStickerId());
        bitmapModel.setStickerType(data.getStickerType());
        bitmapModel.setFirstCategory(((StickerItem) data).getFirstCategory());
        bitmapModel.setSubCategory(((StickerItem) data).getSubCategory());
        bitmapModel.getBitmapStickerModel().setNeptune(data);
        bitmapModel.setText(((Neptune) super.mData).getName());
        bitmapModel.setPosition(-1);
        // Only dynamicType 1 records the dynamic type and defers emission to the download; every
        // other value emits immediately.
        if (((StickerItem) data).getDynamicType() == 1) {
            bitmapModel.setDynamicStickerType(((StickerItem) data).getDynamicType());
            downloadDynamicSticker(data.getImage(), (CapaStickerModel) bitmapModel);
        } else {
            actionSubject.onNext(bitmapModel);
        }

    }

    /**
     * Only onFinished acts; cancel, error, progress and start fall through to the DownloadListener
     * defaults, so a failed or cancelled download emits nothing.
     */
    public final void downloadDynamicSticker(String url, final CapaStickerModel model) {
        var dir = "";
        ResourceDownloader downloader = new ResourceDownloader(TagApplication.INSTANCE.getApp(), url, dir);
        downloader.download(new StickerDownloadListener(new DownloadListener() {
            @Override
            public void onCancel() {
                DownloadListener.super.onCancel();
            }

            @Override
            public void onError(String message) {
                DownloadListener.super.onError(message);
            }

            @Override
            public void onFinished(String path) {
                // A null path also emits nothing; otherwise the downloaded path is stored on the
                // model before it is emitted.
                if (path != null) {
                    model.setDynamicStickerPath(path);
                    actionSubject.onNext(model);
                }

            }

            @Override
            public void onProgress(int progress) {
                DownloadListener.super.onProgress(progress);
            }

            public void onProgress(long current, long total) {
                DownloadListener.super.onProgress(current, total);
            }

            @Override
            public void onStart() {
                DownloadListener.super.onStart();
            }
        }), true);
    }



    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> getActionSubject() {
        return this.actionSubject;
    }

    public final NoteType getNoteType() {
        return this.noteType;
    }

}
