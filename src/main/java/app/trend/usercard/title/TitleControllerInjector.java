/*
 * Writes the title stream straight into the controller's field; the component calls it right after
 * injecting the presenter.
 */
package app.trend.usercard.title;

import dagger.MembersInjector;
import io.reactivex.subjects.PublishSubject;

public final class TitleControllerInjector {
  public static void injectTitleSubject(TitleController instance,
      PublishSubject<String> value) {
    instance.titleSubject = value;
  }
}
