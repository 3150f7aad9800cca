/*
 * Presents a horizontal list of topic filters in a TopicRelatedTopicsView and reports which
 * positions have been seen. bindAdapter sets up the RecyclerView, builds an ImpressionHelper whose
 * ids are TopicPlugin.FilterInfo.TopicFilter ids and whose callback emits positions into
 * impressionSubject, then stores and binds it; willUnload later unbinds that stored helper.
 * setTitle and setReferText write text and toggle visibility by whether the string is empty.
 */
package app.topic.relatedtopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.BasePresenter2;
import app.impression.ImpressionHelper;
import app.impression.ImpressionUtils;
import app.topic.model.TopicPlugin;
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

public final class TopicRelatedPresenter extends BasePresenter2<TopicRelatedTopicsView> {

    /**
     * If bindAdapter never ran, impressionHelper is null and this throws
     * UninitializedPropertyAccessException after the base unload has already happened.
     */
    @Override
    public void willUnload() {
        super.willUnload();

        ImpressionHelper<String> impressionHelper = this.impressionHelper;
        if (impressionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }

        impressionHelper.unbind();
    }

    {
        // Runs before the constructor body, so the subject exists before any impression can be
        // emitted.
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create<Int>()");
        impressionSubject = subject;
    }

    /**
     * Holds the last position reported, replayed to each new subscriber.
     */
    public final BehaviorSubject<Integer> impressionSubject;

    public final BehaviorSubject<Integer> getImpressionSubject() { return impressionSubject; }

    public TopicRelatedPresenter(TopicRelatedTopicsView view) {
        super(view);
    }

    public ImpressionHelper<String> impressionHelper;

    public final void bindAdapter(final MultiTypeAdapter adapter) {

        // With no cached RecyclerView, the layout manager, decoration and adapter are skipped.
        final RecyclerView recyclerView = (RecyclerView) getView().findCachedView(R.id.topicsRecyclerView);

        if( recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new TopicRelatedListDecoration(0.0f, 0.0f, 3, null));
            recyclerView.setAdapter(adapter);
        }

        RecyclerView topicsRecyclerView = (RecyclerView) getView().findCachedView(R.id.topicsRecyclerView);
        ImpressionHelper<String> impressionHelper = new ImpressionHelper<>(topicsRecyclerView);
        // Ids are read from the adapter's items at the moment an impression is checked, not from a
        // snapshot taken here.
        impressionHelper.setIdProvider(new ItemIdFunction(adapter));
        impressionHelper.setInterval(3000L);
        impressionHelper.setVisibilityChecker(VisibleRatioPredicate.INSTANCE);

        // Publishes the position of every item that gets an impression.
        final class ImpressionCallback extends Lambda implements Function2 {

            ImpressionCallback() {
                super(2);
            }

            /**
             * Unboxes the position and hands it to the typed invoke below.
             */
            @Override
            public Object invoke(Object o1, Object o2) {
                invoke(((Number)o1).intValue(), (View)o2);
                return Unit.INSTANCE;
            }

            /**
             * Only the position is published; the view is not used.
             */
            public final void invoke(int index, View view) {
                TopicRelatedPresenter.this.getImpressionSubject().onNext(index);
            }
        }
        impressionHelper.setOnImpression(new ImpressionCallback());

        // Assigned before bind() so willUnload has this helper to unbind.
        this.impressionHelper = impressionHelper;
        impressionHelper.bind();
    }

    /**
     * Sets the title, then shows the view only for non-empty text: "Topics" has length 6 so it
     * shows, while "" hides it.
     */
    public final void setTitle(final String text) {
        TextView topicsTitleTextView = (TextView) getView().findCachedView(R.id.topicsTitleTextView);
        topicsTitleTextView.setText(text);

        ViewUtils2.showIf(topicsTitleTextView, text.length() > 0, null, 2, null);
    }

    /**
     * The refer text view and the arrow share one condition, so both show for non-empty text and
     * both hide for an empty one.
     */
    public final void setReferText(final String text) {

        final TextView topicsReferTextView = (TextView) (this.getView()).findCachedView(R.id.topicsReferTextView);
        topicsReferTextView.setText(text);
        ViewUtils2.showIf(topicsReferTextView, text.length() > 0, null, 2, null);

        final ImageView arrowImageView = (ImageView) getView().findCachedView(R.id.topicArrowImageView);
        ViewUtils2.showIf(arrowImageView, text.length() > 0, null, 2, null);
    }

    /**
     * Returns whatever the view cache holds, with no null check.
     */
    public final TextView getReferTextView() {
        TextView topicsReferTextView = (TextView) getView().findCachedView(R.id.topicsReferTextView);
        return topicsReferTextView;
    }

    private static final class ItemIdFunction extends Lambda implements Function2 {
        private final MultiTypeAdapter adapter;

        /**
         * An index past the end makes getOrNull return null, as with three items and index 3;
         * that, or any item that is not a TopicFilter, yields "invalid_item".
         */
        public final String invoke(int index, View view) {

            Object item = CollectionsKt.getOrNull(adapter.getItems(), index);
            if (item instanceof TopicPlugin.FilterInfo.TopicFilter) {
                return ((TopicPlugin.FilterInfo.TopicFilter)item).getId();
            } else {
                return "invalid_item";
            }
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            return invoke(((Number)o1).intValue(), (View)o2);
        }

        public ItemIdFunction(MultiTypeAdapter adapter) {
            super(2);
            this.adapter = adapter;
        }
    }

    private static final class VisibleRatioPredicate extends Lambda implements Function2 {

        /**
         * The index is unused; visibility depends only on the view and the 0.5 ratio passed to
         * ImpressionUtils.
         */
        public final boolean invoke(int index, View view) {return ImpressionUtils.isVisible(view, 0.5f, false, 2, null);}

        @Override
        public Object invoke(Object o1, Object o2) {
            return invoke(((Number)o1).intValue(), (View)o2);
        }

        protected VisibleRatioPredicate() { super(2); }

        /**
         * Shared singleton, since the predicate keeps no state.
         */
        public static final TopicRelatedPresenter.VisibleRatioPredicate INSTANCE;
        static { INSTANCE = new TopicRelatedPresenter.VisibleRatioPredicate(); }
    }
}
