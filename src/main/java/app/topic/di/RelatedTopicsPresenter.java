/*
 * Sets up the horizontal related-topics list and reports which of its items the user has seen.
 * bindAdapter attaches the given adapter, adds spacing and an offset, then builds and binds an
 * ImpressionHelper. The helper names items with ItemIdFunction, checks them with
 * VisibleRatioPredicate and, on each exposure, pushes the item's position into exposureSubject for
 * subscribers. setTitle and setReferText fill the header texts and tie each view's visibility to
 * whether its text is empty.
 */
package app.topic.di;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;
import com.lorvodex.matrix.v2.topic.relatedtopic.viewbinder.TopicRelatedListDecoration;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BasePresenter2;
import app.impression.ImpressionHelper;
import app.common.utils.ViewSizeUtils;
import app.utils.view.ViewUtils2;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RelatedTopicsPresenter extends BasePresenter2<TopicRelatedTopicsView> {

    /**
     * A BehaviorSubject replays the latest published position, so a subscriber that arrives after
     * an exposure still receives the most recent position first.
     */
    public final BehaviorSubject<Integer> exposureSubject;
    public ImpressionHelper<String> impressionHelper;

    public RelatedTopicsPresenter(TopicRelatedTopicsView view) {
        super(view);
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create<Int>()");
        this.exposureSubject = subject;
    }

    public final void bindAdapter(MultiTypeAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        RecyclerView recyclerView = (RecyclerView) getView()._$_findCachedViewById(R.id.topicsRecyclerView);
        if (recyclerView != null) {
            // Orientation 0 is RecyclerView.HORIZONTAL, and false keeps the items in non-reversed
            // order.
            recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContext(), 0, false));
            recyclerView.addItemDecoration(new TopicRelatedListDecoration(12.0f, 0.0f));
            recyclerView.setAdapter(adapter);
        }

        // Converts 8 dp to pixels using the system display density and truncates the result. At
        // density 2.625 this is 21.0, giving 21 px.
        ViewSizeUtils.applyOffset(
                (RecyclerView) getView()._$_findCachedViewById(R.id.topicsRecyclerView),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, Resources.getSystem().getDisplayMetrics())
        );

        ImpressionHelper<String> impressionHelper = new ImpressionHelper<>((RecyclerView) getView()._$_findCachedViewById(R.id.topicsRecyclerView));
        impressionHelper.withExposureId(new ItemIdFunction(adapter));
        impressionHelper.withExposureInterval(3000L);
        impressionHelper.withVisibleCheck(VisibleRatioPredicate.INSTANCE);

        // Publishes the position of every item that has been seen.
        final class ExposureCallback extends Lambda implements Function2 {
            /**
             * The arity of 2 matches the Function2 this class implements.
             */
            public ExposureCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object position, Object view) {
                // The generic entry point casts its arguments and forwards them, then returns Unit
                // because the callback produces no value.
                invoke(((Number) position).intValue(), (View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(int position, View view) {
                Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
                // Writes to the enclosing presenter's subject, so positions reach whoever
                // subscribes through getExposureSubject(). The view argument is ignored.
                RelatedTopicsPresenter.this.getExposureSubject().onNext(position);
            }
        }
        impressionHelper.onExposure(new ExposureCallback());

        // Keeps the configured helper in the field, so the presenter holds a handle on the same
        // instance it binds.
        this.impressionHelper = impressionHelper;
        ImpressionHelper<String> impressionHelper2 = this.impressionHelper;
        // The field was assigned on the line above, so bind() is the path taken here. The else
        // branch throws for an unset field, and the throw null after it is not reached.
        if (impressionHelper2 != null) {
            impressionHelper2.bind();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }
    }

    public final void setReferText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView referTextView = getReferTextView();
        referTextView.setText(text);
        TextView referTextView2 = getReferTextView();
        // The refer text and the arrow share one rule: both follow whether text is non-empty, so
        // an empty string passes false for each.
        ViewUtils2.showIf(referTextView2, text.length() > 0, null, 2, null);
        boolean visible = text.length() > 0;
        ImageView topicArrowImageView = (ImageView) getView()._$_findCachedViewById(R.id.topicArrowImageView);
        ViewUtils2.showIf(topicArrowImageView, visible, null, 2, null);
    }

    public final BehaviorSubject<Integer> getExposureSubject() {
        return this.exposureSubject;
    }

    public final void setTitle(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView topicsTitleTextView = (TextView) getView()._$_findCachedViewById(R.id.topicsTitleTextView);
        // Throws if the view has no topicsTitleTextView, before any text is set.
        Intrinsics.checkExpressionValueIsNotNull(topicsTitleTextView, "view.topicsTitleTextView");
        topicsTitleTextView.setText(text);
        TextView topicsTitleTextView2 = (TextView) getView()._$_findCachedViewById(R.id.topicsTitleTextView);
        ViewUtils2.showIf(topicsTitleTextView2, text.length() > 0, null, 2, null);
    }

    public final TextView getReferTextView() {
        TextView topicsReferTextView = (TextView) getView()._$_findCachedViewById(R.id.topicsReferTextView);
        // Throws instead of returning null when the view lacks this id, so callers such as
        // setReferText can use the result directly.
        Intrinsics.checkExpressionValueIsNotNull(topicsReferTextView, "view.topicsReferTextView");
        return topicsReferTextView;
    }
}
