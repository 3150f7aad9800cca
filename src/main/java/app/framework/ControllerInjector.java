package app.framework;

/**
 * The members every controller has: its components call these from their inject methods.
 */
public final class ControllerInjector {
    private ControllerInjector() {
    }

    public static <P> void injectPresenter(BaseController<P, ?, ?> controller, P presenter) {
        controller.setPresenter(presenter);
    }
}
