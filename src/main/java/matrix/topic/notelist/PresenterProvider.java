/*
 * Supplies the TopicNotePresenter to Dagger from the NoteListModule's presenter().
 * TopicComponentImpl wraps it in DoubleCheck, so every injection from one component gets the same
 * presenter.
 */
package matrix.topic.notelist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TopicNotePresenter> {
    public final TopicNoteListBuilder.NoteListModule dependencies;

    public PresenterProvider(TopicNoteListBuilder.NoteListModule noteListModule) {
        this.dependencies = noteListModule;
    }

    public static PresenterProvider create(TopicNoteListBuilder.NoteListModule noteListModule) {
        return new PresenterProvider(noteListModule);
    }

    /**
     * Throws NullPointerException if presenter() returns null, so injected presenters are never
     * null.
     */
    public static TopicNotePresenter providePresenter(
            TopicNoteListBuilder.NoteListModule noteListModule) {
        return Preconditions.checkNotNull(noteListModule.presenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override public TopicNotePresenter get() {
        return providePresenter(this.dependencies);
    }
}
