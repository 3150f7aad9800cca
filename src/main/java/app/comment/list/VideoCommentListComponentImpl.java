/*
 * Wires up the video comment list. The component holds memoized providers for the presenter, the
 * adapter and five item binders, all read from one ListHolder module, plus the Dependency that
 * supplies the activity, comment info, subjects and managers. inject fills a
 * VideoCommentListController and injectPresenter fills the presenter. Both draw the adapter from
 * the same cached provider, so controller and presenter share one adapter. The constructor runs
 * initialize before any inject call can read the providers; instances come from Builder with both
 * inputs set.
 */
package app.comment.list;

import com.lorvodex.entities.AtUserInfo;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.comment.model.entities.CommentInfo;
import com.lorvodex.matrix.v2.notedetail.itembinder.empty.EmptyBinder;
import com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder;
import com.lorvodex.matrix.v2.notedetail.itembinder.parentcomment.ParentCommentBinder;
import com.lorvodex.matrix.v2.notedetail.itembinder.subcomment.SubCommentBinder;
import com.lorvodex.matrix.v2.notedetail.itembinder.subcommentloadmore.SubCommentLoadMoreBinder;
import com.lorvodex.matrix.v2.videofeed.commentlist.VideoCommentListController;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.comment.list.CommentListBuilder.Component;
import app.comment.list.CommentListBuilder.Dependency;
import app.comment.list.CommentListBuilder.ListHolder;
import app.framework.ControllerInjector;
import app.notes.feed.CommentListManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;

import javax.inject.Provider;

public final class VideoCommentListComponentImpl implements CommentListBuilder.Component {

    /**
     * Kept for injection time; its getters are called again on every inject, and their results are
     * not cached here.
     */
    public final CommentListBuilder.Dependency dependencies;
    /**
     * Each Provider field is set once in initialize and wraps a factory in DoubleCheck. The first
     * get calls the module, and later gets return that same object.
     */
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<ParentCommentBinder> parentBinderProvider;
    public Provider<SubCommentBinder> subBinderProvider;
    public Provider<SubCommentLoadMoreBinder> subLoadMoreBinderProvider;
    public Provider<LoadMoreBinder> loadMoreBinderProvider;
    public Provider<EmptyBinder> emptyBinderProvider;
    public Provider<VideoCommentListPresenter> presenterProvider;

    @Override
    public void inject(VideoCommentListController controller) {
        injectControllerMembers(controller);
    }

    /**
     * Collects the two required inputs: the setters reject null right away, and build rejects an
     * input that was never set.
     */
    public static final class Builder {
        public Dependency dependencies;
        public ListHolder module;

        public Builder() {
        }

        public Builder setModule(ListHolder module) {
            Preconditions.checkNotNull(module);
            this.module = (ListHolder)module;
            return this;
        }

        public Builder setDependencies(Dependency dependencies) {
            Preconditions.checkNotNull(dependencies);
            this.dependencies = (Dependency)dependencies;
            return this;
        }

        public Component build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when the
            // matching setter was never called.
            Preconditions.checkBuilderRequirement(module, ListHolder.class);
            Preconditions.checkBuilderRequirement(dependencies, Dependency.class);
            return new VideoCommentListComponentImpl(module, dependencies);
        }
    }

    public VideoCommentListComponentImpl(ListHolder module, Dependency dependencies) {
        this.dependencies = dependencies;
        // initialize must run here because both inject methods read the provider fields and would
        // hit null without it.
        initialize(module, dependencies);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Injection order is the presenter first, then the shared adapter, then each Dependency value,
     * then the five binders. Each Dependency result is null-checked, so a missing one throws
     * NullPointerException partway through, leaving the earlier fields already set.
     */
    public final VideoCommentListController injectControllerMembers(VideoCommentListController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        VideoCommentListInjector.setAdapter(instance, (MultiTypeAdapter)adapterProvider.get());
        // noteParams lands in the controller's repository field through setTrackManager; the same
        // object becomes the presenter's trackHelper in injectPresenterMembers.
        CommentListManager noteParams = dependencies.noteParams();
        Preconditions.checkNotNull(noteParams, "Cannot return null from a non-@Nullable component method");
        VideoCommentListInjector.setTrackManager(instance, (CommentListManager)noteParams);
        XhsActivity activity = dependencies.activity();
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        VideoCommentListInjector.setActivity(instance, (XhsActivity)activity);
        CommentInfo commentInfo = dependencies.commentInfo();
        Preconditions.checkNotNull(commentInfo, "Cannot return null from a non-@Nullable component method");
        VideoCommentListInjector.setCommentInfo(instance, (CommentInfo)commentInfo);
        // The Pair subject goes to commentCountCallBackSubject and the AtUserInfo subject to
        // videoCommentListTextInputCallBackSubject, as the injector setters map them.
        PublishSubject<Pair<Integer, Boolean>> foldSubject = dependencies.pairSubject();
        Preconditions.checkNotNull(foldSubject, "Cannot return null from a non-@Nullable component method");
        VideoCommentListInjector.setFoldSubject(instance, (PublishSubject<Pair<Integer, Boolean>>)foldSubject);
        PublishSubject<AtUserInfo> atUserSubject = dependencies.atUserSubject();
        Preconditions.checkNotNull(atUserSubject, "Cannot return null from a non-@Nullable component method");
        VideoCommentListInjector.setAtUserSubject(instance, (PublishSubject<AtUserInfo>)atUserSubject);
        VideoFeedGuideManager guideManager = dependencies.guideManager();
        Preconditions.checkNotNull(guideManager, "Cannot return null from a non-@Nullable component method");
        VideoCommentListInjector.setVideoFeedGuideManager(instance, guideManager);
        // Binders come from the memoized providers, so injecting a second controller through this
        // component hands it the same binder instances.
        VideoCommentListInjector.setParentCommentBinder(instance, (ParentCommentBinder)parentBinderProvider.get());
        VideoCommentListInjector.setSubCommentBinder(instance, (SubCommentBinder)subBinderProvider.get());
        VideoCommentListInjector.setSubCommentLoadMoreBinder(instance, (SubCommentLoadMoreBinder)subLoadMoreBinderProvider.get());
        VideoCommentListInjector.setLoadMoreBinder(instance, (LoadMoreBinder)loadMoreBinderProvider.get());
        VideoCommentListInjector.setEmptyBinder(instance, (EmptyBinder)emptyBinderProvider.get());
        return instance;
    }

    /**
     * Gives the presenter the same cached adapter the controller gets, plus the noteParams manager
     * as trackHelper. A null noteParams throws NullPointerException after the adapter is already
     * set.
     */
    public final VideoCommentListPresenter injectPresenterMembers(VideoCommentListPresenter instance) {
        VideoCommentListPresenterInjector.setAdapter(instance, (MultiTypeAdapter)adapterProvider.get());
        CommentListManager noteParams = dependencies.noteParams();
        Preconditions.checkNotNull(noteParams, "Cannot return null from a non-@Nullable component method");
        VideoCommentListPresenterInjector.setTrackHelper(instance, (CommentListManager)noteParams);
        return instance;
    }

    public final void initialize(final ListHolder module, final Dependency dependencies) {
        // Each factory only stores the module, so no module method runs until the first get on the
        // wrapping provider.
        presenterProvider = DoubleCheck.provider((Provider)PresenterProvider.create(module));
        adapterProvider = DoubleCheck.provider((Provider)AdapterProvider.create(module));
        parentBinderProvider = DoubleCheck.provider((Provider)ParentCommentBinderProvider.create(module));
        subBinderProvider = DoubleCheck.provider((Provider)SubCommentBinderProvider.create(module));
        subLoadMoreBinderProvider = DoubleCheck.provider((Provider)SubCommentLoadMoreBinderProvider.create(module));
        loadMoreBinderProvider = DoubleCheck.provider((Provider)LoadMoreBinderProvider.create(module));
        emptyBinderProvider = DoubleCheck.provider((Provider)EmptyBinderProvider.create(module));
    }

    @Override
    public void injectPresenter(VideoCommentListPresenter presenter) {
        injectPresenterMembers(presenter);
    }
}
