/*
 * Supplies the TopicRepo from the NoteListModule's createRepo(). Each get() calls createRepo()
 * again, which is why TopicComponentImpl wraps this factory in DoubleCheck.
 */
package matrix.topic.notelist;

import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepoProvider implements Factory<TopicRepo> {
    public final TopicNoteListBuilder.NoteListModule dependencies;

    public RepoProvider(TopicNoteListBuilder.NoteListModule noteListModule) {
        this.dependencies = noteListModule;
    }

    public static RepoProvider create(TopicNoteListBuilder.NoteListModule noteListModule) {
        return new RepoProvider(noteListModule);
    }

    /**
     * Throws NullPointerException if createRepo() returns null, so the repo can never be null.
     */
    public static TopicRepo provideRepo(
            TopicNoteListBuilder.NoteListModule instance) {
        return Preconditions.checkNotNull(instance.createRepo(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TopicRepo get() {
        return provideRepo(this.dependencies);
    }
}
