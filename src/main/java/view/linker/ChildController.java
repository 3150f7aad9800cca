package view.linker;

import app.client.foundation.framework.base.BaseController;
import app.client.foundation.framework.base.ViewRouter;

/**
 * 子View对应的Controller
 */
public class ChildController<P, C extends BaseController<P, C, L>, L extends ViewRouter<C, L, ?>> extends BaseController<P, C, L> {
}
