/*
 * Presenter for a row of speed buttons inside a LinearLayout container. bindButtons styles each
 * TextView child for landscape or portrait, labels it by its child position, and turns its clicks
 * into a speed value pushed into speedSubject. Both selectSpeed and clicks highlight a button
 * through selectIndex. Speeds and labels are parallel lists of five, indexed by child position, so
 * the container's TextView order must match them.
 */
package video.speed.dialog.buttons;

import app.utils.rx.ViewClicks;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;

import java.util.List;

import app.framework.BasePresenter2;
import app.theme.ColorUtils;
import app.core.utils.rx.RxExtensions;
import app.widgets.toast.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class SpeedButtonsPresenter extends BasePresenter2<LinearLayout> {

    /**
     * Ordered fastest to slowest; index i pairs with labels at i and with the i-th child view of
     * the container.
     */
    private final List<Float> speeds = kotlin.collections.CollectionsKt.listOf(new Float[]{Float.valueOf(2.0F), Float.valueOf(1.5F),
            Float.valueOf(1.25F), Float.valueOf(1.0F), Float.valueOf(0.75F)});

    private final List<String> labels = kotlin.collections.CollectionsKt.listOf(new String[]{"2.0X", "1.5X", "1.25X", "1.0X", "0.75X"});

    /**
     * PublishSubject keeps no replay, so only subscribers present at click time see a selection.
     */
    private final PublishSubject<Float> speedSubject;

    public SpeedButtonsPresenter(LinearLayout view) {
        super(view);
        PublishSubject<Float> subject = PublishSubject.create();
        speedSubject = subject;
    }

    public final void selectSpeed(float speed) {
        // indexOf compares boxed Floats with equals, so only exact values match: 1.25F finds index
        // 2, while 1.3F gives -1.
        int index = speeds.indexOf(speed);
        // Unknown speeds leave the current selection untouched
        if (index >= 0 && index < speeds.size()) {
            selectIndex(index);
        }
    }

    public final void bindButtons(boolean landscape) {
        LinearLayout container = (LinearLayout) getView().findViewById(R.id.speedBtnContainer);
        Drawable background;
        if (landscape) {
            background = ColorUtils.getDrawable(R.color.matrix_video_landscape_dialog_bg);
        } else {
            background = null;
        }
        container.setBackground(background);
        int childCount = container.getChildCount();
        // Child position i indexes labels and speeds directly, so TextViews must sit at positions
        // 0 to 4; labels.get throws for a TextView at position 5 or beyond.
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                TextView button = (TextView) child;
                ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
                float height;
                if (landscape) {
                    // 56 dp in landscape and 48 dp otherwise, converted with the system display
                    // metrics; at density 2.0 that is 112 or 96 px, truncated by the int cast
                    // below.
                    height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                            Resources.getSystem().getDisplayMetrics());
                } else {
                    height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                            Resources.getSystem().getDisplayMetrics());
                }
                layoutParams.height = (int) height;
                button.setText(labels.get(i));
                // The activated state follows landscape, so state-based drawables or colours on
                // the button can differ between the two orientations.
                button.setActivated(landscape);
                // Copied to a final local so each click handler keeps its own position.
                final int index = i;
                // Each click first highlights the button and toasts its label, and only then is
                // the mapped speed forwarded into speedSubject.
                ViewClicks.clicks(button, 0L, 1, null)
                        .doOnNext(new Consumer<Unit>() {
                            @Override
                            public final void accept(Unit unit) {
                                selectIndex(index);
                                ToastUtils.show(labels.get(index));
                            }
                        })
                        .map(new Function<Unit, Float>() {
                            @Override
                            public Float apply(Unit unit) {
                                // getOrNull guards the index; the 1.0F fallback applies only when
                                // the position is past the five listed speeds.
                                Float speed = (Float) kotlin.collections.CollectionsKt.getOrNull(speeds, index);
                                if (speed != null) {
                                    return speed;
                                }
                                return 1.0F;
                            }
                        })
                        .subscribe(speedSubject);
            }
        }
    }

    public final PublishSubject<Float> getSpeedSubject() {
        return speedSubject;
    }

    private void selectIndex(int index) {
        LinearLayout container = (LinearLayout) getView().findViewById(R.id.speedBtnContainer);
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                TextView button = (TextView) child;
                // Only the child at index ends up selected and bold, and every other TextView is
                // cleared; index is a child position, the same one bindButtons uses.
                button.setSelected(i == index);
                button.setTypeface(Typeface.defaultFromStyle(i == index ? Typeface.BOLD : Typeface.NORMAL));
            }
        }
    }
}
