/*
 * Supplies the NoteCardPresenter from a NoteCardModule. get() goes through providePresenter, which
 * calls module.presenter() and throws if it returns null. Because presenter() builds a new
 * instance on each call, the component wraps this factory in DoubleCheck to keep a single
 * presenter.
 */
package atme.notecard.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<NoteCardPresenter> {
    public final NoteCardBuilder.NoteCardModule module;

    public PresenterProvider(NoteCardBuilder.NoteCardModule noteCardModuleParam) {
        this.module = noteCardModuleParam;
    }

    public static PresenterProvider create(NoteCardBuilder.NoteCardModule noteCardModule) {
        return new PresenterProvider(noteCardModule);
    }

    public static NoteCardPresenter providePresenter(NoteCardBuilder.NoteCardModule noteCardModule) {
        return (NoteCardPresenter) Preconditions.checkNotNull(noteCardModule.presenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NoteCardPresenter get() {
        return providePresenter(this.module);
    }
}
