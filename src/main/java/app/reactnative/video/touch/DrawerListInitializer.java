/*
 * A zero-argument function whose every call returns a new empty ArrayList of ChildTouchHandler.
 * TouchInterceptHelper passes the shared INSTANCE to lazy, so each helper still gets its own list.
 */
package app.reactnative.video.touch;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final public class DrawerListInitializer extends Lambda<ArrayList<ChildTouchHandler>> implements Function0<ArrayList<ChildTouchHandler>> {
    public final static DrawerListInitializer INSTANCE = new DrawerListInitializer();

    public DrawerListInitializer() {
        // Arity 0 matches the Function0 interface this class implements.
        super(0);
    }

    @Override
    final public ArrayList<ChildTouchHandler> invoke() {
        return new ArrayList<>();
    }
}
