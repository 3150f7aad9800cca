/*
 * Supplies the screen's view-pager adapter by calling the module's adapter() on each get(). The
 * component wraps this factory in a memoizing provider, so the module is asked once per component.
 */
package topic.multitabnote;

import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import topic.multitabnote.TopicMultiTabNoteBuilder.TopicMultiTabNoteModule;

public final class AdapterProvider implements Factory<TopicViewPagerAdapter> {
    public final TopicMultiTabNoteModule module;

    public AdapterProvider(TopicMultiTabNoteModule module) {
        this.module = module;
    }

    public static TopicViewPagerAdapter provideAdapter(TopicMultiTabNoteModule instance) {
        TopicViewPagerAdapter adapter = instance.adapter();
        // A null from the module fails here with a NullPointerException carrying this message,
        // instead of reaching the controller's adapter field.
        Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }

    public static AdapterProvider create(TopicMultiTabNoteModule module) {
        return new AdapterProvider(module);
    }

    @Override
    public TopicViewPagerAdapter get() {
        return provideAdapter(this.module);
    }
}
