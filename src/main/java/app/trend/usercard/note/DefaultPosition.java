/*
 * Function0 singleton that always returns -1, the controller's position until the first data
 * update supplies a real provider.
 */
package app.trend.usercard.note;

import kotlin.jvm.internal.Lambda;

public final class DefaultPosition extends Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
    public static final DefaultPosition INSTANCE = new DefaultPosition();

    public DefaultPosition() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return -1;
    }
}
