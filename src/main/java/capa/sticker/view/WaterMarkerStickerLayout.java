/*
 * Draws and manages watermark stickers on a scale view, handing gestures, selection and the
 * watermark list to a StickerGesture built on this layout. loadWaterMarkers builds a StickerView
 * for each saved entry from its type and address. It wraps that view in a CapaWaterMarkerModel
 * with its matrix, time window and type-derived id, and adds the model to the gesture helper.
 * onDraw paints the visible models from that list, and adjustPositions rescales them on a height
 * change. An optional tip popup is dismissed when the layout leaves the window.
 */
package capa.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.lorvodex.tags.library.entity.AddressBean;
import com.lorvodex.tags.library.entity.StickerModel;
import com.lorvodex.tags.library.entity.WaterMarkerStickerModel;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.model.CapaWaterMarkerModel;
import com.lorvodex.tags.library.sticker.widget.CapaScaleView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.framework.arch.BasePresenter;
import teldetro.touch.StickerGesture;
import app.tags.watermark.WaterMarkLayouts;
import capa.dynamic.tip.StickerTipPopup;
import app.sticker.pages.StickerView;
import lib.core.sticker.model.StickerItem;
import app.core.entities.sticker.StickerType;

import kotlin.sequences.SequencesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WaterMarkerStickerLayout extends BaseStickerLayout {

  public WaterMarkerStickerLayout(Context context, CapaScaleView U_scaleView) {
    super(context, U_scaleView);
    // Needed for a FrameLayout to receive onDraw calls.
    setWillNotDraw(false);
  }

  /**
   * Field initializers run after the base constructor, so context and scaleView are already
   * assigned when the helper receives this.
   */
  final public StickerGesture touchHelper = new StickerGesture(this);;

  public StickerTipPopup popTips;

  @Override
  public StickerModel addSticker(StickerModel stickerModel) {
    touchHelper.fillStickerModel(stickerModel);
    return stickerModel;
  }

  /**
   * Same vertical rescale as for bitmap stickers. A center at 100 of height 400 moves to 300 in
   * height 1200. Watermarks entirely past an edge snap to that edge. oldHeight must be nonzero.
   */
  @Override
  public void adjustPositions(int oldHeight, int newHeight) {
    for (CapaWaterMarkerModel capaWatermarkModel : touchHelper.getWaterMarkers()) {
      float y = capaWatermarkModel.getCenterPoint().y;
      float ratio = 1.0f * y / oldHeight;
      float height = newHeight;
      float targetY = ratio * height;
      float halfHeight = Math.abs(capaWatermarkModel.getBottom() - capaWatermarkModel.getTop()) / 2;
      float clampedY;
      // With half height 80 and new height 1200, a target of 1290 lies wholly below the bottom and
      // snaps to 1200, while 1270 stays.
      if (targetY + halfHeight <= 0) {
        clampedY = 0.0f;
      } else {
        clampedY = targetY;
        if (targetY - halfHeight >= height) {
          clampedY = height;
        }
      }
      capaWatermarkModel.postTranslate(0.0f, clampedY - y);
    }
  }

  @Override
  public void handleTouch(MotionEvent motionEvent, boolean shouldGenerateSnapshot, int containerScaleTop, int sourceType) {
    touchHelper.dispatchTouch(motionEvent, containerScaleTop, sourceType);
    // Redraw happens only when the caller sets the flag.
    if (shouldGenerateSnapshot) {
      refreshView();
    }
  }

  @Override
  public void applySticker(CapaStickerModel capaStickerModel, boolean z) {
    // Only CapaWaterMarkerModel instances are committed; other models are ignored.
    if (capaStickerModel instanceof CapaWaterMarkerModel)
      touchHelper.commitModel((CapaWaterMarkerModel) capaStickerModel, z, true);
  }

  public final void setTextContent(String str, boolean z) {
    touchHelper.generateSnapshots(str, z);
  }

  public void loadWaterMarkers(List<WaterMarkerStickerModel> list) {
    // The accept-all predicate keeps every element but fails on a null one, so the list must hold
    // no nulls.
    for (Iterator iterator = SequencesKt.filter(CollectionsKt.asSequence((Iterable) list), WaterMarkerAcceptAllPredicate.ACCEPT_ALL).iterator(); iterator.hasNext();) {
      WaterMarkerStickerModel waterMarkerStickerModel = (WaterMarkerStickerModel) iterator.next();
      Context context = getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      // The layout resource and the view type both come from the entry's type.
      StickerView stickerView = new StickerView(context,
          WaterMarkLayouts.COMPANION.getLayoutId(waterMarkerStickerModel.getType()), waterMarkerStickerModel.getType());
      AddressBean addressBean = waterMarkerStickerModel.getAddressBean();
      // Address fields are copied only when non-null, and a missing address leaves all three
      // unset.
      if (addressBean != null) {
        String name = addressBean.getName();
        if (name != null) {
          stickerView.setLocation(name);
        }
        String cityName = addressBean.getCityName();
        if (cityName != null) {
          stickerView.setCity(cityName);
        }
        String cityNameSpell = addressBean.getCityNameSpell();
        if (cityNameSpell != null) {
          stickerView.setCityEn(cityNameSpell);
        }
      }
      stickerView.setupContent();

      CapaWaterMarkerModel capaWatermarkModel = new CapaWaterMarkerModel(stickerView,
          11);
      capaWatermarkModel.setStickerType(StickerItem.Companion.getWATER_MARKER_TYPE());
      capaWatermarkModel.setWaterMarkerStickerModel(waterMarkerStickerModel);
      // Unlike bitmap stickers, the saved matrix is always restored.
      capaWatermarkModel.getMMatrix().setValues(waterMarkerStickerModel.getMatrix());
      // 如果显示时长是0，开始时间就设置为0
      capaWatermarkModel
          .setStartTime(waterMarkerStickerModel.getShowDuration() == 0 ? 0L
              : waterMarkerStickerModel.getStartTime());
      // 如果显示时长是0，则结束时间是开始时间加视频时长，否则是开始时间加显示时长
      capaWatermarkModel.setEndTime(waterMarkerStickerModel.getShowDuration() == 0
          ? waterMarkerStickerModel.getStartTime() + getMScaleView().getVideoDuration()
          : waterMarkerStickerModel.getStartTime() + waterMarkerStickerModel.getShowDuration());
      // The id and sub type both derive from the entry's type, so two watermarks of one type share
      // an id.
      capaWatermarkModel.setStickerId(StickerType.Companion.ordinalToTypeString(waterMarkerStickerModel.getType()));
      capaWatermarkModel.setStickerSubType(waterMarkerStickerModel.getType());
      touchHelper.addModel(capaWatermarkModel, false
      );
    }
  }

  /**
   * Sets the helper's stroke flag and the static flag on CapaStickerModel.Companion, which the
   * bitmap layout also sets.
   */
  public final void setEnableStroke(boolean enable) {
    touchHelper.setEnableStroke(enable);
    CapaStickerModel.Companion.setEnableStroke(enable);
  }

  @Override
  public boolean onTouch(MotionEvent motionEvent) {
    // The hit test uses this layout's current window y offset.
    return touchHelper.hitVisiblePage(motionEvent, getScaleTop());
  }

  @Override
  public boolean dispatchTouch(MotionEvent ev, int containerScaleTop) {
    return touchHelper.dispatchTouch(ev, containerScaleTop);
  }

  @Override
  public void invalidateView() {
    invalidate();
  }

  public final boolean isTouchActive() {
    // True when the helper reports holding a watermark.
    return touchHelper.hasWaterMarker();
  }

  public final StickerGesture getMTouchHelper() {
    return touchHelper;
  }

  public final StickerTipPopup getPopTips() {
    return this.popTips;
  }

  public final void setPopTips(StickerTipPopup stickerTipPopup) {
    this.popTips = stickerTipPopup;
  }

  /**
   * Returns null when no model is active or the active one is not a CapaStickerModel.
   */
  public final CapaStickerModel getSelectSticker() {
    Object findActivatedModel = touchHelper.findActivatedModel();
    if (!(findActivatedModel instanceof CapaStickerModel)) {
      findActivatedModel = null;
    }
    return (CapaStickerModel) findActivatedModel;
  }

  @Override
  public void onDetachedFromWindow() {
    // The base class unregisters the layout-change listener first; a popup is then dismissed only
    // if one was set via setPopTips.
    super.onDetachedFromWindow();
    StickerTipPopup stickerTipPopup = popTips;
    if (stickerTipPopup != null) {
      stickerTipPopup.onDismiss();
      // onDismiss() does not return normally
      throw null;
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Visible models are gathered first, then drawn in list order, with later ones over earlier
    // ones.
    Iterator it = touchHelper.getWaterMarkers().iterator();
    Collection arrayList = new ArrayList();
    while (it.hasNext()) {
      Object next = it.next();
      if (((CapaWaterMarkerModel) next).getView().getVisibility() == View.VISIBLE) {
        arrayList.add(next);
      }
    }
    for (CapaWaterMarkerModel draw : (List<CapaWaterMarkerModel>) arrayList) {
      draw.draw(canvas, this);
    }
  }

  @Override
  public void setPresenter(BasePresenter presenter) {
    // The presenter becomes the gesture helper's action listener.
    touchHelper.setActionListener(presenter);
  }
}
