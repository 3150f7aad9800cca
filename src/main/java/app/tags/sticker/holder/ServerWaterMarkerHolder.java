/*
 * Binds one server-supplied watermark sticker cell. A space entry is hidden and disabled, while a
 * real entry shows the image for the current image id and reacts to clicks. A click first reports
 * the selection to StickerTracker, then loads that image as a bitmap through BitmapLoader. On
 * success it wraps the bitmap in a CapaBitmapModel carrying a Neptune built from the marker's
 * fields, and emits it on action. Display and load each read currentImageId when they run, so if
 * that id changes between bind and click, a different image from the one shown can be loaded.
 */
package app.tags.sticker.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.lorvodex.entities.capa.Neptune;
import com.lorvodex.entities.capa.ServerWaterMarker;
import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.sticker.model.CapaBitmapModel;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.selectview.bean.CurrentImageId;
import com.lorvodex.widgets.XYImageView;

import app.modules.common.util.bitmap.BitmapLoader;
import lib.core.sticker.model.StickerItem;
import app.sticker.pages.OutBitmapStickerView;
import app.input.TagLog;
import app.capa.tags.sticker.view.StickerTracker;
import app.capa.tags.sticker.view.type.StickerTypeStub;
import app.modules.widgets.adapter.BaseItemProvider;
import app.modules.widgets.adapter.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.NoteType;

public final class ServerWaterMarkerHolder extends BaseItemProvider<ServerWaterMarker> {
    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> action;

    public final NoteType noteType;
    public final String stickSource;
    public final CurrentImageId currentImageId;

    public ServerWaterMarkerHolder(io.reactivex.subjects.PublishSubject<CapaStickerModel> action,
                                 NoteType noteType, boolean needHide,
                                 StickerTypeStub stickerTypeStub, String stickSource,
                                 CurrentImageId currentImageId) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(noteType, "noteType");
        Intrinsics.checkParameterIsNotNull(stickSource, "stickSource");
        Intrinsics.checkParameterIsNotNull(currentImageId, "currentImageId");
        this.action = action;
        this.noteType = noteType;
        this.stickSource = stickSource;
        this.currentImageId = currentImageId;
    }

    /**
     * Static accessors over the inherited mData and mPosition fields and the stickSource field,
     * used from the anonymous click listener.
     */
    public static final ServerWaterMarker getMarker(ServerWaterMarkerHolder holder) {
        return (ServerWaterMarker) holder.mData;
    }

    public static final void loadStickerBitmapFor(ServerWaterMarkerHolder holder, ServerWaterMarker marker, Context context) {
        holder.loadStickerBitmap(marker, context);
    }

    public static final int getItemPosition(ServerWaterMarkerHolder holder) {
        return holder.mPosition;
    }

    public static final String getStickSource(ServerWaterMarkerHolder holder) {
        return holder.stickSource;
    }

    public int getLayoutResId() {
        return R.layout.tags_layout_capa_sticker_item;
    }

    /**
     * The image URL is looked up in marker.getImages() by the current image id. If there is no
     * image for that id, the method returns without loading or emitting anything.
     */
    public final void loadStickerBitmap(final ServerWaterMarker marker, final Context context) {

        String currentImageUrl = marker.getImages().get(currentImageId.getCurrentImageId());
        if (currentImageUrl == null) return;
        // ARGB_8888 decodes each pixel as 32 bits with alpha, so transparent regions of the
        // sticker are kept.
        BitmapLoader.INSTANCE.loadBitmap(Uri.parse(currentImageUrl), 1, Bitmap.Config.ARGB_8888, new BitmapLoader.Callback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Runs only after a successful decode; everything the model needs is copied from
                // the marker captured at click time.
                Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
                CapaBitmapModel model = new CapaBitmapModel(new OutBitmapStickerView(bitmap, context), 1);
                model.setStickerId(marker.getStickerId());
                model.setStickerType(marker.getStickerType());

                Neptune neptune = new Neptune(
                        marker.getId(),
                        marker.getName(),
                        currentImageUrl == null ? "" : currentImageUrl,
                        marker.getTopic(),
                        marker.isSpace());
                ((StickerItem) neptune).setFirstCategory(((StickerItem) marker).getFirstCategory());
                ((StickerItem) neptune).setSubCategory(((StickerItem) marker).getSubCategory());
                // The first and sub category are copied onto both the Neptune and the bitmap
                // model, so either can be read later.
                model.setFirstCategory(((StickerItem) marker).getFirstCategory());
                model.setSubCategory(((StickerItem) marker).getSubCategory());

                model.getBitmapStickerModel().setNeptune(neptune);

                model.setText(marker.getName());
                // The model's position is set to -1 rather than to this cell's adapter position.
                model.setPosition(-1);
                action.onNext(model);
            }

            // A failed load is only logged. No model is emitted, so the click has no visible
            // result.
            public void onError(Throwable throwable) {
                Intrinsics.checkParameterIsNotNull(throwable, "throwable");
                TagLog.logErrorMessage("NeptuneHolder", "LoadBitmaFailed");
            }
        });
    }

    /**
     * Both branches set visibility and enabled state explicitly. This way a view first bound to a
     * space entry and later to a real marker, or the other way round, does not keep the old state.
     */
    public final void bindStickerView(ItemViewHolder viewHolder, final ServerWaterMarker marker) {
        if (marker.isSpace()) {
            View convertView = viewHolder.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(convertView, "viewHolder.convertView");
            // INVISIBLE keeps the cell's slot in the layout, unlike GONE, and disabling it stops
            // it reacting to input.
            convertView.setVisibility(View.INVISIBLE);
            convertView = viewHolder.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(convertView, "viewHolder.convertView");
            convertView.setEnabled(false);
        } else {
            View convertView = viewHolder.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(convertView, "viewHolder.convertView");
            convertView.setVisibility(View.VISIBLE);
            convertView = viewHolder.getConvertView();
            Intrinsics.checkExpressionValueIsNotNull(convertView, "viewHolder.convertView");
            convertView.setEnabled(true);
            final XYImageView imageView = (XYImageView) viewHolder.get(R.id.capaSticker);
            imageView.setImageUrl(marker.getImages().get(currentImageId.getCurrentImageId()));
            // Each bind replaces the image view's click listener, so a click always acts on the
            // marker bound last.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Selection is reported before the bitmap load starts, with the holder's
                    // mPosition at click time and its stickSource.
                    StickerTracker.instance.reportStickerSelect(getNoteType(), marker.getId(), marker.getName(),
                            getItemPosition(ServerWaterMarkerHolder.this), getStickSource(ServerWaterMarkerHolder.this),
                            ((StickerItem) marker).getFirstCategory());
                    ServerWaterMarkerHolder holder = ServerWaterMarkerHolder.this;
                    ServerWaterMarker clickedMarker = marker;
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "imageView");
                    Context context = imageView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "imageView.context");
                    loadStickerBitmapFor(holder, clickedMarker, context);
                }
            });
        }
    }

    @Override
    public void onBindDataView(ItemViewHolder itemViewHolder, ServerWaterMarker data, int position) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Binds through the inherited viewHolder field, not the itemViewHolder parameter.
        ItemViewHolder currentHolder = viewHolder;
        Intrinsics.checkExpressionValueIsNotNull(currentHolder, "viewHolder");
        bindStickerView(currentHolder, data);
    }

    public final io.reactivex.subjects.PublishSubject<CapaStickerModel> getAction() {
        return this.action;
    }

    public final NoteType getNoteType() {
        return this.noteType;
    }
}
