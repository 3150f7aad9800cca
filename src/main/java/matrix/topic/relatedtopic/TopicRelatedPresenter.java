/*
 * Drives the related-topics card. It lays the recycler view out as a horizontal list, shows the
 * title and refer texts only when they are non-empty, and reports item impressions.
 * setupRecyclerView builds an ImpressionHelper whose three callbacks name items by position, judge
 * visibility and push the position into itemSubject, which other code can subscribe to.
 * setupRecyclerView must run before willUnload, because willUnload unbinds that helper and throws
 * UninitializedPropertyAccessException if it was never created.
 */
package matrix.topic.relatedtopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView;
import com.lorvodex.matrix.v2.topic.relatedtopic.viewbinder.TopicRelatedListDecoration;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.topic.model.TopicPoiInfo;

import app.framework.BasePresenter2;
import app.impression.ImpressionHelper;
import app.impression.ImpressionUtils;
import app.utils.view.ViewUtils2;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopicRelatedPresenter extends BasePresenter2<TopicRelatedTopicsView> {
    /**
     * Null until setupRecyclerView; every read below checks it.
     */
    public ImpressionHelper<String> impressionHelper;

    /**
     * Because this is a BehaviorSubject, a late subscriber first receives the most recent
     * impressed position.
     */
    public final BehaviorSubject<Integer> itemSubject;

    /**
     * Turns a position into the Poi's id. getOrNull makes an out-of-range position yield null, so
     * with three items position 5 gives "invalid_item", as does any item that is not a Poi.
     */
    public static final class ItemIdProvider extends Lambda implements Function2 {
        public final MultiTypeAdapter adapter;

        public ItemIdProvider(MultiTypeAdapter multiTypeAdapter) {
            super(2);
            this.adapter = multiTypeAdapter;
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            // Untyped entry point: it unboxes the position and casts the view before calling the
            // typed invoke.
            return invoke(((Number) obj).intValue(), (View) obj2);
        }

        public final String invoke(int position, View view) {
            Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
            Object item = CollectionsKt.getOrNull(this.adapter.getItems(), position);
            if (item instanceof TopicPoiInfo.Poi) {
                return ((TopicPoiInfo.Poi) item).getId();
            }
            return "invalid_item";
        }
    }

    /**
     * Not static, because it publishes through the enclosing presenter's itemSubject.
     */
    public final class ImpressionEmitter extends Lambda implements Function2 {
        public ImpressionEmitter() {
            super(2);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke(((Number) obj).intValue(), (View) obj2);
            return Unit.INSTANCE;
        }

        public final void invoke(int position, View view) {
            Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
            getItemSubject().onNext(Integer.valueOf(position));
        }
    }

    /**
     * Stateless, so one shared INSTANCE serves every helper. The position is ignored and only the
     * view is checked, with ImpressionUtils.isVisible given 0.5f and false.
     */
    public static final class ViewVisibilityCheck extends Lambda implements Function2 {
        public static final ViewVisibilityCheck INSTANCE = new ViewVisibilityCheck();

        public ViewVisibilityCheck() {
            super(2);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            return Boolean.valueOf(invoke(((Number) obj).intValue(), (View) obj2));
        }

        public final boolean invoke(int position, View view) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            return ImpressionUtils.isVisible(view, 0.5f, false, 2, null);
        }
    }

    /**
     * itemSubject is created here, so it exists before setupRecyclerView and subscribers can
     * attach early.
     */
    public TopicRelatedPresenter(TopicRelatedTopicsView topicRelatedTopicsView) {
        super(topicRelatedTopicsView);
        Intrinsics.checkParameterIsNotNull(topicRelatedTopicsView, "view");
        BehaviorSubject subject = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create<Int>()");
        this.itemSubject = subject;
    }

    public final void setupRecyclerView(MultiTypeAdapter multiTypeAdapter) {
        Intrinsics.checkParameterIsNotNull(multiTypeAdapter, "adapter");

        RecyclerView view = (RecyclerView) ((TopicRelatedTopicsView) getView()).findCachedView(R.id.topicsRecyclerView);
        if (view != null) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL and the layout is not reversed.
            view.setLayoutManager(new LinearLayoutManager(((TopicRelatedTopicsView) getView()).getContext(), 0, false));
            view.addItemDecoration(new TopicRelatedListDecoration(0.0f, 0.0f, 3, null));
            view.setAdapter(multiTypeAdapter);
        }
        // ItemIdProvider names each item, ViewVisibilityCheck decides when it counts as seen, and
        // ImpressionEmitter forwards the position to itemSubject; bind then starts tracking.
        ImpressionHelper impressionHelper2 = new ImpressionHelper((RecyclerView) ((TopicRelatedTopicsView) getView()).findCachedView(R.id.topicsRecyclerView));
        impressionHelper2.setIdProvider(new ItemIdProvider(multiTypeAdapter));
        impressionHelper2.setDelay(3000L);
        impressionHelper2.setVisibleChecker(ViewVisibilityCheck.INSTANCE);
        impressionHelper2.setImpressionCallback(new ImpressionEmitter());
        this.impressionHelper = impressionHelper2;
        // The field was assigned just above, so the throw branch cannot run on this path.
        ImpressionHelper<String> impressionHelper3 = this.impressionHelper;
        if (impressionHelper3 != null) {
            impressionHelper3.bind();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }
    }

    /**
     * An empty string hides both the refer text and the arrow image, and any other text shows
     * both, so the arrow never appears without text.
     */
    public final void setReferText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView referTextView = (TextView) ((TopicRelatedTopicsView) getView()).findCachedView(R.id.topicsReferTextView);
        // Throws IllegalStateException if the view has no refer text view.
        Intrinsics.checkExpressionValueIsNotNull(referTextView, "view.topicsReferTextView");
        referTextView.setText(text);
        ViewUtils2.showIf((TextView) ((TopicRelatedTopicsView) getView()).findCachedView(R.id.topicsReferTextView), text.length() > 0, null, 2, null);
        ViewUtils2.showIf((ImageView) ((TopicRelatedTopicsView) getView()).findCachedView(R.id.topicArrowImageView), text.length() > 0, null, 2, null);
    }

    public final BehaviorSubject<Integer> getItemSubject() {
        return this.itemSubject;
    }

    /**
     * Same rule as setReferText, but for the title only: empty text hides it.
     */
    public final void setTitleText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView textView = (TextView) ((TopicRelatedTopicsView) getView()).findCachedView(R.id.topicsTitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.topicsTitleTextView");
        textView.setText(text);
        ViewUtils2.showIf((TextView) ((TopicRelatedTopicsView) getView()).findCachedView(R.id.topicsTitleTextView), text.length() > 0, null, 2, null);
    }

    /**
     * Throws IllegalStateException rather than returning null when the refer text view is missing.
     */
    public final TextView getReferTextView() {
        TextView textView = (TextView) ((TopicRelatedTopicsView) getView()).findCachedView(R.id.topicsReferTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.topicsReferTextView");
        return textView;
    }

    /**
     * Calls super first, then unbinds the helper; throws if setupRecyclerView never ran.
     */
    @Override
    public void willUnload() {
        super.willUnload();
        ImpressionHelper impressionHelper2 = this.impressionHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.unbind();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("impressionHelper");
            throw null;
        }
    }
}
