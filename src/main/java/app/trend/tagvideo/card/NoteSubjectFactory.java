package app.trend.tagvideo.card;

import m.c.Factory;
import m.c.Preconditions;
import trend.banner.event.NoteListUpdate;

public final class NoteSubjectFactory implements Factory<o.a.q0.c<NoteListUpdate>> {
  private final TagVideoBuilder.TagVideoScope scope;

  public NoteSubjectFactory(TagVideoBuilder.TagVideoScope scope) {
    this.scope = scope;
  }

  public static NoteSubjectFactory create(TagVideoBuilder.TagVideoScope scope) {
    return new NoteSubjectFactory(scope);
  }

  /**
   * Obtains the NoteListUpdate subject from scope.createEventSubject(). TagListController pushes
   * one NoteListUpdate into it on every update that has no payload list.
   */
  public static o.a.q0.c<NoteListUpdate> provideNoteSubject(
      TagVideoBuilder.TagVideoScope scope) {
    o.a.q0.c<NoteListUpdate> result = scope.createEventSubject();
    Preconditions.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public o.a.q0.c<NoteListUpdate> get() {
    return provideNoteSubject(scope);
  }
}
