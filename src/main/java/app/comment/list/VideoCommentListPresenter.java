/*
 * Drives the video comment list view: it looks up child views of VideoCommentListView by id, shows
 * an animated guide label and reports comment impressions. An ImpressionHelper bound to the
 * recycler view is built lazily on the first start or stop of tracking. When a row is seen, it
 * reads the adapter's item at that position and pushes a CommentTrackData onto
 * commentTrackSubject. The adapter and trackHelper fields are filled by
 * VideoCommentListPresenterInjector after construction, so adapter-dependent calls must come after
 * injection.
 */
package app.comment.list;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.CommentBean;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.comment.widget.CommentMirrorKeyboard;
import com.lorvodex.matrix.v2.videofeed.commentlist.VideoCommentListView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import app.core.widgets.EmptyView;

import app.notes.matrix.notedetail.r10.entities.CommentListItem;
import app.notes.matrix.notedetail.r10.entities.SubCommentItem;
import app.framework.BasePresenter2;
import app.impression.ImpressionHelper;
import app.notes.feed.CommentListManager;
import app.notes.feed.track.CommentTrackData;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class VideoCommentListPresenter extends BasePresenter2<VideoCommentListView> {

    /**
     * Kotlin Lazy around ImpressionHelperFactory. The helper and its listeners are created once,
     * the first time getImpressionHelper runs, so the recycler view must be findable by then.
     */
    public final Lazy impressionHelper;
    /**
     * Kotlin property metadata for impressionHelper, filled with its single entry in the static
     * block.
     */
    public final static KProperty[] PROPERTIES;

    /**
     * Builds the impression helper: it attaches to the recycler view, runs setup, sets a 200 ms
     * debounce, then installs the shared visibility filter, the id provider and the exposure
     * listener before returning it.
     */
    public final class ImpressionHelperFactory extends Lambda<ImpressionHelper<Object>> implements Function0<ImpressionHelper<Object>> {
        public ImpressionHelperFactory() {
            super(0);
        }

        @Override
        public final ImpressionHelper<Object> invoke() {
            final ImpressionHelper<Object> helper = new ImpressionHelper<Object>(VideoCommentListPresenter.this.getRecyclerView());
            helper.setup();
            helper.setDebounceMillis(200L);
            helper.setVisibilityFilter(ImpressionVisibilityPredicate.INSTANCE);
            ImpressionHelper<Object> imp = helper;
            // Maps an adapter position to the id of the comment shown there
            final class CommentIdProvider extends Lambda implements Function2 {
                public CommentIdProvider() {
                    super(2);
                }

                @Override
                public Object invoke(Object position, Object view) {
                    return invoke(((Number) position).intValue(), (View) view);
                }

                public final String invoke(int position, final View view) {
                    Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
                    // Reads items live from the adapter on each call. A position equal to or
                    // beyond the size, for example 5 with 5 items, yields the placeholder id
                    // instead of an IndexOutOfBoundsException.
                    if (position >= VideoCommentListPresenter.this.getAdapter().getItems().size()) {
                        return "invalid_item";
                    }
                    String id;
                    Object item = VideoCommentListPresenter.this.getAdapter().getItems().get(position);
                    if((item instanceof CommentListItem)) {
                        id = ((CommentListItem)item).getComment().getId();
                    }
                    else if((item instanceof SubCommentItem)) {
                        id = ((SubCommentItem)item).getComment().getId();
                    }
                    else {
                        // Any item that is neither a CommentListItem nor a SubCommentItem gets
                        // this same placeholder id.
                        id = "invalid_item";
                    }

                    return id;
                }
            }
            imp.setItemIdProvider(new CommentIdProvider());
            ImpressionHelper<Object> imp2 = helper;
            // Emits track data for each comment that becomes visible
            final class ExposureCallback extends Lambda implements Function2 {
                public ExposureCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object position, Object view) {
                    invoke(((Number) position).intValue(), (View) view);
                    return Unit.INSTANCE;
                }

                public final void invoke(int position, View view) {
                    Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
                    // Positions outside the current item list are dropped silently, and items of
                    // any other type send nothing.
                    if (position < VideoCommentListPresenter.this.getAdapter().getItems().size()) {
                        Object item = VideoCommentListPresenter.this.getAdapter().getItems().get(position);
                        if ((item instanceof CommentListItem)) {
                            // Top-level comments send null for the target comment id and the
                            // parent comment id; the sub-comment branch fills both from the
                            // comment itself.
                            CommentBean comment = ((CommentListItem) item).getComment();
                            String id = comment.getId();
                            // 40 is the bit mask of the arguments left at their defaults
                            VideoCommentListPresenter.this.getCommentTrackSubject().onNext(new CommentTrackData(id, comment.getTargetComment() != null, position, null, comment.getTrackId(), null, comment.getShowTag().contains("author_iron_fans"), 40, null));
                        } else if ((item instanceof SubCommentItem)) {
                            CommentBean comment = ((SubCommentItem) item).getComment();
                            PublishSubject<CommentTrackData> subject = VideoCommentListPresenter.this.getCommentTrackSubject();
                            String id = comment.getId();
                            String targetCommentId = comment.getTargetCommentId();
                            // hasTargetComment is true when the comment carries a target comment,
                            // and isIronFans when its show tags include "author_iron_fans"; both
                            // branches compute these the same way.
                            boolean hasTargetComment = comment.getTargetComment() != null;
                            String trackId = comment.getTrackId();
                            String parentCommentId = comment.getParentCommentId();
                            boolean isIronFans = comment.getShowTag().contains("author_iron_fans");
                            subject.onNext(new CommentTrackData(id, hasTargetComment, position, targetCommentId, trackId, parentCommentId, isIronFans));
                        }
                    }
                }
            }
            imp2.setExposureListener(new ExposureCallback());
            return helper;
        }
    }
    /**
     * Every exposure is emitted here. A PublishSubject delivers only to observers already
     * subscribed at onNext, so a late subscriber misses earlier exposures.
     */
    public PublishSubject<CommentTrackData> commentTrackSubject;
    /**
     * Null until injected; getAdapter throws UninitializedPropertyAccessException until then.
     */
    public MultiTypeAdapter adapter;
    /**
     * Set from the component's noteParams dependency through setTrackHelper.
     */
    public CommentListManager trackHelper;

    static {
        // Describes the impressionHelper property for Kotlin reflection; PROPERTIES holds this one
        // reference.
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoCommentListPresenter.class), "impressionHelper", "getImpressionHelper()Lcom/lorvodex/android/impression/ImpressionHelper;");
        Reflection.property1(property);
        PROPERTIES = new KProperty[]{property};
    }

    public VideoCommentListPresenter(VideoCommentListView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Only the Lazy wrapper is created here, so constructing the presenter does not touch the
        // recycler view.
        this.impressionHelper = LazyKt.lazy(new ImpressionHelperFactory());
        // Created eagerly, so every caller of getCommentTrackSubject gets the same subject for the
        // presenter's life.
        PublishSubject<CommentTrackData> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<CommentTrackData>()");
        this.commentTrackSubject = subject;
    }

    /**
     * Shows the strong guide label with the given text and bounces it vertically. Each pass moves
     * translationY from 6 to -6 over 800 ms while accelerating, then back over 800 ms while
     * decelerating. The two listeners share count through a Ref.IntRef because the anonymous
     * classes cannot reassign a captured local.
     */
    public final void showStrongGuide(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        final AnimatorSet set = new AnimatorSet();
        final Ref.IntRef count = new Ref.IntRef();
        count.element = 0;
        TextView view = this.getStrongGuideView();
        if (view != null) {
            ViewUtils2.show(view);
        }
        TextView view1 = this.getStrongGuideView();
        if (view1 != null) {
            view1.setText(text);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.getStrongGuideView(), "translationY", new float[]{6f, -6f});
        final ObjectAnimator downAnimator = animator;
        Intrinsics.checkExpressionValueIsNotNull(downAnimator, "downAnimator");
        downAnimator.setDuration(800);
        downAnimator.setInterpolator(new AccelerateInterpolator());
        final ObjectAnimator upAnimator = ObjectAnimator.ofFloat(this.getStrongGuideView(), "translationY", new float[]{-6f, 6f});
        Intrinsics.checkExpressionValueIsNotNull(upAnimator, "upAnimator");
        upAnimator.setDuration(800);
        upAnimator.setInterpolator(new DecelerateInterpolator());
        // Down then up, so one pass lasts 1600 ms.
        set.playSequentially(new Animator[]{downAnimator, upAnimator});
        // Replays the bounce until the counter below has passed 8, then hides the guide
        set.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                // RepeatCountListener sits on both animators, so each pass adds 2 to count: it is
                // 2, 4, 6 and 8 as passes one to four end, and each of those restarts the set. In
                // pass five the down animator's end raises count to 9. From then on, both
                // listeners cancel the set and hide the guide instead of counting or restarting.
                if (count.element <= 8) {
                    set.start();
                } else {
                    set.cancel();
                    TextView view = VideoCommentListPresenter.this.getStrongGuideView();
                    if (view != null) {
                        ViewUtils2.hide(view);
                    }
                }
            }

            public void onAnimationRepeat(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            public void onAnimationStart(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }
        });
        // Counts each finished single animation
        final class RepeatCountListener implements Animator.AnimatorListener {
            public void onAnimationStart(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            public void onAnimationRepeat(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                // The increment runs only while count is 8 or less, so 8 becomes 9 and any later
                // end takes the cancel branch.
                if (count.element <= 8) {
                    Ref.IntRef counter = count;
                    counter.element += 1;
                } else {
                    set.cancel();
                    TextView view = VideoCommentListPresenter.this.getStrongGuideView();
                    if (view != null) {
                        ViewUtils2.hide(view);
                    }
                }
            }

            public void onAnimationCancel(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }
        }

        // One listener instance is shared by both animators, so both ends feed the same counter.
        final RepeatCountListener repeatListener = new RepeatCountListener();
        upAnimator.addListener(repeatListener);
        downAnimator.addListener(repeatListener);
        set.start();
    }

    /**
     * The first call creates the helper through the lazy factory, then starts it.
     */
    public final void startImpressionTracking() {
        this.getImpressionHelper().start();
    }

    /**
     * Throws UninitializedPropertyAccessException when the component has not yet injected the
     * adapter.
     */
    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final PublishSubject<CommentTrackData> getCommentTrackSubject() {
        return this.commentTrackSubject;
    }

    /**
     * Each view getter looks up a child of VideoCommentListView by id through its cached lookup
     * and casts the result; a missing child comes back as null.
     */
    public final CommentMirrorKeyboard getMirrorKeyboard() {
        return (CommentMirrorKeyboard) ((VideoCommentListView) this.getView())._$_findCachedViewById(R.id.mirrorComment);
    }

    public final void stopImpressionTracking() {
        this.getImpressionHelper().stop();
    }

    public final String getCommentText() {
        // Text comes from the mirror keyboard, so this throws NullPointerException if the view has
        // no mirrorComment child.
        String text = this.getMirrorKeyboard().getTextContent();
        return text;
    }

    public final TextView getStrongGuideView() {
        return (TextView) ((VideoCommentListView) this.getView())._$_findCachedViewById(R.id.commentStrongGuide);
    }

    public final Observable<Unit> getStrongGuideClicks() {
        // Clicks come from the same commentStrongGuide view that showStrongGuide animates.
        final Observable<Unit> clicks = ViewClicks.clicks(((TextView) ((VideoCommentListView) this.getView())._$_findCachedViewById(R.id.commentStrongGuide)), 0L, 1, null);
        return clicks;
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) ((VideoCommentListView) this.getView())._$_findCachedViewById(R.id.recyclerView);
    }

    public final EmptyView getEmptyView() {
        return (EmptyView) ((VideoCommentListView) this.getView())._$_findCachedViewById(R.id.viewEmpty);
    }

    /**
     * Cast from the untyped Lazy value; the same helper is returned on every call.
     */
    public final ImpressionHelper<Object> getImpressionHelper() {
        return (ImpressionHelper)this.impressionHelper.getValue();
    }
}
