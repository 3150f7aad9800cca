/*
 * Draws a watermark sticker from its StickerView's current valid bitmap and keeps its on-screen
 * corners in the inherited mapped points. Each draw rebuilds the origin corners from the bitmap
 * and maps them through a copy of the transform matrix. It then draws with the delete or current
 * matrix, reports the left and right extent to the page view, and finally calls runAfterDraw.
 * checkIsCenter re-centers the sticker after the bitmap may have changed size. The edge getters
 * always take min or max over all four corners and never remap.
 */
package com.lorvodex.tags.library.sticker.model;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lorvodex.tags.library.entity.WaterMarkerStickerModel;

import app.sticker.pages.BaseStickerView;
import app.sticker.pages.StickerView;
import capa.sticker.view.BaseStickerLayout;

import kotlin.jvm.internal.Intrinsics;

public class CapaWaterMarkerModel extends CapaStickerModel {

    public Paint paint;
    public StickerView pagesView;
    public final int type;
    public WaterMarkerStickerModel waterMarkerStickerModel = new WaterMarkerStickerModel(0, null, 0, null, null, null, 0L, 0L, null, null, 0, 0, 0.0f,null, 16383, null);
    /**
     * Set on every draw to the layout being drawn into; null until the first draw or an explicit
     * set.
     */
    public BaseStickerLayout mParentView;

    public CapaWaterMarkerModel(StickerView pagesView, int type) {
        super(pagesView, type);
        Intrinsics.checkParameterIsNotNull(pagesView, "pagesView");
        this.pagesView = pagesView;
        this.type = type;
        paint = new Paint();
        // Fills the origin points before any draw, as x,y pairs for top-left, top-right,
        // bottom-right, bottom-left, then center.
        setOriginValue();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    /**
     * set  four point's  init location and content that you wanna  draw rect
     */
    private void setOriginValue() {
        setMBitmap(pagesView.getValidBitmap());
        float mWidth = getMBitmap().getWidth();
        float mWidth2 = getMBitmap().getWidth();
        float mHeight = getMBitmap().getHeight();
        float mHeight2 = getMBitmap().getHeight();
        float middleWidth = getMBitmap().getWidth() / 2f;
        float middleHeight = getMBitmap().getHeight() / 2f;
        final float[] floats = {0, 0, mWidth, 0, mWidth2, mHeight, 0, mHeight2, middleWidth, middleHeight};
        setMOriginPoints(floats);
        setMOriginContentRect(new RectF(0, 0, getMBitmap().getWidth(), getMBitmap().getHeight()));
    }

    public final  void  draw(Canvas canvas,BaseStickerLayout parentView) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(parentView, "parentView");
        this.mParentView=parentView;
        setMBitmap(pagesView.getValidBitmap());
        setOriginValue();
        // A copy keeps the mapping from changing the stored matrix.
        Matrix currentMatrix = new Matrix(getMMatrix());
        currentMatrix.mapPoints(getMPoints(), getMOriginPoints());
        currentMatrix.mapRect(getMContentRect(), getMOriginContentRect());
        // Deleting swaps only the draw matrix; the mapped points still follow the normal one.
        if (isDelete()) {
            canvas.drawBitmap(getMBitmap(), getMDeleteMatrix(), paint);
        } else {
            canvas.drawBitmap(getMBitmap(), currentMatrix, paint);
        }
        drawStrokeAndBtn(canvas);
        ((BaseStickerView) pagesView).onMove(getLeft(), getRight());
        if (((BaseStickerView) pagesView).isLastRefresh()) {
            ((BaseStickerView) pagesView).onRelease();
        }
        // Runs last, after the edges are reported and any release has fired.
        pagesView.runAfterDraw();
    }

    public final void  checkIsCenter() {
        // Center taken before the bitmap is refreshed. If its x or y is exactly 0, no correction
        // is applied.
        PointF  oldPoint=  getCenterPoint();
        setOriginValue();
        // Maps with the live matrix, so the new center reflects the new bitmap size under the
        // current transform.
        getMMatrix().mapPoints(getMPoints(), getMOriginPoints());
        PointF  mPoint=getCenterPoint();
        if (oldPoint.x != 0 && oldPoint.y != 0) {
            // Shifts by old minus new center. If the center was (50, 25) and is now (100, 25)
            // after the bitmap widened, the sticker moves by (-50, 0), keeping its visual center.
            postTranslate(oldPoint.x - mPoint.x, oldPoint.y - mPoint.y);
        }
    }

    @Override
    public void moveToUnitCenter(int parentLeft, int parentTop, float width, float height, boolean isX) {
        // Bitmap sizes are halved in integer math before subtracting. With parentTop 1, height 300
        // and a bitmap 81 tall, the y shift is 300 - 40 = 260, added to the existing transform.
        getMMatrix().postTranslate(parentLeft * width - getMBitmap().getWidth() / 2, parentTop * height - getMBitmap().getHeight()/ 2);
    }

    @Override
    public float getLeft() {
        // Smallest x of the four corners, so a rotated sticker still reports its bounding-box
        // edge. The points are read as last mapped by draw or checkIsCenter.
        return Math.min(Math.min(getMPoints()[0], getMPoints()[2]), Math.min(getMPoints()[4], getMPoints()[6]));
    }

    @Override
    public float getRight() {
        return Math.max(Math.max(getMPoints()[0], getMPoints()[2]), Math.max(getMPoints()[4], getMPoints()[6]));
    }


    @Override
    public float getTop() {
        return Math.min(Math.min(getMPoints()[1], getMPoints()[3]), Math.min(getMPoints()[5], getMPoints()[7]));
    }

    @Override
    public float getBottom() {
        // Largest y of the four corners, read from indexes 1, 3, 5 and 7.
        return Math.max(Math.max(getMPoints()[1], getMPoints()[3]), Math.max(getMPoints()[5], getMPoints()[7]));
    }

    @Override
    public float getWidth() {
        // Unscaled bitmap width, not the transformed extent.
        return getMBitmap().getWidth();
    }

    @Override
    public float getHeight() {
        return getMBitmap().getHeight();
    }

    @Override
    public int getType() {
        return type;
    }

    public final StickerView getPagesView() {
        return pagesView;
    }

    public final void setPagesView(StickerView baseStickerView) {
        Intrinsics.checkParameterIsNotNull(baseStickerView, "<set-?>");
        pagesView = baseStickerView;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final void setPaint(Paint paint) {
        Intrinsics.checkParameterIsNotNull(paint, "<set-?>");
        this.paint = paint;
    }

    public final WaterMarkerStickerModel getWaterMarkerStickerModel() {
        return waterMarkerStickerModel;
    }

    public final void setWaterMarkerStickerModel(WaterMarkerStickerModel waterMarkerStickerModel) {
        Intrinsics.checkParameterIsNotNull(waterMarkerStickerModel, "<set-?>");
        this.waterMarkerStickerModel = waterMarkerStickerModel;
    }

    public final BaseStickerLayout getMParentView() {
        return mParentView;
    }

    public final void setMParentView(BaseStickerLayout mParentView) {
        this.mParentView = mParentView;
    }
}
