/*
 * Renders a note's chart entry into the row view. bind shows or hides the view depending on
 * whether the note has chart info. It then loads the icon as a 16 dp square and sets the title.
 * clicks exposes taps on the whole row view as an Observable<Unit>, which the controller
 * subscribes to on attach.
 */
package feed.charts.info;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.VideoBoardInfo;
import com.lorvodex.widgets.XYImageView;

import app.framework.BasePresenter2;
import app.widgets.ImageRequestOptions;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChartsInfoPresenter extends BasePresenter2<View> {
    /**
     * Static accessor the anonymous binding block uses to reach the presenter's view.
     */
    public static final View viewOf(ChartsInfoPresenter presenter) {
        return presenter.getView();
    }

    public final Observable<Unit> clicks() {
        return ViewClicks.clicks$default(super.getView(), 0L, 1, null);
    }

    public final void bind(final NoteFeed note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        // The visibility flag and the block both check getChartsInfo(), so a note without chart
        // info leaves the icon and title untouched.
        ViewUtils2.bindVisibility(super.getView(), note.getChartsInfo() != null, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "$receiver");
                VideoBoardInfo chartsInfo = note.getChartsInfo();
                if (chartsInfo != null) {
                    // The child views are looked up on every bind, inside the row view held by
                    // this presenter.
                    XYImageView iconView = (XYImageView) viewOf(ChartsInfoPresenter.this).findViewById(R.id.chartsInfoIcon);
                    String icon = chartsInfo.getIcon();
                    // The unit is dp, so 16 dp at density 3.0 gives 48 px. It uses system display
                    // metrics, not the view's context.
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 16, Resources.getSystem().getDisplayMetrics());
                    Resources system = Resources.getSystem();
                    Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
                    // The height is computed the same way as the width, so the requested icon is
                    // square, for example 48×48 px at density 3.0.
                    ImageRequestOptions imageOptions = new ImageRequestOptions(icon, width, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)16, system.getDisplayMetrics()), null, 0, 0, null, 0, 0.0F, 504, null);
                    XYImageView.setImageInfo(iconView, imageOptions, null, 2, null);
                    TextView textView = (TextView) viewOf(ChartsInfoPresenter.this).findViewById(R.id.chartsInfoTitle);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "view.chartsInfoTitle");
                    // The title comes from the same chartsInfo object as the icon, so both always
                    // describe one chart.
                    textView.setText(chartsInfo.getTitle());

                }
                return Unit.INSTANCE;
            }
        });
    }

    public ChartsInfoPresenter(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }


}
