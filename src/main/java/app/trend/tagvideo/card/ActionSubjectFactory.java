/*
 * Supplies the PublishSubject of Object that TagListController listens on for click and impression
 * events, by asking the scope module's createPublishSubject for it and rejecting null. Each get
 * call goes through the static provider, and the component wraps this factory in DoubleCheck so
 * one subject is shared per component.
 */
package app.trend.tagvideo.card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionSubjectFactory implements Factory<io.reactivex.subjects.PublishSubject<Object>> {
  private final TagVideoBuilder.TagVideoScope scope;

  public ActionSubjectFactory(TagVideoBuilder.TagVideoScope scope) {
    this.scope = scope;
  }

  public static io.reactivex.subjects.PublishSubject<Object> provideActionSubject(TagVideoBuilder.TagVideoScope scope) {
    io.reactivex.subjects.PublishSubject<Object> result = scope.createPublishSubject();
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static ActionSubjectFactory create(TagVideoBuilder.TagVideoScope scope) {
    return new ActionSubjectFactory(scope);
  }

  @Override
  public io.reactivex.subjects.PublishSubject<Object> get() {
    return provideActionSubject(scope);
  }
}
