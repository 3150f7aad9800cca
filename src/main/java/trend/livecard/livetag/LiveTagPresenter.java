/*
 * Renders a live tag card into its view and exposes clicks on the note count text. bindCard writes
 * the card's subtitle, title and show-all title into three cached text views. getNoteCountClicks
 * gives the click stream that the controller subscribes to on attach.
 */
package trend.livecard.livetag;

import android.widget.TextView;

import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;
import com.lorvodex.matrix.v2.trend.itembinder.livecard.livetag.TrendLiveTagView;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.utils.rx.ViewClicks;
import app.framework.BasePresenter2;

public final class LiveTagPresenter extends BasePresenter2<TrendLiveTagView> {
    public LiveTagPresenter(TrendLiveTagView trendLiveTagView) {
        super(trendLiveTagView);
        Intrinsics.checkParameterIsNotNull(trendLiveTagView, "view");
    }

    public final void bindCard(LiveTagCard liveTagCard) {
        Intrinsics.checkParameterIsNotNull(liveTagCard, "tag");
        // Each lookup is checked for null, so a layout lacking one of these ids fails at once with
        // an exception naming the view.
        TextView subTitleView = (TextView) ((TrendLiveTagView) getView()).findCachedView(com.lorvodex.matrix.R.id.tagSubTitle);
        Intrinsics.checkExpressionValueIsNotNull(subTitleView, "view.tagSubTitle");
        subTitleView.setText(liveTagCard.getSubTitle());
        TextView titleView = (TextView) ((TrendLiveTagView) getView()).findCachedView(com.lorvodex.matrix.R.id.tagTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "view.tagTitle");
        titleView.setText(liveTagCard.getTitle());
        TextView noteCountView = (TextView) ((TrendLiveTagView) getView()).findCachedView(com.lorvodex.matrix.R.id.noteCount);
        Intrinsics.checkExpressionValueIsNotNull(noteCountView, "view.noteCount");
        // The note count view shows the show-all title; it is also the view whose clicks open the
        // show-all link.
        noteCountView.setText(liveTagCard.getShowAllTitle());
    }

    public final Observable<Unit> getNoteCountClicks() {
        // The controller subscribes to this stream on attach and ties its disposal to its own
        // lifecycle through autoDispose.
        return ViewClicks.clicks$default((TextView) ((TrendLiveTagView) getView()).findCachedView(com.lorvodex.matrix.R.id.noteCount), 0L, 1, null);
    }
}
