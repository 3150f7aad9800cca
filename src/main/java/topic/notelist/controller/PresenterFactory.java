/*
 * Supplies a TopicNoteItemPresenter by asking ItemPresenterModule for one and rejecting a null
 * result.
 */
package topic.notelist.controller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<TopicNoteItemPresenter> {
    private final TopicNoteBuilder.ItemPresenterModule module;

    public static PresenterFactory create(TopicNoteBuilder.ItemPresenterModule itemPresenterModule) {
        return new PresenterFactory(itemPresenterModule);
    }

    /**
     * Each call goes through module.presenter(), which builds a new presenter, and a null result
     * throws NullPointerException.
     */
    public static TopicNoteItemPresenter providePresenter(TopicNoteBuilder.ItemPresenterModule itemPresenterModule) {
        TopicNoteItemPresenter presenter = itemPresenterModule.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    public PresenterFactory(TopicNoteBuilder.ItemPresenterModule itemPresenterModule) {
        this.module = itemPresenterModule;
    }

    @Override
    public TopicNoteItemPresenter get() {
        // Not cached here; single-instance reuse comes from the DoubleCheck wrapper in
        // TopicNoteComponentImpl.
        return providePresenter(this.module);
    }
}
