/*
 * Draws a bitmap sticker from its page view's current valid bitmap, placed by the inherited
 * transform matrix. Each draw rebuilds the origin corner points and content rect from that bitmap.
 * It maps them through a copy of the matrix into the shared mapped points and content rect, draws
 * the bitmap with either the delete matrix or that copy, then reports the left and right edges
 * back to the page view. The edge getters read those mapped points. For an OutBitmapStickerView
 * they take the min or max over all four corners, so a rotated sticker still yields a bounding
 * box.
 */
package com.lorvodex.tags.library.sticker.model;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lorvodex.tags.library.entity.BitmapStickerModel;

import app.sticker.pages.BaseStickerView;
import app.sticker.pages.OutBitmapStickerView;
import capa.sticker.view.BaseStickerLayout;

import kotlin.jvm.internal.Intrinsics;

public class CapaBitmapModel extends CapaStickerModel {

    /**
     * Set to anti-aliased and bitmap-filtered in the constructor, so scaled or rotated bitmaps
     * draw smoothed.
     */
    public Paint paint;
    public BaseStickerView pagesView;
    public final int type;
    public BitmapStickerModel bitmapStickerModel = new BitmapStickerModel();

    public CapaBitmapModel(BaseStickerView pagesView, int type) {
        super(pagesView, type);
        Intrinsics.checkParameterIsNotNull(pagesView, "pagesView");
        this.pagesView = pagesView;
        this.type = type;
        paint = new Paint();
        // Must run before any draw or edge query, because it fills the origin points and content
        // rect that those read.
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
        // Ten values as x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // then center. A 40x20 bitmap gives 0,0 40,0 40,20 0,20 20,10, and the edge getters index
        // into this order.
        final float[] floats = {0, 0, mWidth, 0, mWidth2, mHeight, 0, mHeight2, middleWidth, middleHeight};
        setMOriginPoints(floats);
        setMOriginContentRect(new RectF(0, 0, getMBitmap().getWidth(), getMBitmap().getHeight()));
    }

    public final  void  draw(Canvas canvas,BaseStickerLayout floatView) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(floatView, "floatView");
        // The origin values are rebuilt every frame, so a bitmap that changed size since the last
        // draw is placed with its new corners.
        setMBitmap(pagesView.getValidBitmap());
        setOriginValue();
        // Mapping through a copy leaves the inherited matrix untouched while filling the mapped
        // points and content rect.
        Matrix currentMatrix = new Matrix(getMMatrix());
        currentMatrix.mapPoints(getMPoints(), getMOriginPoints());
        currentMatrix.mapRect(getMContentRect(), getMOriginContentRect());
        // While deleting, only the drawing uses the delete matrix; the mapped points still come
        // from the normal matrix.
        if (isDelete()) {
            canvas.drawBitmap(getMBitmap(), getMDeleteMatrix(), paint);
        } else {
            canvas.drawBitmap(getMBitmap(), currentMatrix, paint);
        }
        drawStrokeAndBtn(canvas);
        // getLeft remaps the points itself and getRight reuses them, so left must be evaluated
        // first, which Java's left-to-right argument order ensures here.
        pagesView.onMove(getLeft(), getRight());
        // onRelease runs only when the page view reports its last refresh, and always after
        // onMove.
        if (pagesView.isLastRefresh()) {
            pagesView.onRelease();
        }
    }


    @Override
    public void moveToUnitCenter(int parentLeft, int parentTop, float width, float height, boolean isX) {
        // Places the bitmap center at parentLeft*width, parentTop*height. Bitmap sizes are halved
        // in integer math first, so with parentLeft 2, width 100 and a bitmap 51 wide the x shift
        // is 200 - 25 = 175. The shift is added to the existing transform, not replacing it.
        getMMatrix().postTranslate(parentLeft * width - getMBitmap().getWidth() / 2, parentTop * height - getMBitmap().getHeight()/ 2);
    }

    @Override
    public float getLeft() {
        // Refreshes the mapped points from the live matrix before reading them.
        getMMatrix().mapPoints(getMPoints(), getMOriginPoints());
        // For this page view type the result is the smallest x of the four mapped corners;
        // otherwise it is just the top-left corner's x.
        if (pagesView instanceof OutBitmapStickerView) {
            return Math.min(Math.min(getMPoints()[0], getMPoints()[2]), Math.min(getMPoints()[4], getMPoints()[6]));
        }
        return getMPoints()[0];
    }

    @Override
    public float getRight() {
        // Reads the points as last mapped by getLeft, getTop or draw, without remapping.
        if (pagesView instanceof OutBitmapStickerView) {
            return Math.max(Math.max(getMPoints()[0], getMPoints()[2]), Math.max(getMPoints()[4], getMPoints()[6]));
        }
        // X of the mapped top-right corner (index 2).
        return getMPoints()[2];
    }

    @Override
    public float getTop() {
        getMMatrix().mapPoints(getMPoints(), getMOriginPoints());
        if (pagesView instanceof OutBitmapStickerView) {
            return Math.min(Math.min(getMPoints()[1], getMPoints()[3]), Math.min(getMPoints()[5], getMPoints()[7]));
        }
        // Y of the mapped top-left corner.
        return getMPoints()[1];
    }

    @Override
    public float getBottom() {
        if (pagesView instanceof OutBitmapStickerView) {
            return Math.max(Math.max(getMPoints()[1], getMPoints()[3]), Math.max(getMPoints()[5], getMPoints()[7]));
        }
        // Y of the mapped bottom-left corner.
        return getMPoints()[7];
    }

    @Override
    public float getWidth() {
        // Size of the unscaled bitmap, not of its transformed bounds.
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

    public final BaseStickerView getPagesView() {
        return pagesView;
    }

    public final void setPagesView(BaseStickerView baseStickerView) {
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


    public final float getAnchorY() {
        return getCenterY();
    }

    public final void moveToPosition(float dx, float dy) {
        // Adds dx, dy on top of the current transform; the next draw or getLeft picks it up.
        getMMatrix().postTranslate(dx, dy);
    }

    public final BitmapStickerModel getBitmapStickerModel() {
        return bitmapStickerModel;
    }

    public final void setBitmapStickerModel(BitmapStickerModel bitmapStickerModel) {
        Intrinsics.checkParameterIsNotNull(bitmapStickerModel, "<set-?>");
        this.bitmapStickerModel = bitmapStickerModel;
    }


}
