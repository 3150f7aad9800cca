/*
 * Each component call forwards to either the module or the dependency and null-checks the answer,
 * and nothing is cached, so every call reaches its source again. The nested Builder collects both
 * parts, and build refuses to run unless both were given. A null from any provider surfaces as a
 * NullPointerException at the call that asked for it, not later in the child that uses the value.
 */
package app.profile.posts;

import android.content.Context;

import app.profile.entity.NoteNumberEvent;
import app.profile.source.PageType;
import app.profile.status.ProfileUserInfoForTrack;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;

/**
 * The posts page's component, written out as Dagger would generate it: the controller gets its
 * presenter from the module; as the title bar's and the list's dependency it hands on the page's
 * title and context (module) and the profile's user, page type, subjects and track info
 * (dependency).
 */
public final class DaggerPostsBuilder_PostsComponent implements PostsBuilder.PostsComponent {
    /**
     * Source of the profile-level values: user id, tags, page type, the two subjects and the track
     * info.
     */
    private final PostsBuilder.PostsDependency postsDependency;
    /**
     * Source of the page's own presenter, title and context.
     */
    private final PostsBuilder.PostsModule postsModule;

    /**
     * Only Builder.build calls this, after both parts have passed their checks.
     */
    private DaggerPostsBuilder_PostsComponent(PostsBuilder.PostsDependency postsDependency, PostsBuilder.PostsModule postsModule) {
        this.postsDependency = postsDependency;
        this.postsModule = postsModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(PostsController controller) {
        // The module is asked on every inject, and a null presenter throws before setPresenter
        // runs, so the controller never receives null.
        controller.setPresenter(Preconditions.checkNotNull(postsModule.providePresenter(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    @Override
    public String getTitle() {
        return Preconditions.checkNotNull(postsModule.getTitle(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context context() {
        return Preconditions.checkNotNull(postsModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context getContext() {
        // Both context getters return the same module value.
        return context();
    }

    @Override
    public String getProfileUserId() {
        return Preconditions.checkNotNull(postsDependency.getUserId(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * This getter and the next two hand on dependency values under other names: the source tag,
     * the page tag and the post repository.
     */
    @Override
    public String getNoteId() {
        return Preconditions.checkNotNull(postsDependency.getSourceTag(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public String getUserName() {
        return Preconditions.checkNotNull(postsDependency.getPageTag(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PageType getSourceType() {
        return Preconditions.checkNotNull(postsDependency.getPostRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PublishSubject<NoteNumberEvent> getEventObservable() {
        // The subject is returned as the dependency gives it; the component keeps no copy of its
        // own.
        return Preconditions.checkNotNull(postsDependency.getPostEvents(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PublishSubject<Long> getRefreshTicks() {
        return Preconditions.checkNotNull(postsDependency.getTimeSubject(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ProfileUserInfoForTrack getNoteRepository() {
        return Preconditions.checkNotNull(postsDependency.getUserInfoForTrack(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        private PostsBuilder.PostsDependency postsDependency;
        private PostsBuilder.PostsModule postsModule;

        private Builder() {
        }

        public Builder postsDependency(PostsBuilder.PostsDependency postsDependency) {
            // A null argument throws at once, at this setter rather than at build.
            this.postsDependency = Preconditions.checkNotNull(postsDependency);
            return this;
        }

        public Builder postsModule(PostsBuilder.PostsModule postsModule) {
            this.postsModule = Preconditions.checkNotNull(postsModule);
            return this;
        }

        public PostsBuilder.PostsComponent build() {
            // If either setter was never called, build throws IllegalStateException naming the
            // missing class.
            Preconditions.checkBuilderRequirement(postsDependency, PostsBuilder.PostsDependency.class);
            Preconditions.checkBuilderRequirement(postsModule, PostsBuilder.PostsModule.class);
            return new DaggerPostsBuilder_PostsComponent(postsDependency, postsModule);
        }
    }
}
