/*
 * Drives the related-topics view: it lays out a horizontal list for a MultiTypeAdapter, and shows
 * or hides the title and refer text depending on whether they are empty. It also tracks item
 * impressions. bindAdapter attaches an ImpressionHelper that resolves each position to a page id
 * through PageIdResolver and filters it with ViewVisibilityChecker. ItemExposureListener then
 * pushes the exposed position into itemClickSubject. willUnload unbinds that helper, so
 * bindAdapter must have run first.
 */
package app.topic.related;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;
import com.lorvodex.matrix.v2.topic.relatedtopic.viewbinder.TopicRelatedListDecoration;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BasePresenter2;
import app.topic.model.TopicInfo.RelatedTopicsInfo;
import app.impression.ImpressionHelper;
import app.impression.ImpressionUtils;
import app.utils.view.ViewUtils2;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TopicRelatedPresenter extends BasePresenter2<TopicRelatedTopicsView> {
    private ImpressionHelper<String> impressionHelper;
    /**
     * A BehaviorSubject replays the latest position to each new subscriber. It is fed by
     * impression events from ItemExposureListener, not by clicks.
     */
    private final BehaviorSubject<Integer> itemClickSubject;

    public final BehaviorSubject<Integer> getItemClickSubject() {
        return this.itemClickSubject;
    }

    public final void bindAdapter(MultiTypeAdapter multiTypeAdapter) {
        RecyclerView recyclerView = (RecyclerView) getView().findCachedView(com.lorvodex.matrix.R.id.topicsRecyclerView);
        // When the view has no recycler view, layout setup is skipped, but the impression helper
        // below is still built and bound.
        if (recyclerView != null) {
            Context context = getView().getContext();
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the item order
            // unreversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            TopicRelatedListDecoration decoration = new TopicRelatedListDecoration(0.0f, 0.0f, 3, null);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setAdapter(multiTypeAdapter);
        }
        // Tracks impressions of the topic items by their page id
        ImpressionHelper helper = new ImpressionHelper<String>((RecyclerView) getView().findCachedView(com.lorvodex.matrix.R.id.topicsRecyclerView));
        ImpressionHelper impressionHelper = helper;
        PageIdResolver pageIdResolver = new PageIdResolver(multiTypeAdapter);
        impressionHelper.setItemIdGetter(pageIdResolver);
        impressionHelper.setThreshold(3000L);
        ViewVisibilityChecker viewVisibilityChecker = ViewVisibilityChecker.INSTANCE;
        impressionHelper.setVisibilityChecker(viewVisibilityChecker);
        ItemExposureListener itemExposureListener = new ItemExposureListener();
        impressionHelper.setImpressionListener(itemExposureListener);
        this.impressionHelper = helper;
        // bind() runs only after the id getter, visibility checker and listener are set.
        // willUnload() unbinds this same helper.
        this.impressionHelper.bind();
    }

    @Override
    public void willUnload() {
        super.willUnload();
        // impressionHelper is assigned only in bindAdapter, so that method must run before the
        // presenter unloads.
        this.impressionHelper.unbind();
    }

    public final void setReferText(String text) {
        TextView textView = (TextView) getView().findCachedView(com.lorvodex.matrix.R.id.topicsReferTextView);
        textView.setText(text);
        // Empty text hides both the refer text and the arrow, and any non-empty text shows them.
        // text must be non-null because its length() is read.
        ViewUtils2.showIf((TextView) getView().findCachedView(com.lorvodex.matrix.R.id.topicsReferTextView), text.length() > 0, null, 2, null);
        ViewUtils2.showIf((ImageView) getView().findCachedView(com.lorvodex.matrix.R.id.topicArrowImageView), text.length() > 0, null, 2, null);
    }

    public final TextView getReferTextView() {
        TextView textView = (TextView) getView().findCachedView(com.lorvodex.matrix.R.id.topicsReferTextView);
        return textView;
    }

    public final void setTitle(String text) {
        TextView textView = (TextView) getView().findCachedView(com.lorvodex.matrix.R.id.topicsTitleTextView);
        textView.setText(text);
        // Only the title is toggled here. Unlike setReferText, there is no arrow to show or hide.
        ViewUtils2.showIf((TextView) getView().findCachedView(com.lorvodex.matrix.R.id.topicsTitleTextView), text.length() > 0, null, 2, null);
    }

    public TopicRelatedPresenter(TopicRelatedTopicsView topicRelatedTopicsView) {
        super(topicRelatedTopicsView);
        BehaviorSubject<Integer> subject = BehaviorSubject.create();
        this.itemClickSubject = subject;
    }

    /**
     * Maps an adapter position to the page id of the RelatedTopicsInfo.Item at that position.
     * getOrNull yields null for an out-of-range position, so that case, like any entry that is not
     * an Item, returns "invalid_item". Example: position 5 in a four-item list gives
     * "invalid_item".
     */
    public static final class PageIdResolver extends Lambda<String> implements Function2<Integer, View, String> {
        final MultiTypeAdapter $adapter;

        @Override
        public String invoke(Integer position, View view) {
            // The boxed overload unboxes the position, so a null position would throw.
            return invoke(position.intValue(), view);
        }

        public final String invoke(int i, View view) {
            Object item = CollectionsKt.getOrNull(this.$adapter.getItems(), i);
            if (item instanceof RelatedTopicsInfo.Item) {
                return ((RelatedTopicsInfo.Item) item).getPageId();
            }
            return "invalid_item";
        }

        PageIdResolver(MultiTypeAdapter multiTypeAdapter) {
            // super(2) gives the Lambda's arity, matching Function2.
            super(2);
            this.$adapter = multiTypeAdapter;
        }
    }

    /**
     * Stateless, so the single shared INSTANCE serves every helper. It ignores the position and
     * returns ImpressionUtils.isVisible for the view with 0.5f.
     */
    public static final class ViewVisibilityChecker extends Lambda<Boolean> implements Function2<Integer, View, Boolean> {
        public static final ViewVisibilityChecker INSTANCE = new ViewVisibilityChecker();

        @Override
        public Boolean invoke(Integer position, View view) {
            return invoke(position.intValue(), view);
        }

        public final boolean invoke(int i, View view) {
            return ImpressionUtils.isVisible(view, 0.5f, false, 2, null);
        }

        ViewVisibilityChecker() {
            super(2);
        }
    }

    /**
     * A non-static inner class, because it reaches the enclosing presenter's itemClickSubject.
     */
    public final class ItemExposureListener extends Lambda<Unit> implements Function2<Integer, View, Unit> {
        @Override
        public Unit invoke(Integer position, View view) {
            invoke(position.intValue(), view);
            return Unit.INSTANCE;
        }

        public final void invoke(int i, View view) {
            // The exposed position, not a clicked one, is what subscribers of itemClickSubject
            // receive.
            TopicRelatedPresenter.this.getItemClickSubject().onNext(Integer.valueOf(i));
        }

        ItemExposureListener() {
            super(2);
        }
    }
}
