/*
 * Wires one user-info row's controller. The nested Builder collects a module and a dependency, and
 * the constructor turns the module into a memoized presenter provider. injectMembers then fills a
 * UserInfoController in a fixed order: first the presenter, then the update and lifecycle streams,
 * then each collaborator from the dependency. Every dependency value is null-checked before it is
 * assigned. The builder must have both inputs set before build, and initialize must run before any
 * injection.
 */
package app.videofeed.userinfo;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.feed.action.ListActions;
import app.feed.operate.VideoFeedRepository;
import app.timely.stats.NoteStatsCache;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import io.reactivex.Observer;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class UserInfoComponent implements UserInfoBuilder.UserInfoComponentBuilder {
    /**
     * Set only by initialize. Because of DoubleCheck, repeated inject calls on one component hand
     * out the same VideoFeedUserViewHolder.
     */
    public Provider<VideoFeedUserViewHolder> presenterProvider;

    public final UserInfoBuilder.UserInfoDependency dependency;

    public UserInfoComponent(
            UserInfoBuilder.UserInfoModule userInfoModuleParam,
            UserInfoBuilder.UserInfoDependency dependencyParam) {
        this.dependency = dependencyParam;
        // This runs in the constructor so presenterProvider is already set when inject is first
        // called. If it were skipped, injectMembers would fail on a null provider.
        initialize(userInfoModuleParam, dependencyParam);

    }

    /**
     * Returns a fresh, empty Builder. Both setModule and setDependency must be called on it before
     * build.
     */
    public static Builder feedStream() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final UserInfoBuilder.UserInfoModule userInfoModuleParam, final UserInfoBuilder.UserInfoDependency dependencyParam) {
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(userInfoModuleParam));
    }

    @Override
    public void inject(UserInfoController controller) {
        injectMembers(controller);
    }

    public final UserInfoController injectMembers(UserInfoController instance) {
        // The presenter is injected before the streams are bound, so it is already in place for
        // the controller.
        ControllerInjector.injectPresenter(instance, presenterProvider.get());

        // Each element of this stream is a position supplier, a NoteFeed and a payload, which
        // matches the parameters of UserInfoController.onUpdateData.
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateObservable = dependency.adFeedStream();
        // If any check in this method fails, it throws NullPointerException partway through, and
        // fields assigned before that point stay set on the controller.
        Preconditions.checkNotNull(updateObservable, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindUpdateObservable(instance, updateObservable);
        // This stream pairs a HolderEvent with an Integer and is bound as the controller's
        // lifecycle source.
        Observable<Pair<HolderEvent, Integer>> lifecycleObservable = dependency.adsSubject();
        Preconditions.checkNotNull(lifecycleObservable, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindLifecycleObservable(instance, lifecycleObservable);
        VideoFeedRepository repository = dependency.repository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        UserInfoInjector.injectRepo(instance, repository);
        XhsActivity activity = dependency.activity2();
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        UserInfoInjector.injectActivity(instance, activity);
        MultiTypeAdapter adapter = dependency.adapter();
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable component method");
        UserInfoInjector.injectAdapter(instance, adapter);
        VideoFeedGuideManager guideManager = dependency.getGuideManager();
        Preconditions.checkNotNull(guideManager, "Cannot return null from a non-@Nullable component method");
        UserInfoInjector.injectGuideManager(instance, guideManager);
        // The value from getEngageRepository is stored as the controller's timelyParamHelper. It
        // is what markBit4 and markBit5 are called on.
        NoteStatsCache timelyParamHelper = dependency.getEngageRepository();
        Preconditions.checkNotNull(timelyParamHelper, "Cannot return null from a non-@Nullable component method");
        UserInfoInjector.injectTimelyParamHelper(instance, timelyParamHelper);
        Observer<ListActions> viewActions = dependency.viewEvents();
        Preconditions.checkNotNull(viewActions, "Cannot return null from a non-@Nullable component method");
        UserInfoInjector.injectViewActions(instance, viewActions);
        return instance;
    }

    /**
     * The setters throw NullPointerException at once on a null argument.
     */
    public static final class Builder {
        public UserInfoBuilder.UserInfoModule module;

        public UserInfoBuilder.UserInfoDependency dependency;

        public Builder() {
        }

        public Builder setModule(UserInfoBuilder.UserInfoModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependency(UserInfoBuilder.UserInfoDependency dependency) {
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        /**
         * If either input was never set, checkBuilderRequirement throws IllegalStateException
         * naming the missing class.
         */
        public UserInfoBuilder.UserInfoComponentBuilder build() {
            Preconditions.checkBuilderRequirement(module, UserInfoBuilder.UserInfoModule.class);
            Preconditions.checkBuilderRequirement(dependency, UserInfoBuilder.UserInfoDependency.class);
            return new UserInfoComponent(module, dependency);
        }
    }
}
