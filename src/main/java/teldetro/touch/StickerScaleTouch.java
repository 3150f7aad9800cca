/*
 * Turns a one-finger drag into a sticker scale value. A down event starts a gesture only if the
 * ScaleView accepts it through dispatchTouch. Each later move takes the step since the last point.
 * For diagonal steps it derives a scale from the sticker model's content rectangle and current
 * scale proportion, clamps it to 0.25..15 and passes it to setScale. Up and cancel end the
 * gesture. The last point and the scaling flag carry state between events.
 */
package teldetro.touch;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StickerScaleTouch {

    public final ScaleView scaleView;
    public boolean scaling;

    public Pair<Float, Float> lastPoint = new Pair<>(Float.valueOf(0.0f), Float.valueOf(0.0f));

    public interface ScaleView {
        CapaStickerModel getStickerModel();

        boolean dispatchTouch(MotionEvent event, int containerScaleTop);

        void setScale(float scale);
    }
    public StickerScaleTouch(ScaleView scaleView) {
        this.scaleView = scaleView;
    }

    public final boolean onTouchEvent(MotionEvent event, int containerScaleTop) {
        boolean handled = true;
        int actionMasked = event.getActionMasked();
        // Masked action 0 is ACTION_DOWN; the start point is recorded and scaling begins only when
        // the view accepts the touch.
        if (actionMasked == 0) {
            if (this.scaleView.dispatchTouch(event, containerScaleTop)) {
                this.lastPoint = new Pair<>(Float.valueOf(event.getX()), Float.valueOf(event.getY()));
                this.scaling = true;
            }
            return this.scaling;
        } else if (actionMasked != 1) {
            if (actionMasked == 2) {
                if (!this.scaling) {
                    return false;
                }
                // The step is measured from the previous move event, not from the down point, so
                // each move applies only its own small change.
                Pair delta = new Pair(Float.valueOf(event.getX() - ((Number) this.lastPoint.getFirst()).floatValue()), Float.valueOf(event.getY() - ((Number) this.lastPoint.getSecond()).floatValue()));
                this.lastPoint = new Pair<>(Float.valueOf(event.getX()), Float.valueOf(event.getY()));
                // Only diagonal drags (both axes moving the same way) change the scale
                if (((Float) delta.getFirst()).floatValue() * ((Float) delta.getSecond()).floatValue() > ((float) 0)) {
                    // Screen y grows downward, so a down-right step grows the sticker and an
                    // up-left step shrinks it.
                    boolean growing = ((Float) delta.getFirst()).floatValue() > ((float) 0) ? handled : false;
                    CapaStickerModel stickerModel = this.scaleView.getStickerModel();
                    if (stickerModel != null) {
                        RectF mContentRect = stickerModel.getMContentRect();
                        if (mContentRect != null) {
                            double diagonal = Math.sqrt(Math.pow((double) mContentRect.width(), 2.0d) + Math.pow((double) mContentRect.height(), 2.0d));
                            int direction = growing ? 1 : -1;
                            // The step length is added to or subtracted from the content diagonal.
                            // For example, a 300x400 rect has diagonal 500; a step (30, 40) has
                            // length 50, so with proportion 1.0 the scale is (500 + 50) / 500 =
                            // 1.1, and a step (-30, -40) gives 0.9.
                            float scale = (float) (((Math.sqrt(Math.pow((double) ((Number) delta.getFirst()).floatValue(), 2.0d) + Math.pow((double) ((Number) delta.getSecond()).floatValue(), 2.0d)) * ((double) direction)) + diagonal) * ((double) stickerModel.getScaleProportion()) / diagonal);
                            if (scale > 15.0f) {
                                scale = 15.0f;
                            }
                            if (scale < 0.25f) {
                                scale = 0.25f;
                            }
                            this.scaleView.setScale(scale);
                        }
                    }
                }
                // Move events return true while scaling, even when the step is not diagonal and
                // the scale is left unchanged.
                return handled;
            } else if (actionMasked != 3) {
                return false;
            }
        }
        // Reached only for ACTION_UP (1) and ACTION_CANCEL (3); both end the gesture and return
        // false.
        if (this.scaling) {
            this.scaling = false;
        }
        return false;
    }

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
