package app.trend.usercard.note;

import p.z.c.o_2;

/**
 * Position reported before any update arrives; -1 is never a real list index.
 */
public final class DefaultPosition extends o_2 implements p.z.b.a<Integer> {
    public static final DefaultPosition INSTANCE = new DefaultPosition();

    public DefaultPosition() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return -1;
    }
}
