/*
 * Dagger factory that supplies a PublishSubject of Boolean by calling the module's
 * provideShowNoteDividerSubject() on each get(); the static provideBooleanSubject makes the call,
 * and create only wraps the module.
 */
package app.topic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class BooleanSubjectProvider implements Factory<PublishSubject<Boolean>> {
  public final TopicBuilder.Module component;

  public BooleanSubjectProvider(TopicBuilder.Module component) {
    this.component = component;
  }

  @Override
  public PublishSubject<Boolean> get() {
    return provideBooleanSubject(component);
  }

  public static BooleanSubjectProvider create(TopicBuilder.Module instance) {
    return new BooleanSubjectProvider(instance);
  }

  public static PublishSubject<Boolean> provideBooleanSubject(TopicBuilder.Module component) {
    // A null from the module fails here with a NullPointerException rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(component.provideShowNoteDividerSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
