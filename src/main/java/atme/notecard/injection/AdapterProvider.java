/*
 * Supplies the MultiTypeAdapter held by a NoteCardModule to the injection graph. get() delegates
 * to the static provideAdapter, which reads module.adapter() and throws if the result is null.
 * NoteCardComponentImpl wraps create(...) in DoubleCheck, so each component reads the module only
 * once.
 */
package atme.notecard.injection;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterProvider implements Factory<MultiTypeAdapter> {
    public final NoteCardBuilder.NoteCardModule module;

    public AdapterProvider(NoteCardBuilder.NoteCardModule noteCardModuleParam) {
        this.module = noteCardModuleParam;
    }

    public static MultiTypeAdapter provideAdapter(NoteCardBuilder.NoteCardModule noteCardModule) {
        // The module's constructor already rejects a null adapter, so this check only fails if
        // adapter() is changed to return something else.
        return (MultiTypeAdapter) Preconditions.checkNotNull(noteCardModule.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdapterProvider create(NoteCardBuilder.NoteCardModule noteCardModule) {
        return new AdapterProvider(noteCardModule);
    }

    @Override
    public MultiTypeAdapter get() {
        return provideAdapter(this.module);
    }
}
