/*
 * Draws and manages bitmap and emoji stickers on a scale view, handing selection, gestures and the
 * sticker list to a StickerTouchController built on this layout. loadBitmapStickers turns saved
 * sticker entries into CapaBitmapModel objects, falling back from the image file to an emoji
 * resource. It sets each model's time window and matrix and passes it to the controller. onDraw
 * reads the same list and paints each visible model, while adjustPositions rescales their vertical
 * centers when the height changes.
 */
package capa.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.lorvodex.entities.capa.Neptune;
import com.lorvodex.tags.library.entity.BitmapStickerModel;
import com.lorvodex.tags.library.entity.StickerModel;
import com.lorvodex.tags.library.sticker.model.CapaBitmapModel;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.widget.CapaScaleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.framework.arch.BasePresenter;
import app.tags.sticker.data.EmojiResources;
import teldetro.touch.StickerTouchController;
import app.sticker.pages.OutBitmapStickerView;
import app.sticker.pages.PageViewTypes;
import lib.core.sticker.model.StickerItem;
import app.modules.base.utils.BitmapFileLoader;

import kotlin.sequences.SequencesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapStickerLayout extends BaseStickerLayout {
  final public StickerTouchController touchHelper = new StickerTouchController(this);

  public BitmapStickerLayout(Context context, CapaScaleView capaScaleView) {
    super(context, capaScaleView);
    // A FrameLayout, as a ViewGroup, skips onDraw by default; clearing this flag lets onDraw paint
    // the stickers.
    setWillNotDraw(false);
  }

  @Override
  public StickerModel addSticker(StickerModel stickerModel) {
    touchHelper.fillStickerModel(stickerModel);
    return stickerModel;
  }

  /**
   * Moves each sticker's center from oldHeight to newHeight. For example, y 300 with oldHeight 600 and newHeight
   * 800 gives 400, a shift of +100. oldHeight must be nonzero.
   */
  @Override
  public void adjustPositions(int oldHeight, int newHeight) {
    for (CapaBitmapModel capaBitmapModel : touchHelper.getEventId()) {
      float y = capaBitmapModel.getCenterPoint().y;
      float ratio = 1.0f * y / oldHeight;
      float height = newHeight;
      float targetY = ratio * height;
      float halfHeight = Math.abs(capaBitmapModel.getBottom() - capaBitmapModel.getTop()) / 2;
      float clampedY;
      // Stickers whose rescaled extent lies wholly above the top are pinned to 0, and those wholly
      // below the bottom to height; with half height 50, a target of -60 gives 0.
      if (targetY + halfHeight <= 0) {
        clampedY = 0.0f;
      } else {
        clampedY = targetY;
        if (targetY - halfHeight >= height) {
          clampedY = height;
        }
      }
      // Only the vertical translation changes; the x position is kept.
      capaBitmapModel.postTranslate(0.0f, clampedY - y);
    }
  }

  @Override
  public void handleTouch(MotionEvent motionEvent, boolean shouldGenerateSnapshot, int containerScaleTop, int sourceType) {
    touchHelper.dispatchTouch(motionEvent, containerScaleTop, sourceType);
    // Redraw happens only when the caller's flag is true.
    if (shouldGenerateSnapshot) {
      refreshView();
    }
  }

  @Override
  public void applySticker(CapaStickerModel capaStickerModel, boolean disableStickers) {
   // Applied only when the type is a bitmap type and the model really is a CapaBitmapModel; other
   // models are ignored.
   if (PageViewTypes.helper.isBitmapType(capaStickerModel.getType()) && capaStickerModel instanceof CapaBitmapModel)
       touchHelper.addSticker((CapaBitmapModel) capaStickerModel, disableStickers);
  }


  public final void setTextContent(String str) {
    touchHelper.setComposeFile(str);
  }

  public void loadBitmapStickers(List<BitmapStickerModel> list) {
    boolean acquire = true;
    // Null entries are dropped before the loop; each remaining entry yields at most one sticker.
    for (Iterator iterator = SequencesKt.filterNotNull(CollectionsKt.asSequence((Iterable) list)).iterator(); iterator.hasNext();) {
      BitmapStickerModel bitmapStickerModel = (BitmapStickerModel) iterator.next();
      // The image path is bitmapFile when it is non-empty, otherwise composeBitmapFile.
      Bitmap bitmap = BitmapFileLoader.loadBitmap((bitmapStickerModel.getBitmapFile().length() > 0 ? 1 : 0) != 0 ? new File(
          bitmapStickerModel.getBitmapFile()) : new File(bitmapStickerModel.getComposeBitmapFile()));
      if (bitmap == null) {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        EmojiResources emojiResources = new EmojiResources(context);
        String text = bitmapStickerModel.getText();
        if (text == null) {
          text = "";
        }
        // The emoji is looked up by the entry's text, with a null text treated as empty; the
        // returned value is then decoded as a drawable resource id.
        int indexOfCode = emojiResources.indexOfCode(text);
        // With no matching emoji, this entry is skipped and loading moves on to the next one.
        if (indexOfCode == -1) {
          continue;
        }
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        bitmap = BitmapFactory.decodeResource(context2.getResources(), indexOfCode, null);
        if (bitmap == null) {
          continue;
        }
      }
      Context context = getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      // acquire stays true throughout, so every model is built with 1.
      CapaBitmapModel capaBitmapModel = new CapaBitmapModel(new OutBitmapStickerView(bitmap, context), acquire ? 1 : 0);
      // A zero show duration makes the sticker span the video: start 2000 with video length 15000
      // gives start 0 and end 17000, while show duration 3000 gives 2000 to 5000.
      capaBitmapModel.setStartTime(bitmapStickerModel.getShowDuration() == 0 ? 0L : bitmapStickerModel.getStartTime());
      capaBitmapModel.setEndTime(bitmapStickerModel.getShowDuration() == 0 ? bitmapStickerModel.getStartTime() + getMScaleView().getVideoDuration() : bitmapStickerModel.getStartTime() + bitmapStickerModel.getShowDuration());
      // Dynamic entries always restore their saved matrix; others restore it only when bitmapFile
      // is empty, that is, when the image came from the compose file or an emoji.
      if (bitmapStickerModel.isDyna() != 1) {
        if ((bitmapStickerModel.getBitmapFile().length() == 0 ? acquire : false) != false) {
          capaBitmapModel.getMMatrix().setValues(bitmapStickerModel.getMatrix());
        }
      } else {
        capaBitmapModel.getMMatrix().setValues(bitmapStickerModel.getMatrix());
      }
      // Entries with a Neptune object are typed as Neptune stickers and take its sticker id, or ""
      // when it is missing; all others are emoji stickers.
      capaBitmapModel.setStickerType(
          bitmapStickerModel.getNeptune() != null ? StickerItem.Companion.getNEPTUNE_TYPE() : StickerItem.Companion.getEMOJI_TYPE());
      capaBitmapModel.setPosition(-1);
      capaBitmapModel.setBitmapStickerModel(bitmapStickerModel);
      Neptune neptune = bitmapStickerModel.getNeptune();
      String stickerId;
      if (neptune == null || (stickerId = neptune.getStickerId()) == null) {
        stickerId = "";
      }
      capaBitmapModel.setStickerId(stickerId);
      touchHelper.addSticker(capaBitmapModel, false
      );
    }
  }

  /**
   * Sets both the controller's flag and the static flag on CapaStickerModel.Companion, which the
   * watermark layout sets too.
   */
  public final void setEnableStroke(boolean enable) {
    touchHelper.setEnableStroke(enable);
    CapaStickerModel.Companion.setEnableStroke(enable);
  }

  @Override
  public boolean onTouch(MotionEvent motionEvent) {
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
    return touchHelper.getPageView();
  }

  /**
   * Returns null when no sticker is active or the active one is not a CapaStickerModel.
   */
  public final CapaStickerModel getSelectSticker() {
    Object findActivedSticker = touchHelper.findActivedSticker();
    if (!(findActivedSticker instanceof CapaStickerModel)) {
      findActivedSticker = null;
    }
    return (CapaStickerModel) findActivedSticker;
  }

  public final StickerTouchController getTouchHelper() {
    return touchHelper;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Visible models are collected first, then drawn in list order, so later entries paint over
    // earlier ones.
    Iterator it = touchHelper.getEventId().iterator();
    Collection arrayList = new ArrayList();
    while (it.hasNext()) {
      Object next = it.next();
      if (((CapaBitmapModel) next).getView().getVisibility() == View.VISIBLE) {
        arrayList.add(next);
      }
    }
    for (CapaBitmapModel draw : (List<CapaBitmapModel>) arrayList) {
      draw.draw(canvas, this);
    }
  }

  @Override
  public void setPresenter(BasePresenter presenter) {
    touchHelper.setStickerListener(presenter);
  }
}
