package view.linker;

import app.framework.BaseController;
import app.framework.ViewRouter;

/**
 * 子View对应的Controller
 */
public class ChildController<P, C extends BaseController<P, C, L>, L extends ViewRouter<C, L, ?>> extends BaseController<P, C, L> {
}
