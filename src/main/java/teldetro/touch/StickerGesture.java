/*
 * Keeps an ordered list of watermark stickers whose last entry is the one that drags, pinches and
 * deletion act on, and turns the touch hooks of BaseStickerGesture into edits of that entry. A
 * down or a tap moves the topmost sticker under the finger to the end of the list and sets
 * hasSelection. With rotation off, one-finger moves go to StickerScaleTouch first and otherwise
 * drag the sticker; two-finger moves scale it within 0.5 to 1.5 and, if enabled, rotate it
 * relative to the span and angle saved on pointer down. Active state marks one sticker:
 * countCrossTags clears it and getAudioInfos gives it to the last entry. fillStickerModel and
 * generateSnapshots copy type-11 stickers into output models.
 */
package teldetro.touch;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.lorvodex.tags.library.entity.StickerModel;
import com.lorvodex.tags.library.entity.UnitCenterModel;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;
import com.lorvodex.tags.library.sticker.model.CapaWaterMarkerModel;
import com.lorvodex.tags.library.sticker.widget.CapaScaleView;

import java.util.ArrayList;
import java.util.Iterator;

import app.framework.arch.BasePresenter;
import app.capa.tags.sticker.TagsActionHandler.FlagAction;
import app.capa.tags.sticker.TagsActionHandler.MoveStickerAction;
import app.capa.tags.sticker.TagsActionHandler.StopMoveStickerAction;
import capa.sticker.view.BaseStickerLayout;
import capa.sticker.view.WaterMarkerStickerLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Touch handling for watermark stickers: selection, dragging onto the delete area,
 * pinch scaling and optional rotation of the selected sticker.
 */
public final class StickerGesture extends BaseStickerGesture implements StickerScaleTouch.ScaleView {

    /**
     * Lowest matrix scale that canScale accepts, both before and after a pinch step.
     */
    public static final float MIN_SCALE = 0.5f;

    /**
     * Highest matrix scale that canScale accepts, both before and after a pinch step.
     */
    public static final float MAX_SCALE = 1.5f;

    public static final Companion Companion = new Companion(null);

    /**
     * Gets single-finger events on down, on up, and on moves while rotation is off; it is built
     * with this object as its ScaleView.
     */
    public final StickerScaleTouch scaleTouch;

    /**
     * Order matters: the last entry is what drags, pinches and deletion act on, and dragSelected
     * moves a hit sticker there.
     */
    public final ArrayList<CapaWaterMarkerModel> waterMarkers = new ArrayList<>();

    /**
     * Span between the first two pointers at the last applied scale step; a refused step leaves it
     * unchanged.
     */
    public float lastSpan;

    /**
     * Angle between the first two pointers at the last applied rotation, in degrees.
     */
    public float lastAngle;

    /**
     * Set by dragSelected when a touch lands on a sticker; moves and delete-on-release act only
     * while it is true, and every up clears it.
     */
    public boolean hasSelection;

    /**
     * Optional receiver of move, stop-move and flag actions; while null, nothing is dispatched.
     */
    public BasePresenter actionListener;

    /**
     * Model that commitModel either adds or copies its matrix from; each commitModel call clears
     * it.
     */
    public CapaWaterMarkerModel pendingModel;

    /**
     * When true, two-finger moves also rotate, and one-finger moves bypass scaleTouch.
     */
    public boolean rotateEnabled;

    /**
     * The same object as floatView, held with its watermark type so getGarbageIcon can be called.
     */
    public final WaterMarkerStickerLayout stickerLayout;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final float getMaxScale() {
            return StickerGesture.maxScale();
        }

        public final float getMinScale() {
            return StickerGesture.minScale();
        }
    }

    public StickerGesture(WaterMarkerStickerLayout waterMarkerStickerLayout) {
        super(waterMarkerStickerLayout);
        Intrinsics.checkParameterIsNotNull(waterMarkerStickerLayout, "view");
        this.stickerLayout = waterMarkerStickerLayout;
        this.scaleTouch = new StickerScaleTouch(this);
    }

    public static final float maxScale() {
        return MAX_SCALE;
    }

    public static final float minScale() {
        return MIN_SCALE;
    }

    /**
     * True when any sticker has type 11, the same type that fillStickerModel and generateSnapshots
     * export.
     */
    public final boolean hasWaterMarker() {
        Iterator<CapaWaterMarkerModel> it = this.waterMarkers.iterator();
        while (it.hasNext()) {
            if (it.next().getType() == 11) {
                return true;
            }
        }
        return false;
    }

    public final void hasOldPage() {
        countCrossTags();
    }

    public final void hasTextPages() {
        ((BaseStickerLayout) this.stickerLayout).resetScaleView();
    }

    /**
     * Adds without centering; a true flag adds pendingModel instead of the argument.
     */
    public final void addModel(CapaWaterMarkerModel capaWaterMarkerModel, boolean z) {
        commitModel(capaWaterMarkerModel, z, false);
    }

    /**
     * Scaling is refused once the sticker would leave the allowed scale range, and when
     * growing past 1.5 times the layout size.
     */
    public final boolean canScale(float span) {
        // The layout-size limit is checked only while the span grows. Example: a 1000 by 2000
        // layout and a 400 by 800 sticker give max(3000 / 800, 1500 / 400) = 3.75, and a larger
        // scaleProportion refuses; a zero sticker dimension makes the limit 1.0. last throws on an
        // empty list, so callers check the size first.
        if (span / this.lastSpan > 1.0f) {
            CapaWaterMarkerModel lastModel = CollectionsKt.last(this.waterMarkers);
            double floatHeight = (float) this.stickerLayout.getFloatHeight();
            double floatWidth = (float) this.stickerLayout.getFloatWidth();
            float width = lastModel.getWidth();
            float height = lastModel.getHeight();
            float scaleProportion = lastModel.getScaleProportion();
            double maxProportion;
            if (height != 0.0f && width != 0.0f) {
                maxProportion = Math.max(floatHeight * 1.5d / height, floatWidth * 1.5d / width);
            } else {
                maxProportion = 1.0d;
            }
            if (scaleProportion > maxProportion) {
                return false;
            }
        }
        // A sticker already outside 0.5 to 1.5 cannot be scaled at all. Example: scale 1.2 with
        // ratio 1.3 gives 1.56, which is refused.
        float currentScale = CapaScaleView.Companion.getMatrixScale(CollectionsKt.last(this.waterMarkers).getMMatrix());
        float ratio = span / this.lastSpan;
        float maxScale = MAX_SCALE;
        if (currentScale > maxScale) {
            return false;
        }
        float minScale = MIN_SCALE;
        if (currentScale < minScale) {
            return false;
        }
        float targetScale = currentScale * ratio;
        if (targetScale > maxScale) {
            return false;
        }
        if (targetScale < minScale) {
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouch(MotionEvent motionEvent, int containerScaleTop) {
        // Only reports whether the point lies on the active sticker's drag-scale button, or false
        // when no sticker is active; it routes no actions.
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        CapaStickerModel activated = findActivatedModel();
        if (activated != null) {
            return activated.isInDragScaleBtn(motionEvent.getX(), motionEvent.getY(), ((BaseStickerLayout) this.stickerLayout).getMSourceType());
        }
        return false;
    }

    public final StickerModel fillStickerModel(StickerModel stickerModel) {
        Intrinsics.checkParameterIsNotNull(stickerModel, "stickers");
        ArrayList arrayList = new ArrayList();
        for (Object next : this.waterMarkers) {
            // Stickers of any other type are skipped.
            if (((CapaWaterMarkerModel) next).getType() == 11) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = (ArrayList) arrayList;
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            CapaWaterMarkerModel capaWaterMarkerModel = (CapaWaterMarkerModel) it.next();
            capaWaterMarkerModel.getWaterMarkerStickerModel().setStartTime(capaWaterMarkerModel.getStartTime());
            // Duration is end time minus start time.
            capaWaterMarkerModel.getWaterMarkerStickerModel().setShowDuration(capaWaterMarkerModel.getEndTime() - capaWaterMarkerModel.getStartTime());
            capaWaterMarkerModel.getWaterMarkerStickerModel().setComposeMatrix(computeMatrixValues(capaWaterMarkerModel));
            // A view with no id (View.NO_ID, -1) gets a generated one, which stays on the view, so
            // repeated calls report the same id.
            if (capaWaterMarkerModel.getPagesView().getId() == -1) {
                capaWaterMarkerModel.getPagesView().setId(View.generateViewId());
            }
            capaWaterMarkerModel.getWaterMarkerStickerModel().setFirstCategory(capaWaterMarkerModel.getFirstCategory());
            capaWaterMarkerModel.getWaterMarkerStickerModel().setSubCategory(capaWaterMarkerModel.getSubCategory());
            capaWaterMarkerModel.getWaterMarkerStickerModel().setId(capaWaterMarkerModel.getPagesView().getId());
            stickerModel.getWaterMarkStickers().add(capaWaterMarkerModel.getWaterMarkerStickerModel());
            // Text is added only when it is non-empty.
            if (!TextUtils.isEmpty(capaWaterMarkerModel.getText())) {
                stickerModel.getText().add(capaWaterMarkerModel.getText());
            }
        }
        return stickerModel;
    }

    public final void generateSnapshots(String str, boolean z) {
        for (CapaWaterMarkerModel capaWaterMarkerModel : this.waterMarkers) {
            // Only type-11 stickers that have a bitmap get a fresh 9-entry copy of their matrix.
            if (capaWaterMarkerModel.getType() == 11 && capaWaterMarkerModel.getMBitmap() != null) {
                capaWaterMarkerModel.getWaterMarkerStickerModel().setType(capaWaterMarkerModel.getPagesView().getType());
                capaWaterMarkerModel.getWaterMarkerStickerModel().setMatrix(new float[9]);
                capaWaterMarkerModel.getMMatrix().getValues(capaWaterMarkerModel.getWaterMarkerStickerModel().getMatrix());
                if (z) {
                    String cacheBitmap = cacheBitmap(str, capaWaterMarkerModel);
                    // When caching fails, any earlier file path on the model is left in place.
                    if (cacheBitmap != null) {
                        capaWaterMarkerModel.getWaterMarkerStickerModel().setComposeBitmapFile(cacheBitmap);
                    }
                }
            }
        }
    }

    @Override
    public CapaStickerModel getStickerModel() {
        // The active sticker, or null when none is active.
        return findActivatedModel();
    }

    /**
     * Two-finger gesture: scales and, if enabled, rotates the top sticker.
     */
    public final void isBelowOrigin(MotionEvent motionEvent) {
        // Stop-move is dispatched first, then getAudioInfos makes the top sticker the active one.
        // Example: lastSpan 200 and a span of 220 give postScale(1.1) and lastSpan 220; a refused
        // step keeps 200, so the next ratio still measures from the last applied span.
        BasePresenter basePresenter = this.actionListener;
        if (basePresenter != null) {
            basePresenter.dispatch(new StopMoveStickerAction(this.stickerLayout));
        }
        float pointerSpan = pointerSpan(motionEvent);
        float pointerAngle = pointerAngle(motionEvent);
        getAudioInfos();
        if (canScale(pointerSpan)) {
            CollectionsKt.last(this.waterMarkers).postScale(pointerSpan / this.lastSpan);
            this.lastSpan = pointerSpan;
        }
        if (this.rotateEnabled) {
            // Rotation applies the angle change since the last applied step, in degrees.
            CollectionsKt.last(this.waterMarkers).postRotate(pointerAngle - this.lastAngle);
            this.lastAngle = pointerAngle;
        }
    }

    public final boolean selectPage(MotionEvent motionEvent, int containerScaleTop) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        ArrayList arrayList = new ArrayList();
        for (Object next : this.waterMarkers) {
            // Only visible stickers are tested, and the selection is not changed.
            if (((CapaWaterMarkerModel) next).getView().getVisibility() == View.VISIBLE) {
                arrayList.add(next);
            }
        }
        Iterator it = ((ArrayList) arrayList).iterator();
        while (it.hasNext()) {
            if (((CapaWaterMarkerModel) it.next()).isPointIn(motionEvent.getX(), motionEvent.getY(), containerScaleTop, ((BaseStickerLayout) this.stickerLayout).getMSourceType())) {
                return true;
            }
        }
        return false;
    }

    public final void setActionListener(BasePresenter basePresenter) {
        this.actionListener = basePresenter;
    }

    @Override
    public void setScale(float scale) {
        CapaStickerModel activated = findActivatedModel();
        if (activated != null) {
            activated.setScale(scale);
        }
    }

    public final void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public final float pointerAngle(MotionEvent motionEvent) {
        // Angle in degrees from pointer 1 to pointer 0, from -180 to 180, with y pointing down.
        // Example: pointer 0 at (100, 100) and pointer 1 at (0, 0) give 45. At least two pointers
        // are needed.
        return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1))));
    }

    public final float pointerSpan(MotionEvent motionEvent) {
        double dx = motionEvent.getX(0) - motionEvent.getX(1);
        double dy = motionEvent.getY(0) - motionEvent.getY(1);
        // Example: dx 30 and dy 40 give a span of 50.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public void onActionDown(MotionEvent motionEvent, int containerScaleTop) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // The point and time are stored before selection so that a tap test on the next up
        // compares against this down.
        setTouchPoint(new PointF(motionEvent.getX(), motionEvent.getY()));
        setLastDownTime(System.currentTimeMillis());
        dragSelected(motionEvent, containerScaleTop);
        this.scaleTouch.onTouchEvent(motionEvent, containerScaleTop);
    }

    @Override
    public void onActionMove(MotionEvent motionEvent, int containerScaleTop) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        boolean consumed = false;
        // With rotation off, a single finger goes to scaleTouch first; when it reports the event
        // as consumed, the drag below is skipped.
        if (this.hasSelection && this.waterMarkers.size() > 0) {
            if (motionEvent.getPointerCount() == 1) {
                if (!this.rotateEnabled) {
                    consumed = this.scaleTouch.onTouchEvent(motionEvent, containerScaleTop);
                }
            }
        }
        // Two or more pointers pinch, and one pointer drags; both need a selection and a non-empty
        // list.
        if (!consumed && this.hasSelection && this.waterMarkers.size() > 0) {
            if (motionEvent.getPointerCount() >= 2) {
                isBelowOrigin(motionEvent);
            } else {
                onDragModel(motionEvent, containerScaleTop);
            }
        }
    }

    @Override
    public void onPointerDown(MotionEvent motionEvent, int containerScaleTop) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // Runs on every new pointer, so a third finger re-bases the pinch on pointers 0 and 1.
        this.lastSpan = pointerSpan(motionEvent);
        this.lastAngle = pointerAngle(motionEvent);
    }

    @Override
    public void onPointerUp(MotionEvent motionEvent, int containerScaleTop) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // When pointer 0 or 1 lifts, the drag reference moves to the other one, so the next delta
        // starts from the finger that stays; other indices are ignored.
        int actionIndex = motionEvent.getActionIndex();
        if (actionIndex != 0) {
            if (actionIndex == 1) {
                setTouchPoint(new PointF(motionEvent.getX(0), motionEvent.getY(0)));
            }
            return;
        }
        setTouchPoint(new PointF(motionEvent.getX(1), motionEvent.getY(1)));
    }

    /**
     * Deactivates all stickers, then activates the top one.
     */
    public final void getAudioInfos() {
        // Clears any active sticker first, then marks the last entry active and resets the scale
        // view; an empty list only gets the clearing.
        countCrossTags();
        if (!this.waterMarkers.isEmpty()) {
            CollectionsKt.last(this.waterMarkers).setActived(true);
            ((BaseStickerLayout) this.stickerLayout).resetScaleView();
        }
    }

    @Override
    public void onActionUp(MotionEvent motionEvent, int containerScaleTop) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // The removed entry is the selected one, because dragSelected moved it to the end on down.
        if (hitTestDelete(motionEvent, containerScaleTop) && this.hasSelection) {
            ArrayList<CapaWaterMarkerModel> arrayList = this.waterMarkers;
            arrayList.remove(arrayList.size() - 1);
            this.hasSelection = false;
        }
        BasePresenter basePresenter = this.actionListener;
        if (basePresenter != null) {
            basePresenter.dispatch(new StopMoveStickerAction(this.stickerLayout));
        }
        if (this.waterMarkers.size() > 0 && motionEvent.getPointerCount() == 1) {
            // scaleTouch sees the up only while stickers remain and one pointer is down.
            this.scaleTouch.onTouchEvent(motionEvent, containerScaleTop);
        }
        // On a tap, a sticker under the finger is moved to the top again, the view is redrawn and
        // that sticker becomes the active one; selection always ends here.
        if (isTapGesture(motionEvent)) {
            dragSelected(motionEvent, containerScaleTop);
            if (this.hasSelection) {
                ((BaseStickerLayout) this.stickerLayout).refreshView();
                this.hasSelection = false;
                getAudioInfos();
            } else {
                this.hasSelection = false;
            }
        } else {
            this.hasSelection = false;
        }
        // A hit on the active sticker's delete button removes the top sticker; a touch on no
        // visible sticker clears the active state.
        if (hitVisiblePage(motionEvent, containerScaleTop)) {
            getPages();
        } else if (!selectPage(motionEvent, containerScaleTop)) {
            countCrossTags();
        }
        // Reset to (0, 0) so no drag delta carries into the next gesture.
        setTouchPoint(new PointF());
    }

    /**
     * Moves the topmost sticker under the touch to the end of the list, making it the selected one.
     */
    public final void dragSelected(MotionEvent motionEvent, int containerScaleTop) {
        // All stickers are tested and the last hit wins, the one nearest the end. Example: [A, B,
        // C] with the point in A and B becomes [A, C, B]. A miss leaves hasSelection unchanged.
        Iterator it = this.waterMarkers.iterator();
        CapaWaterMarkerModel hitModel = null;
        while (it.hasNext()) {
            CapaWaterMarkerModel candidate = (CapaWaterMarkerModel) it.next();
            if (candidate.isPointIn(motionEvent.getX(), motionEvent.getY(), containerScaleTop, ((BaseStickerLayout) this.stickerLayout).getMSourceType())) {
                hitModel = candidate;
            }
        }
        CapaWaterMarkerModel selectedModel = hitModel;
        if (selectedModel != null) {
            this.waterMarkers.remove(selectedModel);
            this.waterMarkers.add(selectedModel);
            this.hasSelection = true;
        }
    }

    public final void commitModel(CapaWaterMarkerModel capaWaterMarkerModel, boolean z, boolean z2) {
        ((BaseStickerLayout) this.stickerLayout).setShouldGenerateSnapshot(true);
        // With the flag set, the argument is ignored and pendingModel, if any, is appended.
        if (z) {
            CapaWaterMarkerModel pending = this.pendingModel;
            if (pending != null) {
                this.waterMarkers.add(pending);
            }
        } else if (capaWaterMarkerModel != null) {
            // Only a sticker whose matrix is still the identity is centered at the middle of the
            // layout.
            if (z2 && capaWaterMarkerModel.getMMatrix().isIdentity()) {
                UnitCenterModel unitCenter = new UnitCenterModel(0.5f, 0.5f);
                capaWaterMarkerModel.moveToUnitCenter(getFloatWidth2(), getFloatHeight2(), unitCenter.getX(), unitCenter.getY(), z2);
            }
            CapaWaterMarkerModel pending = this.pendingModel;
            if (pending != null) {
                // A pending model's matrix replaces any centering done just above.
                capaWaterMarkerModel.setMMatrix(pending.getMMatrix());
            }
            // Clears the active state of existing stickers; the new one is marked active only
            // while the scale view accepts touch.
            hasOldPage();
            if (((BaseStickerLayout) this.stickerLayout).getMScaleView().getTouchAble()) {
                capaWaterMarkerModel.setActived(true);
            }
            this.waterMarkers.add(capaWaterMarkerModel);
            hasTextPages();
        }
        this.pendingModel = null;
        this.hasSelection = false;
        ((BaseStickerLayout) this.stickerLayout).refreshView();
    }

    /**
     * One-finger drag of the top sticker; over the delete area the sticker shrinks towards it
     * and the garbage icon is enlarged.
     */
    public final void onDragModel(MotionEvent motionEvent, int containerScaleTop) {
        // Over the delete area, the top sticker shrinks toward deleteCenter and the garbage icon
        // scales to 1.2. Elsewhere, the top sticker becomes active, a shrink is undone, the
        // sticker moves by the delta from touchPoint and the icon returns to 1.0.
        BasePresenter basePresenter = this.actionListener;
        if (basePresenter != null) {
            basePresenter.dispatch(new MoveStickerAction(this.stickerLayout));
        }
        CapaStickerModel topModel = CollectionsKt.last(this.waterMarkers);
        if (hitTestDelete(motionEvent, containerScaleTop)) {
            topModel.deleteAction(getDeleteCenter(), getDeleteBounds().width(), getDeleteBounds().height());
            View garbageIcon = this.stickerLayout.getGarbageIcon();
            if (garbageIcon != null) {
                garbageIcon.setScaleX(1.2f);
            }
            View garbageIcon2 = this.stickerLayout.getGarbageIcon();
            if (garbageIcon2 != null) {
                garbageIcon2.setScaleY(1.2f);
            }
        } else {
            getAudioInfos();
            BasePresenter basePresenter2 = this.actionListener;
            if (basePresenter2 != null) {
                basePresenter2.dispatch(new FlagAction(false));
            }
            if (topModel.isDelete()) {
                topModel.resetDelete();
            }
            // Example: touchPoint (100, 100) and an event at (110, 95) give postTranslate(10, -5).
            topModel.postTranslate(motionEvent.getX() - getTouchPoint().x, motionEvent.getY() - getTouchPoint().y);
            View garbageIcon3 = this.stickerLayout.getGarbageIcon();
            if (garbageIcon3 != null) {
                garbageIcon3.setScaleX(1.0f);
            }
            View garbageIcon4 = this.stickerLayout.getGarbageIcon();
            if (garbageIcon4 != null) {
                garbageIcon4.setScaleY(1.0f);
            }
        }
        // Updated last, so each move applies only the change since the previous event.
        setTouchPoint(new PointF(motionEvent.getX(), motionEvent.getY()));
    }

    /**
     * First active sticker in list order, or null.
     */
    public final CapaWaterMarkerModel findActivatedModel() {
        Object obj;
        Iterator it = this.waterMarkers.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((CapaWaterMarkerModel) obj).isActived()) {
                break;
            }
        }
        return (CapaWaterMarkerModel) obj;
    }

    /**
     * Deactivates every sticker if one is active.
     */
    public final void countCrossTags() {
        // Scale is committed and the view redrawn only when some sticker was active.
        if (findActivatedModel() != null) {
            Iterator it = this.waterMarkers.iterator();
            while (it.hasNext()) {
                ((CapaWaterMarkerModel) it.next()).setActived(false);
            }
            ((BaseStickerLayout) this.stickerLayout).commitScale();
            ((BaseStickerLayout) this.stickerLayout).refreshView();
        }
    }

    /**
     * True when the point lies on the active sticker's delete button; false when no sticker is
     * active.
     */
    public boolean hitVisiblePage(MotionEvent motionEvent, int containerScaleTop) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        CapaStickerModel activated = findActivatedModel();
        if (activated != null) {
            return activated.isClickDelBtn(motionEvent.getX(), motionEvent.getY(), containerScaleTop, ((BaseStickerLayout) this.stickerLayout).getMSourceType());
        }
        return false;
    }

    /**
     * Removes the top sticker.
     */
    public final void getPages() {
        // Removes the last entry, whichever it is, and commits the scale without a redraw; an
        // empty list is left alone.
        if (!this.waterMarkers.isEmpty()) {
            ArrayList<CapaWaterMarkerModel> arrayList = this.waterMarkers;
            arrayList.remove(arrayList.size() - 1);
            this.hasSelection = false;
            ((BaseStickerLayout) this.stickerLayout).commitScale();
        }
    }

    /**
     * Returns the live list, so changes made through it change this gesture's state.
     */
    public final ArrayList<CapaWaterMarkerModel> getWaterMarkers() {
        return this.waterMarkers;
    }
}
