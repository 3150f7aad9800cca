/*
 * Supplies the NoteActions that TopicComponentImpl.injectTopicRepo sets on a repo, taken from the
 * NoteListModule's createDecoration(). DoubleCheck in the component makes one instance serve every
 * injected repo.
 */
package matrix.topic.notelist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.social.action.NoteActions;

public final class TrackConfigProvider implements Factory<NoteActions> {
    public final TopicNoteListBuilder.NoteListModule dependencies;

    public TrackConfigProvider(TopicNoteListBuilder.NoteListModule noteListModule) {
        this.dependencies = noteListModule;
    }

    public static TrackConfigProvider create(TopicNoteListBuilder.NoteListModule noteListModule) {
        return new TrackConfigProvider(noteListModule);
    }

    /**
     * Throws NullPointerException if createDecoration() returns null, so a repo is never given
     * null note actions.
     */
    public static NoteActions provideTrackConfig(TopicNoteListBuilder.NoteListModule instance) {
        return Preconditions.checkNotNull(instance.createDecoration(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NoteActions get() {
        return provideTrackConfig(dependencies);
    }
}
