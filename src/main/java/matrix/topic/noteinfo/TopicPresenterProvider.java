/*
 * Supplies the presenter held by the note-info module as a Dagger factory. get() delegates to the
 * static providePresenter, and create() only wraps the module.
 */
package matrix.topic.noteinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicPresenterProvider implements Factory<TopicPresenter> {
    public final TopicNoteInfoBuilder.NoteInfoModule module;

    public TopicPresenterProvider(TopicNoteInfoBuilder.NoteInfoModule module) {
        this.module = module;
    }

    @Override
    public TopicPresenter get() {
        return providePresenter(module);
    }

    public static TopicPresenter providePresenter(TopicNoteInfoBuilder.NoteInfoModule module) {
        // A null presenter throws a NullPointerException with this message. Because the module is
        // called on each get(), the single shared presenter comes from the DoubleCheck wrapper in
        // TopicDaggerComponent.
        return Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TopicPresenterProvider create(TopicNoteInfoBuilder.NoteInfoModule module) {
        return new TopicPresenterProvider(module);
    }
}
