package app.qrcode.sensor;

public final class FloatSubjectInjector implements dagger.MembersInjector<LightSensorHolder> {
    /**
     * Sets the holder's lightSubject field to the given Float subject.
     */
    public static void injectLightSubject(LightSensorHolder holder, io.reactivex.subjects.PublishSubject<Float> subject) {
        holder.lightSubject = subject;
    }
}
