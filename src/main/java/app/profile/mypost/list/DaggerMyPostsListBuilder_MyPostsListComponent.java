/*
 * Fills the my-posts list controller and its ProfileNoteController view state from a dependency
 * and a module. The two click subjects are taken from the module in the constructor, and the same
 * instances go to every controller and getter. The view state and notes repository are built
 * lazily on first request and then reused. Adapter, presenter and every dependency value are asked
 * for again at each call. Getting the view state injects it at once, which in turn builds the
 * notes repository.
 */
package app.profile.mypost.list;

import android.content.Context;

import app.note.filter.model.ProfileNoteController;
import app.note.filter.model.UserNotesRepository;
import app.profile.notes.tagfilter.TagItemViewBinder;
import app.profile.status.ProfileUserInfoForTrack;
import dagger.internal.Preconditions;
import explore.note.cards.ExploreLikeNoteDelegate;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The my-posts list's component, written out as Dagger would generate it. The module's adapter,
 * presenter, click subjects, notes repository and view state are each made once per component
 * (the list and its rows share them); the repository is made from the controller's user fields,
 * so the controller is injected from the dependency before it is first asked for.
 */
public final class DaggerMyPostsListBuilder_MyPostsListComponent implements MyPostsListBuilder.MyPostsListComponent {
    private final MyPostsListBuilder.MyPostsListDependency myPostsListDependency;
    private final MyPostsListBuilder.MyPostsListModule myPostsListModule;
    /**
     * Created once in the constructor; the controller's field and getNoteLikeClicks hand out this
     * same subject.
     */
    private final BehaviorSubject<ExploreLikeNoteDelegate.LikeClickInfo> likeClicks;
    private final BehaviorSubject<TagItemViewBinder.FilterTagClickInfo> filterTagClicks;
    /**
     * Null until getUserNotesRepo first builds it, then kept for the component's life.
     */
    private UserNotesRepository userNotes;
    /**
     * Null until getRepo first builds and injects it; later calls return this same object.
     */
    private ProfileNoteController viewState;

    private DaggerMyPostsListBuilder_MyPostsListComponent(MyPostsListBuilder.MyPostsListDependency myPostsListDependency,
                                                         MyPostsListBuilder.MyPostsListModule myPostsListModule) {
        this.myPostsListDependency = myPostsListDependency;
        this.myPostsListModule = myPostsListModule;
        this.likeClicks = Preconditions.checkNotNull(myPostsListModule.likeClicks(), "Cannot return null from a non-@Nullable @Provides method");
        this.filterTagClicks = Preconditions.checkNotNull(myPostsListModule.filterTagClicks(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MyPostsListController controller) {
        // User id and context go through the component's own getters, which check for null the
        // same way.
        controller.profileUserId = getUserId();
        controller.noteId = Preconditions.checkNotNull(myPostsListDependency.getNoteId(), "Cannot return null from a non-@Nullable component method");
        controller.userName = Preconditions.checkNotNull(myPostsListDependency.getUserName(), "Cannot return null from a non-@Nullable component method");
        controller.sourceType = Preconditions.checkNotNull(myPostsListDependency.getSourceType(), "Cannot return null from a non-@Nullable component method");
        controller.context = getContext();
        controller.eventObservable = Preconditions.checkNotNull(myPostsListDependency.getEventObservable(), "Cannot return null from a non-@Nullable component method");
        // Ticks on this subject make the controller reload its notes.
        controller.refreshTicks = Preconditions.checkNotNull(myPostsListDependency.getRefreshTicks(), "Cannot return null from a non-@Nullable component method");
        controller.userInfo = getUserInfo();
        controller.adapter = Preconditions.checkNotNull(myPostsListModule.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
        controller.likeClicks = likeClicks;
        controller.filterTagClicks = filterTagClicks;
        // The presenter goes in through its setter; every other value is a public field.
        controller.setPresenter(Preconditions.checkNotNull(myPostsListModule.providePresenter(), "Cannot return null from a non-@Nullable @Provides method"));
        // Last step: the first call here builds the view state and injects it, which also builds
        // the notes repository.
        controller.viewState = getRepo();
    }

    @Override
    public void inject(ProfileNoteController controller) {
        // The source type fills the view state's profileRepository field.
        controller.profileRepository = Preconditions.checkNotNull(myPostsListDependency.getSourceType(), "Cannot return null from a non-@Nullable component method");
        controller.repository = getUserNotesRepo();
    }

    @Override
    public Context getContext() {
        return Preconditions.checkNotNull(myPostsListDependency.getContext(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BehaviorSubject<TagItemViewBinder.FilterTagClickInfo> getClickObservable() {
        // Returns the shared filter-tag subject, the same one the controller gets.
        return filterTagClicks;
    }

    @Override
    public ProfileNoteController getRepo() {
        // Built and injected only once; the field is set before injection, and later calls skip
        // both.
        if (viewState == null) {
            viewState = Preconditions.checkNotNull(myPostsListModule.provideViewState(), "Cannot return null from a non-@Nullable @Provides method");
            inject(viewState);
        }
        return viewState;
    }

    @Override
    public ProfileUserInfoForTrack getUserInfo() {
        // Tracking info about the user comes from the dependency's note-repository accessor.
        return Preconditions.checkNotNull(myPostsListDependency.getNoteRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UserNotesRepository getUserNotesRepo() {
        // provideParams builds the notes repository only once; later calls reuse it.
        if (userNotes == null) {
            userNotes = Preconditions.checkNotNull(myPostsListModule.provideParams(), "Cannot return null from a non-@Nullable @Provides method");
        }
        return userNotes;
    }

    @Override
    public String getUserId() {
        // Asked of the dependency on each call and never cached; null throws.
        return Preconditions.checkNotNull(myPostsListDependency.getProfileUserId(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BehaviorSubject<ExploreLikeNoteDelegate.LikeClickInfo> getNoteLikeClicks() {
        return likeClicks;
    }

    public static final class Builder {
        private MyPostsListBuilder.MyPostsListDependency myPostsListDependency;
        private MyPostsListBuilder.MyPostsListModule myPostsListModule;

        private Builder() {
        }

        public Builder myPostsListDependency(MyPostsListBuilder.MyPostsListDependency myPostsListDependency) {
            // Each setter rejects null at once and returns the builder for chaining.
            this.myPostsListDependency = Preconditions.checkNotNull(myPostsListDependency);
            return this;
        }

        public Builder myPostsListModule(MyPostsListBuilder.MyPostsListModule myPostsListModule) {
            this.myPostsListModule = Preconditions.checkNotNull(myPostsListModule);
            return this;
        }

        public MyPostsListBuilder.MyPostsListComponent build() {
            // build throws if either part was never set.
            Preconditions.checkBuilderRequirement(myPostsListDependency, MyPostsListBuilder.MyPostsListDependency.class);
            Preconditions.checkBuilderRequirement(myPostsListModule, MyPostsListBuilder.MyPostsListModule.class);
            return new DaggerMyPostsListBuilder_MyPostsListComponent(myPostsListDependency, myPostsListModule);
        }
    }
}
