/*
 * Drives the related-topics strip of a TopicRelatedTopicsView: bindAdapter lays the RecyclerView
 * out horizontally, attaches the adapter and starts an ImpressionHelper that reports item
 * positions through impressionSubject, while setTitle and setReferText fill the text views and
 * hide them when empty. bindAdapter must run before willUnload, because willUnload unbinds the
 * helper bindAdapter stored and throws if there is none. Impression ids come from
 * TopicGoodsInfo.TopicGoods entries in the adapter.
 */
package app.topic.related.topics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.BasePresenter2;
import app.impression.ImpressionHelper;
import app.impression.ImpressionUtils;
import app.topic.model.TopicGoodsInfo;
import app.utils.view.ViewUtils2;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;
import com.lorvodex.matrix.v2.topic.relatedtopic.viewbinder.TopicRelatedListDecoration;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopicRelatedPresenterAlt extends BasePresenter2<TopicRelatedTopicsView> {

    @Override
    public void willUnload() {
        super.willUnload();
        ImpressionHelper<String> impressionHelper = this.impressionHelper;
        if (impressionHelper != null) {
            impressionHelper.unbind();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }
    }

    /**
     * BehaviorSubject keeps the last impressed position, so a late subscriber still receives the
     * most recent one.
     */
    public final BehaviorSubject<Integer> impressionSubject;
    {
        BehaviorSubject<Integer> behaviorSubject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(behaviorSubject, "BehaviorSubject.create<Int>()");
        impressionSubject = behaviorSubject;
    }

    public final BehaviorSubject<Integer> getImpressionSubject() { return impressionSubject; }

    public TopicRelatedPresenterAlt(TopicRelatedTopicsView topicsView) {
        super(topicsView);
    }

    /**
     * Null until bindAdapter runs; willUnload depends on it being set.
     */
    public ImpressionHelper<String> impressionHelper;

    public final void bindAdapter(final MultiTypeAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");

        // If the RecyclerView is missing from the layout, no layout manager, decoration or adapter
        // is set.
        RecyclerView topicsRecyclerView = (RecyclerView) getView().findCachedView(R.id.topicsRecyclerView);
        if( topicsRecyclerView != null) {
            // Horizontal and not reversed, so position 0 sits at the start edge.
            topicsRecyclerView.setLayoutManager(new LinearLayoutManager(getView().getContext(), LinearLayoutManager.HORIZONTAL, false));
            topicsRecyclerView.addItemDecoration(new TopicRelatedListDecoration(0.0f, 0.0f, 3, null));
            topicsRecyclerView.setAdapter(adapter);
        }

        RecyclerView topicsRecyclerView2 = (RecyclerView) getView().findCachedView(R.id.topicsRecyclerView);
        ImpressionHelper<String> impressionHelper = new ImpressionHelper<>(topicsRecyclerView2);
        // Impressions are keyed by the id of the item the adapter holds at that position.
        impressionHelper.setIdProvider(new ItemIdFunctionAlt(adapter));
        impressionHelper.setInterval(3000L);
        // One shared predicate instance decides whether a child counts as visible.
        impressionHelper.setVisibilityChecker(VisibleRatioPredicateAlt.INSTANCE);

        // Publishes the position of every item that gets an impression.
        final class ImpressionCallbackAlt extends Lambda implements Function2 {

            ImpressionCallbackAlt() {
                super(2);
            }

            /**
             * The first argument is the impressed position; it is unboxed from Number and pushed
             * to impressionSubject, and the view argument is ignored.
             */
            @Override
            public Object invoke(Object o1, Object o2) {

                ((BehaviorSubject) TopicRelatedPresenterAlt.this.getImpressionSubject()).onNext(((Number) o1).intValue());
                return Unit.INSTANCE;
            }
        }
        impressionHelper.setOnImpression(new ImpressionCallbackAlt());
        // Stored before bind() so willUnload can find and unbind this helper.
        this.impressionHelper = impressionHelper;
        impressionHelper.bind();
    }

    /**
     * Sets the title and hides the title view for an empty string: "" has length 0, so showIf
     * receives false.
     */
    public final void setTitle(final String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView topicsTitleTextView = (TextView) getView().findCachedView(R.id.topicsTitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(topicsTitleTextView, "view.topicsTitleTextView");
        topicsTitleTextView.setText(text);

        TextView topicsTitleTextView3 = (TextView) getView().findCachedView(R.id.topicsTitleTextView);
        ViewUtils2.showIf(topicsTitleTextView3, text.length() > 0, null, 2, null);
    }

    /**
     * Both the refer text view and the arrow image appear only when the text is non-empty, so an
     * empty string hides both.
     */
    public final void setReferText(final String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView topicsReferTextView = (TextView) getView().findCachedView(R.id.topicsReferTextView);
        Intrinsics.checkExpressionValueIsNotNull(topicsReferTextView, "view.topicsReferTextView");
        topicsReferTextView.setText(text);

        TextView topicsReferTextView2 = (TextView) getView().findCachedView(R.id.topicsReferTextView);
        ViewUtils2.showIf(topicsReferTextView2, text.length() > 0, null, 2, null);

        ImageView topicArrowImageView = (ImageView) getView().findCachedView(R.id.topicArrowImageView);
        if (text.length() <= 0) {
           ViewUtils2.showIf(topicArrowImageView, false, null, 2, null);
        } else {
            ViewUtils2.showIf(topicArrowImageView, true, null, 2, null);
        }
    }

    /**
     * Fails with an exception from the Kotlin check if the layout has no refer text view.
     */
    public final TextView getReferTextView() {
        TextView topicsReferTextView = (TextView) getView().findCachedView(R.id.topicsReferTextView);
        Intrinsics.checkExpressionValueIsNotNull(topicsReferTextView, "view.topicsReferTextView");
        return topicsReferTextView;
    }

    private static final class ItemIdFunctionAlt extends Lambda implements Function2 {
        private final MultiTypeAdapter adapter;

        /**
         * getOrNull returns null for an index outside the items, so with two items index 5 gives
         * null and falls to "invalid_item"; any item that is not a TopicGoods gets the same id.
         */
        public final String invoke(int index, View view) {

            Object item = CollectionsKt.getOrNull(adapter.getItems(), index);
            if (item instanceof TopicGoodsInfo.TopicGoods) {
                return ((TopicGoodsInfo.TopicGoods)item).getId();
            } else {
                return "invalid_item";
            }
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            return invoke(((Number)o1).intValue(), (View)o2);
        }

        public ItemIdFunctionAlt(MultiTypeAdapter adapter) {
            super(2);
            this.adapter = adapter;
        }
    }

    private static final class VisibleRatioPredicateAlt extends Lambda implements Function2 {

        /**
         * Ignores the index and asks ImpressionUtils whether the view is visible, passing 0.5 as
         * the ratio.
         */
        public final boolean invoke(int index, View view) {
            return ImpressionUtils.isVisible(view, 0.5f, false, 2, null);
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            return invoke(((Number)o1).intValue(), (View)o2);
        }

        private VisibleRatioPredicateAlt() {
            super(2);
        }

        /**
         * Stateless, so one instance serves every helper.
         */
        public final static VisibleRatioPredicateAlt INSTANCE;
        static { INSTANCE = new VisibleRatioPredicateAlt(); }
    }
}
