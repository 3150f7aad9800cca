package app.profile.noteinfo.atme;

/**
 * Lets a Kotlin function be passed where an Rx consumer is expected.
 */
public final class ConsumerAdapter implements io.reactivex.functions.Consumer {
    public final kotlin.jvm.functions.Function1 function;

    public ConsumerAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    /**
     * The argument is passed through unchanged, and whatever invoke returns is dropped.
     */
    public final void accept(Object p1) {
        this.function.invoke(p1);
    }
}
