/*
 * Supplies the pager adapter held by the note-info module as a Dagger factory. get() and the
 * static providePagerAdapter both read module.adapter().
 */
package matrix.topic.noteinfo;

import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicAdapterProvider implements Factory<TopicViewPagerAdapter> {
    public final TopicNoteInfoBuilder.NoteInfoModule module;

    public TopicAdapterProvider(TopicNoteInfoBuilder.NoteInfoModule module) {
        this.module = module;
    }

    @Override
    public TopicViewPagerAdapter get() {
        return providePagerAdapter(module);
    }

    public static TopicViewPagerAdapter providePagerAdapter(TopicNoteInfoBuilder.NoteInfoModule module) {
        // A null adapter throws a NullPointerException here. Every call reaches the module again,
        // so caching depends on the DoubleCheck wrapper in TopicDaggerComponent rather than on
        // this class.
        return Preconditions.checkNotNull(module.adapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TopicAdapterProvider create(TopicNoteInfoBuilder.NoteInfoModule module) {
        return new TopicAdapterProvider(module);
    }
}
