/*
 * Sets up the related-topics view: a horizontal RecyclerView fed by the given adapter, plus
 * impression tracking on that list. ImpressionHelper gets ItemIdResolver to name items and
 * ExposureChecker to judge visibility. Each reported impression pushes the item's position into
 * impressionSubject, which other code can subscribe to. setupRecycler runs setupImpression itself,
 * and willUnload stops the helper that setupImpression created. The title and refer setters write
 * straight into their TextViews.
 */
package app.topic.inject;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.explorefeed.adapter.SimpleItemViewAnimator;
import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;
import com.lorvodex.matrix.v2.topic.relatedtopic.viewbinder.TopicRelatedListDecoration;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BasePresenter2;
import app.impression.ImpressionHelper;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;

public final class TopicRelatedPresenter extends BasePresenter2<TopicRelatedTopicsView> {

    /**
     * A BehaviorSubject replays its latest position to each new subscriber, so a late subscriber
     * still sees the last impression.
     */
    public final BehaviorSubject<Integer> impressionSubject;
    /**
     * This field is only assigned in setupImpression, so willUnload expects setupImpression to
     * have run first.
     */
    public ImpressionHelper<String> impressionHelper;

    public TopicRelatedPresenter(TopicRelatedTopicsView view) {
        super(view);
        impressionSubject = BehaviorSubject.create();
    }

    public final void setupRecycler(MultiTypeAdapter adapter) {
        RecyclerView recyclerView = (RecyclerView) getView().findCachedViewById(R.id.topicsRecyclerView);
        // Layout, decoration and adapter are applied only when the view holds the list, but
        // impression setup below runs either way.
        if (recyclerView != null) {
            recyclerView.setAnimation(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(
                    recyclerView.getContext(),
                    RecyclerView.HORIZONTAL,
                    false
            ));
            recyclerView.setItemAnimator(new SimpleItemViewAnimator());
            recyclerView.addItemDecoration(new TopicRelatedListDecoration(0.0f, 0.0f, 3, null));
            recyclerView.setAdapter(adapter);
        }

        // Impression tracking needs the adapter for id lookup, so it starts only after the adapter
        // is known.
        setupImpression(adapter);
    }

    public final void setupImpression(MultiTypeAdapter adapter) {
        ImpressionHelper<String> helper = new ImpressionHelper<>(
                (RecyclerView) getView().findCachedViewById(R.id.topicsRecyclerView));
        helper.setItemIdResolver(new ItemIdResolver(adapter));
        // A fixed delay of 3000 is handed to the helper together with the id resolver and exposure
        // checker.
        helper.setDelay(3000L);
        helper.setExposureChecker(ExposureChecker.INSTANCE);
        // The listener receives the position as an Object and casts it to Integer before emitting
        // it.
        helper.setListener((position, itemView) -> {
            getImpressionSubject().onNext((Integer) position);
            return Unit.INSTANCE;
        });
        this.impressionHelper = helper;

        impressionHelper.start();
    }

    public final BehaviorSubject<Integer> getImpressionSubject() {
        return this.impressionSubject;
    }

    public final void setTitleText(String text) {
        ((TextView) getView().findCachedViewById(R.id.topicsTitleTextView)).setText(text);
    }

    public final void setReferText(String text) {
        ((TextView) getView().findCachedViewById(R.id.topicsReferTextView)).setText(text);
    }

    public final TextView getReferTextView() {
        return (TextView) getView().findCachedViewById(R.id.topicsReferTextView);
    }

    @Override
    public void willUnload() {
        super.willUnload();
        // Stops impression tracking when the view unloads, so the helper does not keep reporting
        // for a view that has gone.
        impressionHelper.stop();
    }
}
