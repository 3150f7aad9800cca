package app.framework;

/**
 * The members every controller has: its components call these from their inject methods. The
 * presenter's setter goes by four names.
 */
public final class ControllerInjector {
    private ControllerInjector() {
    }

    public static <P> void injectPresenter(BaseController<P, ?, ?> controller, P presenter) {
        controller.setPresenter(presenter);
    }

    public static <P> void setPresenter(BaseController<P, ?, ?> controller, P presenter) {
        injectPresenter(controller, presenter);
    }

    public static <P> void inject(BaseController<P, ?, ?> controller, P presenter) {
        injectPresenter(controller, presenter);
    }

    public static <P> void injectController(BaseController<P, ?, ?> controller, P presenter) {
        injectPresenter(controller, presenter);
    }
}
