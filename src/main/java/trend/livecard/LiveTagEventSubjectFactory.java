/*
 * Dagger factory for the subject that carries NoteListUpdate values. get() returns the module's
 * createEventSubject() through a static provide method, and a null there throws a
 * NullPointerException with the message below. The component caches the result and injects it as
 * the controller's noteList.
 */
package trend.livecard;

import trend.banner.event.NoteListUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class LiveTagEventSubjectFactory implements Factory<PublishSubject<NoteListUpdate>> {
  public final LiveCardBuilder.LiveCardScope module;

  public LiveTagEventSubjectFactory(LiveCardBuilder.LiveCardScope module) {
    this.module = module;
  }

  @Override
  public PublishSubject<NoteListUpdate> get() {
    return provideEventSubject(module);
  }

  public static LiveTagEventSubjectFactory create(LiveCardBuilder.LiveCardScope module) {
    return new LiveTagEventSubjectFactory(module);
  }

  public static PublishSubject<NoteListUpdate> provideEventSubject(
      LiveCardBuilder.LiveCardScope instance) {
    return Preconditions.checkNotNull(instance.createEventSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
