/*
 * Abstract FrameLayout base for sticker layers that sit on a CapaScaleView. It holds the scale
 * view, fixed pixel margins, the delete view, a source type and a snapshot flag. Subclasses supply
 * adding, repositioning, touch handling and drawing. While the layout is attached to a window, a
 * layout-change listener sets the snapshot flag back to true, so any resize asks for a new
 * snapshot. The size getters fall back to an unconstrained self-measure before the first layout.
 */
package capa.sticker.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvodex.tags.library.entity.StickerModel;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.widget.CapaScaleView;

import app.framework.arch.BasePresenter;
import app.utils.display.DensityUtils;

abstract public class BaseStickerLayout extends FrameLayout {
  final public Context context;
  final public CapaScaleView scaleView;

  public BaseStickerLayout(Context context, CapaScaleView scaleView) {
    super(context);
    this.context = context;
    this.scaleView = scaleView;
  }

  /**
   * Margins are converted from dp once per instance at construction; 10dp is 30px at density 3.
   */
  public final int sideMargin = DensityUtils.dpToPx(10f);

  public final int bottomMargin = DensityUtils.dpToPx(40f);

  public View deleteImageView;
  public int sourceType = -1;
  public boolean shouldGenerateSnapshot = true;

  /**
   * Fraction of the screen width left after the layout's window x offset is removed from both
   * sides; with screen 1080 and offset 40 this is (1080 - 80) / 1080 ≈ 0.926.
   */
  public final float getWidthScale() {
    int screenWidth = DensityUtils.getScreenWidth();
    return 1f * (screenWidth - 2 * getScaleLeft()) / screenWidth;
  }

  public final int getBottomMarginLimit() {
    return this.bottomMargin;
  }

  public final float getLeftMargin() {
    return (float) this.sideMargin;
  }

  /**
   * Measured from the left edge, so a 1000px-wide layout with a 30px side margin gives 970.
   */
  public final float getRightMargin() {
    return (float) (getWidth() - this.sideMargin);
  }

  public final int getMarginLimit() {
    return this.sideMargin;
  }

  /**
   * Only ever sets the flag to true; setting it false is left to callers of
   * setShouldGenerateSnapshot.
   */
  public final View.OnLayoutChangeListener onLayoutChangeListener =
      new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
          if (!getShouldGenerateSnapshot()) {
            setShouldGenerateSnapshot(true);
          }
        }
      };

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    addOnLayoutChangeListener(this.onLayoutChangeListener);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    removeOnLayoutChangeListener(this.onLayoutChangeListener);
  }

  abstract public void setPresenter(BasePresenter p);

  public CapaScaleView getMScaleView() {
    return this.scaleView;
  }

  /**
   * Mode 0 is MeasureSpec.UNSPECIFIED, so the layout measures to its content size with no parent
   * limit.
   */
  public final void measureSelf() {
    measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
  }

  public final void resetScaleView() {
    getMScaleView().stopStickerView();
  }

  abstract public StickerModel addSticker(StickerModel stickerModel);

  abstract public void adjustPositions(int oldHeight, int newHeight);

  abstract public void handleTouch(MotionEvent motionEvent, boolean shouldGenerateSnapshot, int containerScaleTop, int sourceType);

  public abstract void applySticker(CapaStickerModel capaStickerModel, boolean z);

  public abstract boolean onTouch(MotionEvent motionEvent);

  public abstract boolean dispatchTouch(MotionEvent ev, int containerScaleTop);

  abstract public void invalidateView();

  public final void commitScale() {
    getMScaleView().releaseStickerView();
  }

  public final int getScaleLeft() {
    return CapaScaleView.Companion.getViewXInWindow(this);
  }

  public final int getScaleTop() {
    return CapaScaleView.Companion.getViewYInWindow(this);
  }

  /**
   * Before the first layout getWidth() is 0, so the width comes from a self-measure instead.
   */
  public final int getFloatWidth() {
    int floatWidth = getWidth();
    if (floatWidth > 0) {
      return floatWidth;
    }
    measureSelf();
    return getMeasuredWidth();
  }

  public final int getFloatHeight() {
    int floatHeight = getHeight();
    if (floatHeight > 0) {
      return floatHeight;
    }
    measureSelf();
    return getMeasuredHeight();
  }

  public final void refreshView() {
    invalidateView();
  }

  public final Context getMContext() {
    return this.context;
  }

  public final View getGarbageIcon() {
    return this.deleteImageView;
  }

  public final void setMDeleteImgView(View view) {
    this.deleteImageView = view;
  }

  public final int getMSourceType() {
    return this.sourceType;
  }

  public final void setMSourceType(int sourceType) {
    this.sourceType = sourceType;
  }

  public final View.OnLayoutChangeListener getOnLayoutChangeListener() {
    return this.onLayoutChangeListener;
  }

  public final boolean getShouldGenerateSnapshot() {
    return this.shouldGenerateSnapshot;
  }

  public final void setShouldGenerateSnapshot(boolean generateSnapshot) {
    this.shouldGenerateSnapshot = generateSnapshot;
  }

  public final View getMDeleteImgView() {
    return this.deleteImageView;
  }
}
