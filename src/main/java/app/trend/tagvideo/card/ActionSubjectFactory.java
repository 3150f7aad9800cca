package app.trend.tagvideo.card;

import m.c.Factory;
import m.c.Preconditions;

public final class ActionSubjectFactory implements Factory<o.a.q0.c<Object>> {
  private final TagVideoBuilder.TagVideoScope scope;

  public ActionSubjectFactory(TagVideoBuilder.TagVideoScope scope) {
    this.scope = scope;
  }

  /**
   * Asks the scope through createPublishSubject on each call. The component wraps this factory
   * once in initialize, and the controller and actionSubject() use that wrapped provider.
   */
  public static o.a.q0.c<Object> provideActionSubject(TagVideoBuilder.TagVideoScope scope) {
    o.a.q0.c<Object> result = scope.createPublishSubject();
    Preconditions.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static ActionSubjectFactory create(TagVideoBuilder.TagVideoScope scope) {
    return new ActionSubjectFactory(scope);
  }

  @Override
  public o.a.q0.c<Object> get() {
    return provideActionSubject(scope);
  }
}
