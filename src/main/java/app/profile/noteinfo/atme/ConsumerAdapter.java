package app.profile.noteinfo.atme;

/**
 * Lets a Kotlin function be passed where an Rx consumer is expected.
 */
public final class ConsumerAdapter implements o.a.i0.g {
    public final p.z.b.l_2 function;

    public ConsumerAdapter(p.z.b.l_2 function) {
        this.function = function;
    }

    /**
     * The argument is passed through unchanged, and whatever invoke returns is dropped.
     */
    public final void accept(Object p1) {
        this.function.invoke(p1);
    }
}
