/*
 * Supplies the dismiss subject by calling the module's createEventSubject, turning a null result
 * into a NullPointerException.
 */
package app.speed.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

/**
 * This class contains static factory methods to create instances of the dismiss event subject.
 * For Dagger's internal use only.
 */
@SuppressWarnings("nullness")
public final class EventSubjectFactory implements Factory<io.reactivex.subjects.Subject<Unit>> {

  public final SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module;

  public EventSubjectFactory(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    this.module = module;
  }

  public static EventSubjectFactory create(SpeedSettingPortraitBuilder.SpeedSettingPortraitScope module) {
    return new EventSubjectFactory(module);
  }

  /**
   * Proxies {@link
   * SpeedSettingPortraitBuilder.SpeedSettingPortraitScope#createEventSubject}.
   */
  public static io.reactivex.subjects.Subject<Unit> provideEventSubject(
      SpeedSettingPortraitBuilder.SpeedSettingPortraitScope instance) {
    io.reactivex.subjects.Subject<Unit> provided = instance.createEventSubject();
    // Rejecting null here keeps Observable.merge in DialogController from receiving a null source.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public io.reactivex.subjects.Subject<Unit> get() {
    // Each get calls the module again. The controller and getEventSubject share one subject only
    // through the component's DoubleCheck wrapper.
    return provideEventSubject(module);
  }
}
