/*
 * Owns the question dialog's view. bindQuestion fills the title and subtitle, sizes the image from
 * the screen width minus a margin at a fixed aspect ratio, loads it, and rounds its top corners.
 * The other methods expose click streams for the inner panel, the negative and positive buttons
 * and the whole root view, which the controller subscribes to.
 */
package matrix.question.dialog;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.lorvodex.widgets.XYImageView;

import config.entities.ConfigBean.QuestionInfo;
import app.framework.BasePresenter2;
import app.widgets.ImageRequestOptions;
import app.utils.rx.ViewClicks;
import app.utils.display.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

public final class QuestionDialogPresenter extends BasePresenter2<View> {
    public QuestionDialogPresenter(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    /**
     * The title and subTitle lookups are asserted non-null, so a layout without either view throws
     * here.
     */
    public final void bindQuestion(QuestionInfo questionInfo) {
        Intrinsics.checkParameterIsNotNull(questionInfo, "questionInfo");
        TextView titleView = (TextView) getView().findViewById(com.lorvodex.matrix.R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "view.title");
        titleView.setText(questionInfo.title);
        TextView subTitleView = (TextView) getView().findViewById(com.lorvodex.matrix.R.id.subTitle);
        Intrinsics.checkExpressionValueIsNotNull(subTitleView, "view.subTitle");
        subTitleView.setText(questionInfo.subTitle);
        int screenWidth = DensityUtils.getScreenWidth();
        float f = (float) 60;
        // The dp values are converted with the system's display metrics, not with the view's own
        // resources.
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        // Example: with a screen width of 1080 and display density 3, the 60dp margin converts to
        // 180 px, so the image is 900 px wide and 900 * 396 / 795 = 448.3, truncated to 448 px
        // high.
        int imageWidth = screenWidth - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, system.getDisplayMetrics()));
        // image height keeps the 795:396 aspect ratio of the image width
        int imageHeight = (int) (((float) imageWidth) * 396.0f / 795.0f);
        XYImageView xYImageView = (XYImageView) getView().findViewById(com.lorvodex.matrix.R.id.questionImage);
        String imageUrl = questionInfo.imageUrl;
        Intrinsics.checkExpressionValueIsNotNull(imageUrl, "questionInfo.imageUrl");
        XYImageView.setImageInfo(xYImageView, new ImageRequestOptions(imageUrl, imageWidth, imageHeight, null, 0, 0, null, 0, 0.0f, 504, null), null, 2, null);
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) xYImageView.getHierarchy();
        Intrinsics.checkExpressionValueIsNotNull(hierarchy, "hierarchy");
        // Only the two top corners get the 8dp radius, because setCornersRadii takes top-left,
        // top-right, bottom-right and bottom-left in that order; the bottom corners stay square.
        // The two top values are converted separately but come out equal.
        RoundingParams roundingParams = new RoundingParams();
        float f2 = (float) 8;
        Resources system2 = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system2, "Resources.getSystem()");
        float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f2, system2.getDisplayMetrics());
        Resources system3 = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system3, "Resources.getSystem()");
        roundingParams.setCornersRadii(cornerRadius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f2, system3.getDisplayMetrics()), 0.0f, 0.0f);
        hierarchy.setRoundingParams(roundingParams);
    }

    /**
     * Each call looks up the view again and asks ViewClicks for its click stream; the controller
     * makes these calls once in each onAttach.
     */
    public final Observable<Unit> onDialogClicks() {
        RelativeLayout relativeLayout = (RelativeLayout) getView().findViewById(com.lorvodex.matrix.R.id.dialogMain);
        return ViewClicks.clicks(relativeLayout, 0L, 1, null);
    }

    public final Observable<Unit> onNegativeClicks() {
        TextView textView = (TextView) getView().findViewById(com.lorvodex.matrix.R.id.negativeBtn);
        return ViewClicks.clicks(textView, 0L, 1, null);
    }

    /**
     * Clicks anywhere on the inflated root view; the controller treats them as a dismiss.
     */
    public final Observable<Unit> onRootClicks() {
        return ViewClicks.clicks(getView(), 0L, 1, null);
    }

    public final Observable<Unit> onPositiveClicks() {
        TextView textView = (TextView) getView().findViewById(com.lorvodex.matrix.R.id.positiveBtn);
        return ViewClicks.clicks(textView, 0L, 1, null);
    }
}
