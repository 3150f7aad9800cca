package app.qrcode.sensor;

public final class FloatSubjectInjector {
    /**
     * Sets the holder's lightSensorSubject field to the given Float subject.
     */
    public static void injectLightSubject(LightSensorHolder holder, io.reactivex.subjects.PublishSubject<Float> subject) {
        holder.lightSensorSubject = subject;
    }
}
