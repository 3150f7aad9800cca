/*
 * Supplies the topic info held by the note-info module as a Dagger factory. get() delegates to the
 * static provideTopicInfo, and create() only wraps the module.
 */
package matrix.topic.noteinfo;

import app.topic.model.TopicInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicInfoProvider implements Factory<TopicInfo> {

    public final TopicNoteInfoBuilder.NoteInfoModule module;

    public TopicInfoProvider(TopicNoteInfoBuilder.NoteInfoModule module) {
        this.module = module;
    }

    @Override
    public TopicInfo get() {
        return provideTopicInfo(module);
    }

    public static TopicInfo provideTopicInfo(TopicNoteInfoBuilder.NoteInfoModule module) {
        // A null topic info throws a NullPointerException with this message. The module is queried
        // on each call, and TopicDaggerComponent's DoubleCheck wrapper keeps one instance.
        return Preconditions.checkNotNull(module.getTopicInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TopicInfoProvider create(TopicNoteInfoBuilder.NoteInfoModule module) {
        return new TopicInfoProvider(module);
    }
}
