/*
 * Supplies the note list's MultiTypeAdapter to Dagger by asking the NoteListModule for it.
 * TopicComponentImpl wraps this factory in DoubleCheck, so the module's adapter() runs at most
 * once per component.
 */
package matrix.topic.notelist;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
    public final TopicNoteListBuilder.NoteListModule dependencies;

    public AdapterProvider(TopicNoteListBuilder.NoteListModule noteListModule) {
        this.dependencies = noteListModule;
    }

    /**
     * Throws NullPointerException with the message below if adapter() returns null, so callers
     * never receive a null adapter.
     */
    public static MultiTypeAdapter provideAdapter(TopicNoteListBuilder.NoteListModule instance) {
        return Preconditions.checkNotNull(instance.adapter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdapterProvider create(TopicNoteListBuilder.NoteListModule noteListModule) {
        return new AdapterProvider(noteListModule);
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.dependencies);
    }
}
