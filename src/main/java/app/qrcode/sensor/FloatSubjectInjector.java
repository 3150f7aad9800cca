package app.qrcode.sensor;

public final class FloatSubjectInjector implements m.b<LightSensorHolder> {
    /**
     * Sets the holder's lightSubject field to the given Float subject.
     */
    public static void injectLightSubject(LightSensorHolder holder, o.a.q0.c<Float> subject) {
        holder.lightSubject = subject;
    }
}
