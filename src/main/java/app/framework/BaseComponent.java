package app.framework;

/**
 * A screen part's component: fills a controller's injected members, above all its presenter.
 */
public interface BaseComponent<C> {
    void inject(C controller);
}
