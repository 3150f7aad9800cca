/*
 * Supplies the Long PublishSubject returned by the NoteInfo module's provideRefreshSubject.
 */
package app.profile.noteinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<Long>> {
  public final NoteInfoBuilder.NoteInfoModule module;

  public CountSubjectFactory(NoteInfoBuilder.NoteInfoModule module) {
    this.module = module;
  }

  public static CountSubjectFactory create(NoteInfoBuilder.NoteInfoModule module) {
    return new CountSubjectFactory(module);
  }

  public static io.reactivex.subjects.PublishSubject<Long> provideCountSubject(NoteInfoBuilder.NoteInfoModule instance) {
    // A null from the module throws a NullPointerException with this message. Each call asks the
    // module again, so one shared subject depends on the component's DoubleCheck caching.
    return Preconditions.checkNotNull(instance.provideRefreshSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Long> get() {
    return provideCountSubject(module);
  }
}
