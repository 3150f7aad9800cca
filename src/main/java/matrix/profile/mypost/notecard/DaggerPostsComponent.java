/*
 * Dependency-injection component for the posts card. The constructor builds memoized providers for
 * the presenter and adapter from the linker and keeps the dependency. inject fills a Controller
 * from both sources in a fixed order. The nested Builder requires a linker and a dependency before
 * it will build.
 */
package matrix.profile.mypost.notecard;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.note.filter.model.UserNotesRepository;
import app.profile.status.ProfileUserInfoForTrack;
import explore.note.cards.ExploreLikeNoteDelegate;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerPostsComponent implements PostsBuilder.Component {
    public final PostsBuilder.Dependency dependency;
    /**
     * Wrapped in DoubleCheck, so every injection through this component shares one Presenter, even
     * though the linker creates a new one on each call.
     */
    public Provider<Presenter> presenterProvider;
    public Provider<MultiTypeAdapter> adapterProvider;

    public DaggerPostsComponent(PostsBuilder.Linker linker, PostsBuilder.Dependency dependency) {
        this.dependency = dependency;
        initialize(linker, dependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The linker is captured only inside the two providers and is not stored as a field.
     * DoubleCheck runs each linker call at most once and then returns the cached result.
     */
    public final void initialize(PostsBuilder.Linker linker, PostsBuilder.Dependency dependency) {
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(linker));
        this.adapterProvider = DoubleCheck.provider(AdapterProvider.create(linker));
    }

    @Override
    public void inject(Controller controller) {
        injectController(controller);
    }

    /**
     * The presenter is injected first, through the framework injector, then the context and
     * adapter, and then each value the dependency supplies. Any null from the dependency raises a
     * NullPointerException with the given message, leaving the fields after that point unset.
     */
    public final Controller injectController(Controller instance) {
        app.framework.ControllerInjector.injectPresenter(instance, presenterProvider.get());
        Context context = dependency.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        ControllerInjector.setContext(instance, context);
        ControllerInjector.setAdapter(instance, adapterProvider.get());
        ProfileUserInfoForTrack profileUserInfoForTrack = dependency.getUserInfo();
        Preconditions.checkNotNull(profileUserInfoForTrack, "Cannot return null from a non-@Nullable component method");
        ControllerInjector.setProfileUserInfo(instance, profileUserInfoForTrack);
        UserNotesRepository userNotesPresenter = dependency.getUserNotesRepo();
        Preconditions.checkNotNull(userNotesPresenter, "Cannot return null from a non-@Nullable component method");
        ControllerInjector.setUserNotesRepo(instance, userNotesPresenter);
        String userId = dependency.getUserId();
        Preconditions.checkNotNull(userId, "Cannot return null from a non-@Nullable component method");
        ControllerInjector.setUserId(instance, userId);
        io.reactivex.subjects.BehaviorSubject<ExploreLikeNoteDelegate.LikeClickInfo> noteLikeClicks = dependency.getNoteLikeClicks();
        Preconditions.checkNotNull(noteLikeClicks, "Cannot return null from a non-@Nullable component method");
        ControllerInjector.setNoteLikeClickObservable(instance, noteLikeClicks);
        return instance;
    }

    /**
     * Both setters reject null at once. build throws IllegalStateException naming whichever of the
     * linker or dependency was never set.
     */
    public static final class Builder {
        public PostsBuilder.Linker linker;
        public PostsBuilder.Dependency dependency;

        public Builder() {
        }

        public Builder linker(PostsBuilder.Linker linker) {
            this.linker = Preconditions.checkNotNull(linker);
            return this;
        }

        public Builder dependency(PostsBuilder.Dependency dependency) {
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public PostsBuilder.Component build() {
            Preconditions.checkBuilderRequirement(linker, PostsBuilder.Linker.class);
            Preconditions.checkBuilderRequirement(dependency, PostsBuilder.Dependency.class);
            return new DaggerPostsComponent(linker, dependency);
        }
    }
}
