/*
 * Supplies the screen's presenter by calling the module's presenter() through the static
 * providePresenter. The component wraps this factory in a memoizing provider, so a controller gets
 * one presenter per component.
 */
package topic.multitabnote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import topic.multitabnote.TopicMultiTabNoteBuilder.TopicMultiTabNoteModule;

public final class PresenterProvider implements Factory<TopicMultiTabNotePresenter> {
    public final TopicMultiTabNoteModule module;

    public PresenterProvider(TopicMultiTabNoteModule module) {
        this.module = module;
    }

    public static PresenterProvider create(TopicMultiTabNoteModule module) {
        return new PresenterProvider(module);
    }

    public static TopicMultiTabNotePresenter providePresenter(TopicMultiTabNoteModule instance) {
        TopicMultiTabNotePresenter presenter = instance.presenter();
        // A null presenter throws a NullPointerException with this message at injection time,
        // rather than when the controller first uses it.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public TopicMultiTabNotePresenter get() {
        return providePresenter(this.module);
    }
}
