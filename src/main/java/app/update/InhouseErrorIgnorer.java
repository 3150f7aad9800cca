/*
 * Error consumer that discards every Throwable; it is passed as onError so a failed in-house check
 * ends silently.
 */
package app.update;

import io.reactivex.functions.Consumer;

public final class InhouseErrorIgnorer<T> implements Consumer<Throwable> {
    public static final InhouseErrorIgnorer INSTANCE = new InhouseErrorIgnorer<>();

    public final void ignoreError(Throwable error) {
    }

    @Override
    public void accept(Throwable error) {
        this.ignoreError(error);
    }
}
