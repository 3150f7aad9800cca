package video.speed.dialog.di;

import video.speed.dialog.di.SpeedSettingLandscapeBuilder.SpeedSettingLandscapeModule;

import p.Unit;

/**
 * Provides the subject that carries dismiss events from the button controller to the dialog
 * controller.
 */
public final class SpeedSubjectFactory implements m.c.b<o.a.q0.f<Unit>> {
    public final SpeedSettingLandscapeModule module;

    public SpeedSubjectFactory(SpeedSettingLandscapeModule module) {
        this.module = module;
    }

    public static SpeedSubjectFactory create(SpeedSettingLandscapeModule module) {
        return new SpeedSubjectFactory(module);
    }

    /**
     * The module must not return null here; the dialog controller subscribes to this subject in
     * onAttach.
     */
    public static o.a.q0.f<Unit> provideSpeedSubject(SpeedSettingLandscapeModule module) {
        o.a.q0.f<Unit> subject = module.createEventSubject();
        m.c.c.a(subject, "Cannot return null from a non-@Nullable @Provides method");
        return subject;
    }

    @Override
    public o.a.q0.f<Unit> get() {
        return provideSpeedSubject(module);
    }
}
