/*
 * Supplies the topic's TopicTitle to Dagger from the NoteListModule's getTitle().
 * TopicComponentImpl wraps this in DoubleCheck, so the fragment and getTopicDataSource() share one
 * title.
 */
package matrix.topic.notelist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.topic.model.TopicTitle;

public final class DisplayTitleProvider implements Factory<TopicTitle> {
    public final TopicNoteListBuilder.NoteListModule dependencies;

    public DisplayTitleProvider(TopicNoteListBuilder.NoteListModule noteListModule) {
        this.dependencies = noteListModule;
    }

    public static DisplayTitleProvider create(
            TopicNoteListBuilder.NoteListModule noteListModule) {
        return new DisplayTitleProvider(noteListModule);
    }

    /**
     * Throws NullPointerException if getTitle() returns null, so a title from this factory is
     * never null.
     */
    public static TopicTitle provideDisplayTitle(
            TopicNoteListBuilder.NoteListModule instance) {
        return Preconditions.checkNotNull(instance.getTitle(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TopicTitle get() {
        return provideDisplayTitle(dependencies);
    }
}
