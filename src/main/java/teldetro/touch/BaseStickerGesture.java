/*
 * Routes a sticker layer's raw touch events to subclass hooks by action type, and keeps the touch
 * state those hooks share: where the first finger went down, the last tracked touch point and the
 * time of the last down. Subclasses use that state with isTapGesture to tell taps from drags. They
 * use hitTestDelete to test whether a finger lies over the layout's delete image, which also
 * rebuilds the bounds and center later read through getDeleteBounds and getDeleteCenter.
 * cacheBitmap and computeMatrixValues turn a sticker model into a PNG path and into values for
 * composing.
 */
package teldetro.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.widget.CapaScaleView;

import java.io.File;

import app.modules.base.utils.BitmapFileLoader;
import app.utils.display.DensityUtils;
import app.modules.base.utils.DisplayUtils;
import app.storage.FileUtils;
import capa.sticker.view.BaseStickerLayout;
import app.common.notch.NotchHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared touch handling for stickers placed on a floating sticker layout.
 */
public abstract class BaseStickerGesture {

    /**
     * The layout this helper reads sizes, screen offsets, the delete image and a context from, and
     * asks to redraw.
     */
    public final BaseStickerLayout floatView;

    /**
     * Starts at construction time; isTapGesture measures elapsed time from it, so subclasses must
     * update it on each down.
     */
    public long lastDownTime = System.currentTimeMillis();

    /* Moves closer than this to the down point never count as a drop on the delete area. */
    public final int moveThreshold = 100;

    /**
     * Screen-space bounds of the delete area, rebuilt in place by hitTestDelete; callers holding
     * this object see later updates.
     */
    public RectF deleteRect = new RectF();

    /**
     * Center of the delete image in its parent's coordinates, without the layout offsets that
     * deleteRect adds; replaced by a new PointF on each refresh.
     */
    public PointF deleteCenter = new PointF();

    /**
     * Set on down and reset to (0, 0) on up and cancel, so a later hitTestDelete before a new down
     * measures its threshold from the origin.
     */
    public PointF downPoint = new PointF();

    /**
     * Reference point for tap detection and for drag deltas in subclasses.
     */
    public PointF touchPoint = new PointF();

    public BaseStickerGesture(BaseStickerLayout baseStickerLayout) {
        Intrinsics.checkParameterIsNotNull(baseStickerLayout, "floatView");
        this.floatView = baseStickerLayout;
    }

    /**
     * Writes the sticker bitmap as a PNG into the given directory, reusing an existing file.
     */
    public final String cacheBitmap(String cacheDir, CapaStickerModel capaStickerModel) {
        Intrinsics.checkParameterIsNotNull(capaStickerModel, "capaStickerModel");
        // The path is built by plain concatenation, so cacheDir must end with a separator: "/c/"
        // and hash 42 give "/c/42.png". A null or empty directory returns null and writes nothing.
        if (!(cacheDir == null || cacheDir.length() == 0)) {
            Bitmap bitmap = capaStickerModel.getMBitmap();
            String bitmapPath = cacheDir + (bitmap != null ? bitmap.hashCode() : 0) + ".png";
            // Any file already at that name is returned as is, without writing.
            if (FileUtils.isFileExists(new File(bitmapPath))) {
                return bitmapPath;
            }
            File file = new File(cacheDir);
            if (!file.exists()) {
                // Only the last directory level is created, and the result is not checked; a
                // failed write then surfaces as a null return below.
                file.mkdir();
            }
            Bitmap bitmapToSave = capaStickerModel.getMBitmap();
            if (bitmapToSave == null) {
                return null;
            }
            // Returns the path only when saveBitmap reports success, otherwise null.
            return BitmapFileLoader.saveBitmap(bitmapToSave, bitmapPath, Bitmap.CompressFormat.PNG) ? bitmapPath : null;
        }
        return null;
    }

    public final void onAttachedChanged(boolean z) {
    }

    /** Redraws the layer once the stickers' stroke is switched on or off. */
    public final void setEnableStroke(boolean enable) {
        this.floatView.refreshView();
    }

    /** Whether the stickers are shown read-only, their gestures ignored. */
    public boolean locked;

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setLastDownTime(long lastDownTime) {
        this.lastDownTime = lastDownTime;
    }

    public final void setTouchPoint(PointF pointF) {
        Intrinsics.checkParameterIsNotNull(pointF, "<set-?>");
        this.touchPoint = pointF;
    }

    public final void dispatchTouch(MotionEvent motionEvent, int containerScaleTop, int sourceType) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // A locked helper shows its stickers read-only.
        if (this.locked) {
            return;
        }
        int actionMasked = motionEvent.getActionMasked();
        // Masked actions follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down, 6
        // pointer up; every other action is ignored.
        if (actionMasked != 0) {
            if (actionMasked == 1) {
                // downPoint is cleared only after onActionUp, so a delete hit test made during the
                // up still measures from the real down point.
                onActionUp(motionEvent, containerScaleTop);
                this.downPoint.set(0.0f, 0.0f);
                return;
            } else if (actionMasked == 2) {
                onActionMove(motionEvent, containerScaleTop);
                return;
            } else if (actionMasked == 3) {
                // Cancel calls no subclass hook; it only clears the down point.
                this.downPoint.set(0.0f, 0.0f);
                return;
            } else if (actionMasked == 5) {
                onPointerDown(motionEvent, containerScaleTop);
                return;
            } else if (actionMasked != 6) {
                return;
            } else {
                onPointerUp(motionEvent, containerScaleTop);
                return;
            }
        }
        // The hook runs before downPoint is stored, so onActionDown still sees the previous value.
        onActionDown(motionEvent, containerScaleTop);
        this.downPoint.set(motionEvent.getX(), motionEvent.getY());
    }

    /**
     * A tap is a touch released quickly and close to where it started.
     */
    public final boolean isTapGesture(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // Example: a release 100 ms after lastDownTime, 12 px right and 5 px down from touchPoint,
        // is a tap; 150 ms, or 20 px on either axis, is not. Each axis is checked on its own,
        // giving a square rather than a circle.
        long currentTimeMillis = System.currentTimeMillis();
        long downTime = this.lastDownTime;
        float abs = Math.abs(motionEvent.getX() - this.touchPoint.x);
        float abs2 = Math.abs(motionEvent.getY() - this.touchPoint.y);
        float tapSlop = (float) 20;
        return currentTimeMillis - downTime < 150 && abs < tapSlop && abs2 < tapSlop;
    }

    public final PointF getTouchPoint() {
        return this.touchPoint;
    }

    public abstract void onActionDown(MotionEvent motionEvent, int containerScaleTop);

    public abstract void onActionMove(MotionEvent motionEvent, int containerScaleTop);

    public abstract void onActionUp(MotionEvent motionEvent, int containerScaleTop);

    public abstract void onPointerDown(MotionEvent motionEvent, int containerScaleTop);

    public abstract void onPointerUp(MotionEvent motionEvent, int containerScaleTop);

    /**
     * Relative center offset, scale and the fifth matrix component of the sticker for composing.
     */
    public final float[] computeMatrixValues(CapaStickerModel capaStickerModel) {
        // Offsets are fractions of the layout size measured from its center, with y flipped so up
        // is positive. Example: a 1000 by 2000 layout and center (750, 500) give offsetX (750 -
        // 500) / 1000 = 0.25 and offsetY (1000 - 500) / 2000 = 0.25. The valid scale fills both
        // scale slots, and the fifth entry is getRotationDegrees of the matrix. A zero width or
        // height makes the offsets non-finite.
        Intrinsics.checkParameterIsNotNull(capaStickerModel, "stickerModel");
        float floatWidth = (float) this.floatView.getFloatWidth();
        float floatHeight = (float) this.floatView.getFloatHeight();
        float centerX = capaStickerModel.getMPoints()[8];
        float centerY = capaStickerModel.getMPoints()[9];
        float f3 = 2;
        float offsetX = (centerX - (floatWidth / f3)) / floatWidth;
        float offsetY = ((floatHeight / f3) - centerY) / floatHeight;
        float[] matrixValues = new float[9];
        capaStickerModel.getMMatrix().getValues(matrixValues);
        float scale = CapaScaleView.Companion.getScale(matrixValues);
        float validScale = CapaStickerModel.Companion.getValidScale(scale);
        return new float[]{offsetX, offsetY, validScale, validScale, CapaScaleView.Companion.getRotationDegrees(matrixValues)};
    }

    public final int getFloatHeight2() {
        return this.floatView.getFloatHeight();
    }

    public final int getFloatWidth2() {
        return this.floatView.getFloatWidth();
    }

    /**
     * Whether the touch lies over the delete area; small moves near the down point never count.
     */
    public final boolean hitTestDelete(MotionEvent motionEvent, int containerScaleTop) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // Layout offsets and, on notched screens, the status bar height convert the delete image's
        // layout bounds into the raw screen coordinates that getRawX and getRawY use.
        int scaleLeft = this.floatView.getScaleLeft();
        int scaleTop = this.floatView.getScaleTop();
        NotchHelper notchHelper = NotchHelper.INSTANCE;
        Context context = this.floatView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "floatView.context");
        if (notchHelper.hasNotch(context)) {
            scaleTop += DisplayUtils.getStatusBarHeight();
        }
        if (this.floatView.getMDeleteImgView() != null) {
            // Moves under 100 px on both axes from the down point return false before any refresh,
            // so deleteRect and deleteCenter keep their previous values.
            if (Math.abs(motionEvent.getX() - this.downPoint.x) < ((float) this.moveThreshold) && Math.abs(motionEvent.getY() - this.downPoint.y) < ((float) this.moveThreshold)) {
                return false;
            }
            int left = this.floatView.getMDeleteImgView() != null ? this.floatView.getMDeleteImgView().getLeft() : 0;
            int right = this.floatView.getMDeleteImgView() != null ? this.floatView.getMDeleteImgView().getRight() : 0;
            int top = this.floatView.getMDeleteImgView() != null ? this.floatView.getMDeleteImgView().getTop() : 0;
            int bottom = this.floatView.getMDeleteImgView() != null ? this.floatView.getMDeleteImgView().getBottom() : 0;
            this.deleteCenter = new PointF(((float) (left + right)) * 0.5f, ((float) (top + bottom)) * 0.5f);
            // The bottom reaches 30 dp below the image. Example: image top 40, bottom 100,
            // scaleTop 200 and 30 dp = 90 px give a rect from 240 to 390.
            this.deleteRect.bottom = ((float) ((this.floatView.getMDeleteImgView() != null ? this.floatView.getMDeleteImgView().getBottom() + DensityUtils.dpToPx(30.0f) : 0))) + ((float) scaleTop);
            this.deleteRect.top = ((float) (this.floatView.getMDeleteImgView() != null ? this.floatView.getMDeleteImgView().getTop() : 0)) + ((float) scaleTop);
            this.deleteRect.left = ((float) (this.floatView.getMDeleteImgView() != null ? this.floatView.getMDeleteImgView().getLeft() : 0)) + ((float) scaleLeft);
            this.deleteRect.right = ((float) (this.floatView.getMDeleteImgView() != null ? this.floatView.getMDeleteImgView().getRight() : 0)) + ((float) scaleLeft);
            // RectF.contains includes left and top but excludes right and bottom, and an empty
            // rect contains nothing.
            return this.deleteRect.contains(motionEvent.getRawX(), motionEvent.getRawY());
        }
        return false;
    }

    public final RectF getDeleteBounds() {
        return this.deleteRect;
    }

    public final PointF getDeleteCenter() {
        return this.deleteCenter;
    }
}
