package capa.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lorvodex.tags.library.entity.AudioInfoBean;
import com.lorvodex.tags.library.entity.FloatingStickerModel;
import com.lorvodex.tags.library.entity.StickerModel;
import com.lorvodex.tags.library.sticker.model.CapaPageModel;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.widget.CapaScaleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.capa.tags.sticker.CapaStickerModels;
import app.common.tags.core.pages.callback.FloatingStickerCallback;
import app.framework.arch.BasePresenter;
import app.sticker.pages.CapaPagesView;
import app.sticker.pages.CapaStickerView;
import app.sticker.pages.PageViewTypes;
import teldetro.touch.TeldeTroTouchHelper;

/**
 * The tag layer of the photo canvas: one bubble (a page) for each tag put on the photo. Each
 * bubble is a child view, laid out at its own size; its page model places it, and the layer draws
 * every bubble through its model's matrix, the last page on top. TeldeTroTouchHelper owns the
 * pages and their gestures.
 */
public final class StickerLayout extends BaseStickerLayout {
    public TeldeTroTouchHelper mTouchHelper = new TeldeTroTouchHelper(this);
    /** The note the tags belong to, handed to the bubbles' click events. */
    public String mNoteId = "";
    /** The bubble added last. */
    public CapaPagesView mRecentPagesView;
    /** The last snapshot of the layer, held so the weak reference handed out stays valid. */
    private Bitmap mShowTypePagesBitmap;

    public StickerLayout(Context context, CapaScaleView scaleView) {
        super(context, scaleView);
        setWillNotDraw(false);
    }

    /** Builds the bubble for a tag and adds it as a page once the layer is idle. */
    public final void addFloatingStickerPages(FloatingStickerModel model, boolean checkTopStickerSize, FloatingStickerCallback callback) {
        CapaStickerModel page = CapaStickerModels.factory.create(this, model);
        CapaStickerView pagesView = ((CapaPageModel) page).getPagesView();
        addView(pagesView);
        if (pagesView instanceof CapaPagesView) {
            mRecentPagesView = (CapaPagesView) pagesView;
        }
        mTouchHelper.addPage((CapaPageModel) page, false);
    }

    /** Adds a tag only while no bubble is being touched. */
    public final void addFloatingStickerIfIdle(FloatingStickerModel model, boolean checkTopStickerSize, FloatingStickerCallback callback) {
        if (!isActive()) {
            addFloatingStickerPages(model, checkTopStickerSize, callback);
        }
    }

    public final void addStickerList(List<FloatingStickerModel> list) {
        if (list == null) {
            return;
        }
        for (FloatingStickerModel model : list) {
            if (model != null) {
                addFloatingStickerPages(model, false, null);
            }
        }
    }

    /** Brings the dragged page's bubble to the top of the layer. */
    public final void replacePagesView(CapaPageModel page) {
        View pagesView = page.getPagesView();
        if (pagesView.getParent() == this) {
            bringChildToFront(pagesView);
        }
    }

    /** Refreshes the bubbles of the tag with this id, so a lottie icon it names shows. */
    public final void setLottieIconByTagId(String tagId, int showImageIndex) {
        for (CapaPageModel page : mTouchHelper.getPages()) {
            if (tagId != null && tagId.equals(page.getFloatingStickerModel().getEvent().getValue().getId())) {
                page.getPagesView().refresh();
            }
        }
        refreshView();
    }

    /** A voice tag started playing: the canvas tells its host. */
    public final void zoomIn() {
        getMScaleView().invokeAudioPlay();
    }

    /** A voice tag stopped playing. */
    public final void zoomOut() {
        getMScaleView().invokeAudioStop();
    }

    public final void clearPages() {
        mTouchHelper.getPages().clear();
        removeAllViews();
        refreshView();
    }

    public final void resetPages() {
        clearPages();
        mRecentPagesView = null;
    }

    /** Whether a finger is on a bubble: the touch point is set from the down to the up. */
    public final boolean isActive() {
        PointF touch = mTouchHelper.getTouchPoint();
        return touch.x != 0f || touch.y != 0f;
    }

    public final boolean hasActiveTouch() {
        return !mTouchHelper.getPages().isEmpty();
    }

    public final List<AudioInfoBean> getAudioInfo() {
        return mTouchHelper.getAudioInfos();
    }

    public final List<CapaStickerModel> getCapaPages() {
        return new ArrayList<CapaStickerModel>(mTouchHelper.getPages());
    }

    /** The id of the popzi the tags carry, or null when none does. */
    public final String getPopziId() {
        String id = mTouchHelper.getEventId();
        return id.isEmpty() ? null : id;
    }

    /** The tag layer drawn into a bitmap, or null before it has a size. */
    public final WeakReference<Bitmap> getShowTypePagesBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        mShowTypePagesBitmap = bitmap;
        return new WeakReference<Bitmap>(bitmap);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        for (CapaPageModel page : new ArrayList<CapaPageModel>(mTouchHelper.getPages())) {
            if (page.getPagesView().getVisibility() != View.VISIBLE) {
                continue;
            }
            int saved = canvas.save();
            page.draw(canvas);
            page.getPagesView().draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public void setPresenter(BasePresenter p) {
        mTouchHelper.setListener(p);
    }

    @Override
    public StickerModel addSticker(StickerModel stickerModel) {
        return mTouchHelper.fillStickerModel(stickerModel);
    }

    /** Keeps each page at the same share of the height when the layer's height changes from oldHeight to newHeight. */
    @Override
    public void adjustPositions(int oldHeight, int newHeight) {
        if (oldHeight == 0) {
            return;
        }
        for (CapaPageModel page : mTouchHelper.getPages()) {
            float y = page.getCenterY();
            page.postTranslate(0f, y * newHeight / oldHeight - y);
        }
    }

    @Override
    public void handleTouch(MotionEvent motionEvent, boolean shouldGenerateSnapshot, int containerScaleTop, int sourceType) {
        mTouchHelper.dispatchTouch(motionEvent, containerScaleTop, sourceType);
        if (shouldGenerateSnapshot) {
            refreshView();
        }
    }

    @Override
    public void applySticker(CapaStickerModel capaStickerModel, boolean z) {
        if (capaStickerModel instanceof CapaPageModel && PageViewTypes.helper.isFloatingType(capaStickerModel.getType())) {
            View pagesView = ((CapaPageModel) capaStickerModel).getPagesView();
            if (pagesView.getParent() == null) {
                addView(pagesView);
            }
            mTouchHelper.addPage((CapaPageModel) capaStickerModel, false);
        }
    }

    /** Whether the touch falls on a shown bubble. */
    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        return mTouchHelper.hitVisiblePage(motionEvent, getScaleTop());
    }

    /** Whether the touch, with the canvas top at containerScaleTop, falls on a shown bubble. */
    @Override
    public boolean dispatchTouch(MotionEvent ev, int containerScaleTop) {
        return mTouchHelper.hitVisiblePage(ev, containerScaleTop);
    }

    @Override
    public void invalidateView() {
        invalidate();
    }
}
