/*
 * Supplies the Unit event subject from SpeedSettingLandscapeModule.createEventSubject and rejects
 * null with NullPointerException. Each get calls createEventSubject again. SpeedDialogComponent's
 * DoubleCheck wrapper is what makes the dialog controller and the buttons controller share a
 * single subject.
 */
package video.speed.dialog.di;

import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeModule;

import kotlin.Unit;

public final class SpeedSubjectFactory implements dagger.internal.Factory<io.reactivex.subjects.Subject<Unit>> {
    public final SpeedSettingLandscapeModule module;

    public SpeedSubjectFactory(SpeedSettingLandscapeModule module) {
        this.module = module;
    }

    public static SpeedSubjectFactory create(SpeedSettingLandscapeModule module) {
        return new SpeedSubjectFactory(module);
    }

    public static io.reactivex.subjects.Subject<Unit> provideSpeedSubject(SpeedSettingLandscapeModule module) {
        io.reactivex.subjects.Subject<Unit> subject = module.createEventSubject();
        dagger.internal.Preconditions.checkNotNull(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public io.reactivex.subjects.Subject<Unit> get() {
        return provideSpeedSubject(module);
    }
}
