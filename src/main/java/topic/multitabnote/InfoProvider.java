/*
 * Supplies the related-topics info record, which carries the tab list, title, link name and link
 * URL, by reading it from the module. get() delegates to the static provideInfo with the stored
 * module.
 */
package topic.multitabnote;

import app.topic.model.TopicInfo.RelatedTopicsAltInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import topic.multitabnote.TopicMultiTabNoteBuilder.TopicMultiTabNoteModule;

public final class InfoProvider implements Factory<RelatedTopicsAltInfo> {
    public final TopicMultiTabNoteModule module;

    public InfoProvider(TopicMultiTabNoteModule module) {
        this.module = module;
    }

    public static InfoProvider create(TopicMultiTabNoteModule module) {
        return new InfoProvider(module);
    }

    public static RelatedTopicsAltInfo provideInfo(TopicMultiTabNoteModule instance) {
        RelatedTopicsAltInfo info = instance.getInfo();
        // A null record is rejected here with a NullPointerException, so the controller and router
        // never receive a null info from this path.
        Preconditions.checkNotNull(info, "Cannot return null from a non-@Nullable @Provides method");
        return info;
    }

    @Override
    public RelatedTopicsAltInfo get() {
        return provideInfo(this.module);
    }
}
