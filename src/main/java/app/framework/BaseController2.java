package app.framework;

/**
 * The module of a builder whose linker has no view: holds the controller that one build made.
 */
public class BaseController2<C> {
    private final C controller;

    public BaseController2(C controller) {
        this.controller = controller;
    }

    public C getController() {
        return controller;
    }
}
