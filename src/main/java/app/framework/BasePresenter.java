package app.framework;

/**
 * A builder's module: holds the view and controller that one build made, for the component's
 * providers.
 */
public class BasePresenter<V, C> {
    private final V view;
    private final C controller;

    public BasePresenter(V view, C controller) {
        this.view = view;
        this.controller = controller;
    }

    public V getView() {
        return view;
    }

    public C getController() {
        return controller;
    }
}
