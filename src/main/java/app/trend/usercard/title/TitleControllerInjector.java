package app.trend.usercard.title;

import dagger.MembersInjector;
import o.a.q0.c;

/**
 * Plain field setter with no null check; the component checks the value before calling.
 */
public final class TitleControllerInjector implements MembersInjector<TitleController> {
  public static void injectTitleSubject(TitleController instance,
      c<String> value) {
    instance.titleSubject = value;
  }
}
