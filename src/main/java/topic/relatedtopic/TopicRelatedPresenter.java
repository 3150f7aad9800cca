/*
 * Drives the horizontal related-topics list and reports which items were seen. bindAdapter
 * attaches the adapter, then builds and binds an ImpressionHelper. That helper ids items with
 * ItemIdFunction, tests visibility with VisibleRatioPredicate and pushes each exposed position
 * into exposureSubject. willUnload unbinds the same helper, so bindAdapter must have run before
 * it. setTitle and setReferText fill the header texts and tie their visibility to whether the text
 * is empty.
 */
package topic.relatedtopic;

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
import app.utils.view.ViewUtils2;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopicRelatedPresenter extends BasePresenter2<TopicRelatedTopicsView> {

    public ImpressionHelper<String> impressionHelper;
    /**
     * The BehaviorSubject replays the latest position, so a late subscriber first receives the
     * most recent exposure.
     */
    public final BehaviorSubject<Integer> exposureSubject;

    public TopicRelatedPresenter(TopicRelatedTopicsView view) {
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
            recyclerView.addItemDecoration(new TopicRelatedListDecoration(0.0f, 0.0f, 3, null));
            recyclerView.setAdapter(adapter);
        }
        ImpressionHelper<String> impressionHelper = new ImpressionHelper<>((RecyclerView) getView()._$_findCachedViewById(R.id.topicsRecyclerView));
        // These resolve to this package's ItemIdFunction and VisibleRatioPredicate, not the
        // app.topic.di classes of the same names.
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
                // The generic entry point casts its arguments, forwards them, and returns Unit
                // because the callback yields no value.
                invoke(((Number) position).intValue(), (View) view);
                return Unit.INSTANCE;
            }

            public final void invoke(int position, View view) {
                Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
                // Publishes through the enclosing presenter, so subscribers of
                // getExposureSubject() get the position. The view argument is unused.
                TopicRelatedPresenter.this.getExposureSubject().onNext(position);
            }
        }
        impressionHelper.onExposure(new ExposureCallback());

        // Stored before bind() so that willUnload can later unbind this same instance.
        this.impressionHelper = impressionHelper;
        ImpressionHelper<String> impressionHelper2 = this.impressionHelper;
        // The field was just assigned, so this branch is not taken here.
        if (impressionHelper2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }
        impressionHelper2.bind();
    }

    public final void setReferText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView referTextView = getReferTextView();
        referTextView.setText(text);
        TextView referTextView2 = getReferTextView();
        // The refer text and the arrow follow one rule: both depend on whether text is non-empty.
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
        // Throws before setting any text if the view lacks topicsTitleTextView.
        Intrinsics.checkExpressionValueIsNotNull(topicsTitleTextView, "view.topicsTitleTextView");
        topicsTitleTextView.setText(text);
        TextView topicsTitleTextView2 = (TextView) getView()._$_findCachedViewById(R.id.topicsTitleTextView);
        ViewUtils2.showIf(topicsTitleTextView2, text.length() > 0, null, 2, null);
    }

    public final TextView getReferTextView() {
        TextView topicsReferTextView = (TextView) getView()._$_findCachedViewById(R.id.topicsReferTextView);
        // Throws rather than returning null when the id is missing, so callers use the result
        // directly.
        Intrinsics.checkExpressionValueIsNotNull(topicsReferTextView, "view.topicsReferTextView");
        return topicsReferTextView;
    }

    @Override
    public void willUnload() {
        super.willUnload();
        // If willUnload runs before bindAdapter, the field is still null, and this throws
        // UninitializedPropertyAccessException instead of skipping the unbind.
        ImpressionHelper<String> helper = this.impressionHelper;
        if (helper != null) {
            helper.unbind();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }
    }
}
