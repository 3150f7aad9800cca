/*
 * Renders the illegal-video notice from a note's illegal info and reports clicks on it.
 * bindIllegalInfo either hides the whole notice, or shows it and fills the text, colors, opacity,
 * optional icons and right text. clicks() streams throttled taps on the root view.
 */
package app.feed.illegal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.IllegalInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.widgets.XYImageView;

import app.framework.BasePresenter2;
import app.theme.ColorUtils;
import app.utils.color.ColorResolver;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class IllegalVideoPresenter extends BasePresenter2<View> {

    public IllegalVideoPresenter(@NotNull View view) {
        super(view);
    }

    public final void bindIllegalInfo(@NotNull NoteFeed note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        // Hidden when the description is empty or the order status is 401; the early return leaves
        // child views with whatever the previous bind set.
        if (note.getIllegalInfo().getDesc().length() == 0 || note.getOrderCooperate().getStatus() == 401) {
            ViewUtils2.hide(getView());
            return;
        }

        ViewUtils2.show(getView());
        final IllegalInfo illegalInfo = note.getIllegalInfo();
        TextView view = (TextView) getView().findViewById(R.id.videoIllegalDesc);
        view.setText(illegalInfo.getDesc());
        // Text and background colors go through ColorResolver with the info's color string and a
        // resource color.
        view.setTextColor(ColorResolver.INSTANCE.parseColor(illegalInfo.getFontColor(), ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhitePatch1)));

        RelativeLayout layout = (RelativeLayout) getView().findViewById(R.id.videoIllegalInfoLayout);
        layout.setBackgroundColor(ColorResolver.INSTANCE.parseColor(illegalInfo.getBgColor(), ColorUtils.getColor(R.color.matrix_red_99FF2741)));
        layout.setAlpha(illegalInfo.getOpacity());

        XYImageView leftImage = (XYImageView) getView().findViewById(R.id.videoIllegalLeftIV);
        // Each optional piece depends on its string being non-empty; the binder holds the info and
        // writes it into the view when invoked.
        ViewUtils2.showIf(leftImage, illegalInfo.getLeftIcon().length() > 0, new LeftIconBinder(illegalInfo));

        XYImageView rightImage = (XYImageView) getView().findViewById(R.id.videoIllegalRightIV);
        ViewUtils2.showIf(rightImage, illegalInfo.getRightIcon().length() > 0, new RightIconBinder(illegalInfo));

        TextView rightText = (TextView) getView().findViewById(R.id.videoIllegalPublishTV);
        ViewUtils2.showIf(rightText, illegalInfo.getRightText().length() > 0, new RightTextBinder(illegalInfo));
    }

    @NotNull
    public final Observable<Unit> clicks() {
        return ViewClicks.throttleClicks(getView(), 0L, 1, null);
    }
}
