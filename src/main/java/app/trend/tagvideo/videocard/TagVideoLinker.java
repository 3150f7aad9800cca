/*
 * Assembles the tag video card from two children when attached: a top section from TagTopBuilder
 * and a video section from TrendVideoBuilder. Each is built with the card view as its parent,
 * added to that view and attached to this linker. The video child also receives the controller's
 * video update stream.
 */
package app.trend.tagvideo.videocard;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.itembinder.tagvideo.TagVideoCardView;

import app.framework.BaseLinker;
import app.trend.video.TrendVideoBuilder;
import kotlin.jvm.internal.Intrinsics;
import trend.tag.detail.TagTopBuilder;

public final class TagVideoLinker extends BaseLinker<TagVideoCardView, TagVideoController, TagVideoLinker, TagVideoCardBuilder.TagVideoCardComponent> {
    public final TrendVideoBuilder videoUpdateBuilder;
    public final TagTopBuilder cardBuilder;

    @Override
    public void onAttach() {
        super.onAttach();
        // The top child is added before the video child, so its view comes first among the card's
        // children.
        BaseLinker linker = this.cardBuilder.build((ViewGroup) getView());
        ((TagVideoCardView) getView()).addView(linker.getView());
        attachChild(linker);
        TrendVideoBuilder trendVideoBuilder = this.videoUpdateBuilder;
        ViewGroup viewGroup = (ViewGroup) getView();
        // hide() hands the child a plain Observable, so it can read NoteFeed updates but cannot
        // cast it back to the subject to push updates of its own.
        io.reactivex.Observable hide = ((io.reactivex.Observable) ((TagVideoController) getController()).getVideoUpdateObservable()).hide();
        Intrinsics.checkExpressionValueIsNotNull(hide, "controller.videoUpdateObservable.hide()");
        BaseLinker linker2 = trendVideoBuilder.build(viewGroup, hide);
        ((TagVideoCardView) getView()).addView(linker2.getView());
        attachChild(linker2);
    }

    public TagVideoLinker(TagVideoCardView tagVideoCardView, TagVideoController tagVideoController, TagVideoCardBuilder.TagVideoCardComponent tagVideoCardComponent) {
        super(tagVideoCardView, tagVideoController, tagVideoCardComponent);
        Intrinsics.checkParameterIsNotNull(tagVideoCardView, "view");
        Intrinsics.checkParameterIsNotNull(tagVideoController, "controller");
        Intrinsics.checkParameterIsNotNull(tagVideoCardComponent, "component");
        // Both child builders take this card's component as their dependency.
        this.videoUpdateBuilder = new TrendVideoBuilder(tagVideoCardComponent);
        this.cardBuilder = new TagTopBuilder(tagVideoCardComponent);
    }
}
