/*
 * Dagger factory that binds NoteDetailService to the module's createNoteDetailService. The
 * component memoizes it with DoubleCheck and gives the instance only to the data presenter,
 * through injectNoteDetailService, never to the controller.
 */
package matrix.trendfeed.builder;

import matrix.quabeto.builder.QuabeToBuilder;

import com.lorvodex.matrix.notedetail.NoteDetailService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoteDetailServiceProvider implements Factory<NoteDetailService> {
    public final QuabeToBuilder.QuabeToModule component;

    public NoteDetailServiceProvider(QuabeToBuilder.QuabeToModule component) {
        this.component = component;
    }

    public static NoteDetailServiceProvider create(QuabeToBuilder.QuabeToModule component) {
        return new NoteDetailServiceProvider(component);
    }

    public static NoteDetailService provideNoteDetailService(QuabeToBuilder.QuabeToModule instance) {
        // A null service from the module stops injection with NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.createNoteDetailService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NoteDetailService get() {
        return provideNoteDetailService(component);
    }
}
