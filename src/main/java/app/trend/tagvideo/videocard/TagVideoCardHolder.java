/*
 * Presenter for the tag video card view; it adds nothing to its base class beyond a not-null check
 * on the view.
 */
package app.trend.tagvideo.videocard;

import com.lorvodex.matrix.v2.trend.itembinder.tagvideo.TagVideoCardView;

import app.framework.BasePresenter2;
import kotlin.jvm.internal.Intrinsics;

public final class TagVideoCardHolder extends BasePresenter2<TagVideoCardView> {
    public TagVideoCardHolder(TagVideoCardView tagVideoCardView) {
        super(tagVideoCardView);
        Intrinsics.checkParameterIsNotNull(tagVideoCardView, "view");
    }
}
