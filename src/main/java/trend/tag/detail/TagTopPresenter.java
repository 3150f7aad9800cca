/*
 * Presenter over the tag header view. bindTag writes the card's subtitle, title and note count
 * into three TextViews found by id through the view's cached finder. Two methods expose click
 * streams, one for the whole view and one for the note-count text. TagTopController calls bindTag
 * on each update and subscribes to both streams.
 */
package trend.tag.detail;

import android.widget.TextView;

import com.lorvodex.matrix.v2.trend.entities.TagCard;
import com.lorvodex.matrix.v2.trend.itembinder.tag.TagTopView;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.utils.rx.ViewClicks;
import app.framework.BasePresenter2;

public final class TagTopPresenter extends BasePresenter2<TagTopView> {
    public TagTopPresenter(TagTopView tagTopView) {
        super(tagTopView);
        Intrinsics.checkParameterIsNotNull(tagTopView, "view");
    }

    public final void bindTag(TagCard tagCard) {
        Intrinsics.checkParameterIsNotNull(tagCard, "tag");
        // Each lookup is null-checked, so a layout without the id throws before any later text is
        // set.
        TextView subTitleView = (TextView) getView()._$_findCachedViewById(com.lorvodex.matrix.R.id.tagSubTitle);
        Intrinsics.checkExpressionValueIsNotNull(subTitleView, "view.tagSubTitle");
        subTitleView.setText(tagCard.getSubTitle());
        TextView titleView = (TextView) getView()._$_findCachedViewById(com.lorvodex.matrix.R.id.tagTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "view.tagTitle");
        titleView.setText(tagCard.getTitle());
        TextView noteCountView = (TextView) getView()._$_findCachedViewById(com.lorvodex.matrix.R.id.noteCount);
        Intrinsics.checkExpressionValueIsNotNull(noteCountView, "view.noteCount");
        noteCountView.setText(tagCard.getNoteCount());
    }

    public final Observable<Unit> tagClicks() {
        return ViewClicks.clicks$default(getView(), 0L, 1, null);
    }

    public final Observable<Unit> noteCountClicks() {
        // Emits only for taps on the note-count text, while tagClicks covers the whole root view.
        return ViewClicks.clicks$default((TextView) getView()._$_findCachedViewById(com.lorvodex.matrix.R.id.noteCount), 0L, 1, null);
    }
}
