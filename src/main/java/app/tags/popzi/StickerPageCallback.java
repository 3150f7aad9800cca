/*
 * Prepares floating stickers for display and turns them into views. processStickers first marks
 * every sticker in the list with view type -1, then settles each one: a sticker with a popzi image
 * starts an asynchronous load whose StickerPopziCallback sets type 2 on success or falls back to
 * assignViewType on failure, while the others are typed at once. After each sticker settles,
 * checkBatchReady reports the whole list through onStickersReady only when no -1 remains.
 * createStickerView later maps the stored type to a view class.
 */
package app.tags.popzi;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvodex.tags.library.entity.FloatingStickerModel;
import com.lorvodex.tags.library.entity.PopziBean;

import java.util.Iterator;
import java.util.List;

import app.sticker.pages.CapaPagesView;
import app.sticker.pages.PopziPagesView;
import app.tags.lifecycle.DarkAudioTagsView;
import app.tags.lifecycle.DefaultTagView;
import app.tags.lifecycle.RecordTagView;
import capa.sticker.view.StickerLayout;

import kotlin.jvm.internal.Intrinsics;

public interface StickerPageCallback {

    /**
     * Interface constant, so implementers and callers share one helper.
     */
    StickerViewHelper helper = StickerViewHelper.INSTANCE;

    // No-op implementation of onStickersReady
    public final static class NoOpStickerBatch {
        /**
         * Static default body for onStickersReady that takes the implementer as $self; beyond
         * rejecting a null list it does nothing.
         */
        public static void onBatchReady( StickerPageCallback $self, List<FloatingStickerModel> floatingStickerModelList ) {
            Intrinsics.checkParameterIsNotNull(floatingStickerModelList, "floatingStickerModelList");
        }
    }

    /**
     * called when a sticker becomes ready for presentation
     * @param floatingStickerModel the model of the sticker
     */
    public void onStickerReady( final FloatingStickerModel floatingStickerModel );

    /**
     * called when batch sticker processing is complete
     * @see NoOpStickerBatch
     * @param floatingStickerModelList complete sticker list
     */
    public void onStickersReady( final List<FloatingStickerModel> floatingStickerModelList );

    /**
     * called when the popzi image of a sticker fails to load
     * @param floatingStickerModel the model of the failed sticker
     */
    public void onStickerFailed( final FloatingStickerModel floatingStickerModel );

    // Assigns view types to stickers and creates their views
    public final static class StickerViewHelper {
        public final static StickerViewHelper INSTANCE = new StickerViewHelper();

        /**
         * Type 1 gives DefaultTagView, 2 PopziPagesView, 3 DarkAudioTagsView, 4 RecordTagView; any
         * other value, including the -1 placeholder, falls back to DefaultTagView. Example: an
         * "audio" sticker without a popzi gets 3 from assignViewType and becomes a
         * DarkAudioTagsView.
         */
        public final CapaPagesView createStickerView( final StickerLayout teldeTroView, final FloatingStickerModel floatingStickerModel ) {
            Intrinsics.checkParameterIsNotNull(teldeTroView, "teldeTroView");
            Intrinsics.checkParameterIsNotNull(floatingStickerModel, "floatingStickerModel");

            switch (floatingStickerModel.getCapaPagesViewType()) {
                case 1: {
                    return new DefaultTagView(teldeTroView, floatingStickerModel);
                }
                case 2: {
                    return new PopziPagesView(teldeTroView, floatingStickerModel);
                }
                case 3: {
                    return new DarkAudioTagsView(teldeTroView, floatingStickerModel);
                }
                case 4: {
                    return new RecordTagView(teldeTroView, floatingStickerModel);
                }
                default: {
                    return new DefaultTagView(teldeTroView, floatingStickerModel);
                }
            }
        }

        public final void processStickers( final Context context, final int source, final List<FloatingStickerModel> floatingStickerModelList, final StickerPageCallback manager ) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(floatingStickerModelList, "floatingStickerModelList");
            Intrinsics.checkParameterIsNotNull(manager, "manager");
            // The reset pass runs before any load starts, so checkBatchReady cannot see a type
            // left from an earlier run and report the batch early.
            Iterator<FloatingStickerModel> resetIterator = floatingStickerModelList.iterator();

            while (resetIterator.hasNext()) {
                FloatingStickerModel model = (FloatingStickerModel) resetIterator.next();
                model.setCapaPagesViewType(-1);
            }

            // Popzi stickers finish later through StickerPopziCallback; stickers without a popzi
            // are typed, reported and batch-checked right away.
            Iterator<FloatingStickerModel> stickerModelIterator = floatingStickerModelList.iterator();

            while (stickerModelIterator.hasNext()) {
                final FloatingStickerModel floatingStickerModel = (FloatingStickerModel) stickerModelIterator.next();
                // From source 2, stickers with present_enable == 1 skip the popzi image
                if (floatingStickerModel.getPopzi() != null && (source != 2 || floatingStickerModel.getPopzi().getPresent_enable() != 1)) {
                    PopziImageCallback.PopziImageLoader popziLoader = PopziImageCallback.helper;
                    PopziBean popzi = floatingStickerModel.getPopzi();
                    if (popzi == null) {
                        Intrinsics.throwNpe();
                    }

                    // The callback holds the whole list so it can run the batch check when this
                    // sticker's load ends.
                    popziLoader.loadPopziImage(popzi, context, new StickerPopziCallback(floatingStickerModel, this, source, context, manager, floatingStickerModelList));
                } else {
                    assignViewType(floatingStickerModel);
                    manager.onStickerReady(floatingStickerModel);
                    // Returns early while any sticker is still -1; when no sticker has a popzi,
                    // the batch is reported as the last sticker in the list is typed.
                    checkBatchReady(floatingStickerModelList, manager);
                }
            }
        }

        /**
         * picks the view type from the sticker type: audio, record or default
         */
        public final void assignViewType( final FloatingStickerModel floatingStickerModel ) {
            // Type 1 stays unless the type is "audio" or "record"; each hash case is confirmed
            // with equals, so another string with the same hash keeps 1.
            int viewType = 1;
            String type = floatingStickerModel.getType();
            switch (type.hashCode()) {
                case 93166550: {
                    if (type.equals("audio")) {
                        viewType = 3;
                    }
                    break;
                }
                case -934908847: {
                    if (type.equals("record")) {
                        viewType = 4;
                    }
                }
            }

            floatingStickerModel.setCapaPagesViewType(viewType);
        }

        /**
         * Single-sticker variant: resets the sticker to -1, loads its popzi without the source
         * check, and reports through onStickerReady or onStickerFailed with no batch check, so
         * onStickersReady is never called from here.
         */
        public final void processSticker( final Context context, final FloatingStickerModel floatingStickerModel, final StickerPageCallback manager ) {

            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(floatingStickerModel, "floatingStickerModel");
            Intrinsics.checkParameterIsNotNull(manager, "manager");
            floatingStickerModel.setCapaPagesViewType(-1);
            if (floatingStickerModel.getPopzi() != null) {
                PopziImageCallback.PopziImageLoader popziLoader = PopziImageCallback.helper;
                PopziBean popzi = floatingStickerModel.getPopzi();
                if (popzi == null) {
                    Intrinsics.throwNpe();
                }

                popziLoader.loadPopziImage(popzi, context, (PopziImageCallback) (new PopziImageCallback() {
                    public void onImageLoaded(Bitmap popziBitmap) {
                        // Type 2 makes createStickerView build a PopziPagesView.
                        floatingStickerModel.setCapaPagesViewType(2);
                        manager.onStickerReady(floatingStickerModel);
                    }

                    public void onFail() {
                        // On failure the sticker still gets a non-popzi type, so it has a view
                        // type to be drawn with.
                        StickerViewHelper.assignViewTypeFor(StickerViewHelper.this, floatingStickerModel);
                        manager.onStickerFailed(floatingStickerModel);
                    }
                }));
            } else {
                assignViewType(floatingStickerModel);
                manager.onStickerReady(floatingStickerModel);
            }

        }


        // Accessors used by the popzi callbacks
        public static final void assignViewTypeFor( final StickerViewHelper viewHelper, final FloatingStickerModel FloatingStickerModel ) {
            viewHelper.assignViewType(FloatingStickerModel);
        }

        public static final void checkBatchReadyFor( final StickerViewHelper viewHelper, final List<FloatingStickerModel> floatingStickerModelList, final StickerPageCallback stickerPageCallback ) {
            viewHelper.checkBatchReady(floatingStickerModelList, stickerPageCallback);
        }

        // Reports the whole list once every sticker has a view type
        public final void checkBatchReady( final List<FloatingStickerModel> floatingStickerModelList, final StickerPageCallback stickerPageCallback ) {
            // Walks by index alongside the for-each loop; the first -1 stops the scan, and
            // onStickersReady fires only on reaching the last index. An empty list reports
            // nothing. Example: types [1, -1, 2] return at index 1, while [1, 3, 2] report at
            // index 2. A call made while every sticker is typed reports the list again.
            int listCount;
            int i;
            listCount = floatingStickerModelList.size();
            i = 0;

            for (FloatingStickerModel model : floatingStickerModelList) {

                if (floatingStickerModelList.get(i).getCapaPagesViewType() == -1) {
                    return;
                }

                if (i == listCount - 1)
                    stickerPageCallback.onStickersReady(floatingStickerModelList);

                ++i;
            }
        }

    }


}
