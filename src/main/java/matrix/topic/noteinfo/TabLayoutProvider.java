/*
 * Supplies the tab layout held by the note-info module as a Dagger factory. get() delegates to the
 * static provideTabLayout, and create() only wraps the module.
 */
package matrix.topic.noteinfo;

import com.lorvodex.widgets.XYTabLayout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabLayoutProvider implements Factory<XYTabLayout> {

    public final TopicNoteInfoBuilder.NoteInfoModule module;

    public TabLayoutProvider(TopicNoteInfoBuilder.NoteInfoModule module) {
        this.module = module;
    }

    @Override
    public XYTabLayout get() {
        return provideTabLayout(module);
    }

    public static XYTabLayout provideTabLayout(TopicNoteInfoBuilder.NoteInfoModule module) {
        // The module is asked again on every call, and a null result throws a NullPointerException
        // with this message. Reuse of one instance comes from the DoubleCheck wrapper that
        // TopicDaggerComponent puts around this factory.
        return Preconditions.checkNotNull(module.getXyTabLayout(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TabLayoutProvider create(TopicNoteInfoBuilder.NoteInfoModule module) {
        return new TabLayoutProvider(module);
    }
}
