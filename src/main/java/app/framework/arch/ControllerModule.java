package app.framework.arch;

/**
 * A component module made for one controller: the builders create the controller first and hand it to their module,
 * whose provider methods can then reach it.
 */
public abstract class ControllerModule<C> {
    private final C controller;

    public ControllerModule(C controller) {
        this.controller = controller;
    }

    public final C getController() {
        return controller;
    }
}
