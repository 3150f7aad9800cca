/*
 * Decides from a title string's content whether the title view counts as visible, and writes the
 * string into that view.
 */
package app.trend.usercard.title;

import app.framework.BasePresenter2;
import app.utils.view.ViewUtils2;
import com.lorvodex.matrix.v2.trend.itembinder.usercard.title.TrendTitleView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TitlePresenter extends BasePresenter2<TrendTitleView> {

    public TitlePresenter(TrendTitleView view) {
        super(view);
    }

    public final void bindTitle(final String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        // Blank means empty or only whitespace, so "  " gives false and "Hot" gives true; the flag
        // and the text-setting lambda both go to applyWhenVisible.
        boolean isVisible = !StringsKt.isBlank(title);
        ViewUtils2.applyWhenVisible(getView(), isVisible, new Function1<TrendTitleView, Unit>() {
            @Override
            public Unit invoke(TrendTitleView titleView) {
                Intrinsics.checkParameterIsNotNull(titleView, "$receiver");
                titleView.setText(title);
                return Unit.INSTANCE;
            }
        });
    }
}
