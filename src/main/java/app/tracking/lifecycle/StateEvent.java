/*
 * Event handed to state listeners; AppStateMonitor passes itself as the source.
 */
package app.tracking.lifecycle;

import java.util.EventObject;

public class StateEvent extends EventObject {
    public static final long serialVersionUID = 1;

    public StateEvent(Object source) {
        super(source);
    }
}
