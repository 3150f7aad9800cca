/*
 * Supplies the constant position -1. UserInfoController holds the shared instance as its position
 * until onUpdateData passes a real one.
 */
package app.videofeed.userinfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPosition extends Lambda<Integer> implements Function0<Integer> {
    public static final DefaultPosition instance = new DefaultPosition();

    @Override
    public final Integer invoke() {
        // With this value, the adapter lookup in followClick gets null, so the login callback
        // changes nothing.
        return -1;
    }

    public DefaultPosition() {
        super(0);
    }
}
