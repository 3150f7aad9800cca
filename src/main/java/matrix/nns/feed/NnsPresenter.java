/*
 * Drives the NNS item view from a NoteFeed's next step. bindNoteFeed hides the whole view when
 * there is no next step. Otherwise it shows the view, resets the inner layout to full opacity,
 * sets the title and icon, and shows the click guide. setLayoutAlpha and showClickGuide adjust
 * that state afterwards, and observeClicks exposes throttled clicks on the root view.
 */
package matrix.nns.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;
import com.lorvodex.widgets.XYImageView;

import app.minezo.noteclick.FeedCoverUtils;
import app.framework.BasePresenter2;
import app.widgets.ImageRequestOptions;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NnsPresenter extends BasePresenter2<View> {
    public NnsPresenter(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public final void setLayoutAlpha(float alpha) {
        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.nnsLayout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "view.nnsLayout");
        linearLayout.setAlpha(alpha);
    }

    public final void bindNoteFeed(NoteFeed note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        NoteNextStep nextStep = note.getNextStep();
        // A null next step is the only case that hides the view, and a later bind with a next step
        // shows it again, so a reused view does not stay hidden.
        if (nextStep == null) {
            ViewUtils2.hide((View) getView());
            return;
        }
        ViewUtils2.show((View) getView());
        ViewUtils2.show((LinearLayout) getView().findViewById(R.id.nnsLayout));
        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.nnsLayout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "view.nnsLayout");
        // Alpha is reset to 1 on every bind so that a value left by setLayoutAlpha on a reused
        // view does not carry over.
        linearLayout.setAlpha(1.0f);
        TextView textView = (TextView) getView().findViewById(R.id.nnsTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.nnsTitle");
        textView.setText(nextStep.getTitle());
        XYImageView.loadImage((XYImageView) getView().findViewById(R.id.nnsIcon), new ImageRequestOptions(nextStep.getIcon(), 0, 0, null, 0, 0, null, 0, 0.0f, 510, null), null, 2, null);
        showClickGuide(note, true);
    }

    public final void showClickGuide(NoteFeed note, boolean visible) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        // The guide image's visibility follows visible even when the note has no next step. Its
        // drawable changes only when visible is true and FeedCoverUtils maps the step type to a
        // drawable; otherwise the previous image stays.
        ViewUtils2.showIf((ImageView) getView().findViewById(R.id.nnsClickGuideImageView), visible, null, 2, null);
        if (!visible) {
            return;
        }
        NoteNextStep nextStep = note.getNextStep();
        if (nextStep != null) {
            Number guideDrawableId = FeedCoverUtils.getGuideDrawableId(nextStep.getType());
            if (guideDrawableId != null) {
                int intValue = guideDrawableId.intValue();
                ((ImageView) getView().findViewById(R.id.nnsClickGuideImageView)).setImageResource(intValue);
            }
        }
    }

    public final Observable<Unit> observeClicks() {
        // Emits Unit for clicks on the whole item view, throttled by ViewClicks.
        return ViewClicks.throttleClicks(getView(), 0L, 1, null);
    }
}
