/*
 * Links the live card view to its controller and, on attach, builds two child units from the
 * card's component: a live tag and a note list. For each child, the build uses the card view as
 * parent, the child's view is appended to the card, and the child is attached as a child linker.
 * The tag is handled first, then the note list.
 */
package trend.livecard;

import android.view.ViewGroup;

import com.lorvodex.matrix.v2.trend.itembinder.livecard.TrendLiveView;

import app.trend.note.list.TrendNoteListBuilder;
import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;
import trend.livecard.livetag.LiveTagBuilder;

public final class TrendLiveCardRouter extends BaseLinker<TrendLiveView, LiveTagController, TrendLiveCardRouter, LiveCardBuilder.LiveCardComponent> {
    public final LiveTagBuilder liveTagBuilder;
    public final TrendNoteListBuilder noteListBuilder;

    public TrendLiveCardRouter(TrendLiveView trendLiveView, LiveTagController trendLiveCardController, LiveCardBuilder.LiveCardComponent liveCardComponent) {
        super(trendLiveView, trendLiveCardController, liveCardComponent);
        Intrinsics.checkParameterIsNotNull(trendLiveView, "view");
        Intrinsics.checkParameterIsNotNull(trendLiveCardController, "controller");
        Intrinsics.checkParameterIsNotNull(liveCardComponent, "component");
        // Both child builders are created once here from the card's component and reused on every
        // attach.
        this.liveTagBuilder = new LiveTagBuilder(liveCardComponent);
        this.noteListBuilder = new TrendNoteListBuilder(liveCardComponent);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // addView appends, so the tag view comes first in the card's child order and the note list
        // view second.
        BaseLinker build = this.liveTagBuilder.build((ViewGroup) getView());
        ((TrendLiveView) getView()).addView(build.getView());
        // The child is attached only after its view is in the card, so it attaches with its view
        // already in the hierarchy.
        attachChild(build);
        BaseLinker build2 = this.noteListBuilder.build((ViewGroup) getView());
        ((TrendLiveView) getView()).addView(build2.getView());
        attachChild(build2);
    }
}
