/*
 * Dagger factory for the PublishSubject of NoteListUpdate values: it calls the scope module's
 * createEventSubject and rejects null. TagListController pushes each full note-list refresh onto
 * this subject, and the component memoizes the factory so the controller and clickSubject share
 * one instance.
 */
package app.trend.tagvideo.card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import trend.banner.event.NoteListUpdate;

public final class NoteSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<NoteListUpdate>> {
  private final TagVideoBuilder.TagVideoScope scope;

  public NoteSubjectFactory(TagVideoBuilder.TagVideoScope scope) {
    this.scope = scope;
  }

  public static NoteSubjectFactory create(TagVideoBuilder.TagVideoScope scope) {
    return new NoteSubjectFactory(scope);
  }

  public static io.reactivex.subjects.PublishSubject<NoteListUpdate> provideNoteSubject(
      TagVideoBuilder.TagVideoScope scope) {
    io.reactivex.subjects.PublishSubject<NoteListUpdate> result = scope.createEventSubject();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public io.reactivex.subjects.PublishSubject<NoteListUpdate> get() {
    return provideNoteSubject(scope);
  }
}
