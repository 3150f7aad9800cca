/*
 * Dagger factory that supplies the note list from the module's getNoteList() and rejects null with
 * NullPointerException. The static provideNoteItems does the work, so it can be called without a
 * factory instance.
 */
package topic.relatednote.di;

import java.util.List;

import app.topic.model.TopicPlugin.NoteItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoteItemsProvider implements Factory<List<NoteItem>> {
  public final TopicRelatedNoteBuilder.TopicRelatedNoteModule module;

  public NoteItemsProvider(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
    this.module = module;
  }

  @Override
  public List<NoteItem> get() {
    return provideNoteItems(module);
  }

  public static NoteItemsProvider create(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
    return new NoteItemsProvider(module);
  }

  /**
   * An empty list passes the check; only null is rejected.
   */
  public static List<NoteItem> provideNoteItems(TopicRelatedNoteBuilder.TopicRelatedNoteModule instance) {
    return Preconditions.checkNotNull(instance.getNoteList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
