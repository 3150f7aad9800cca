/*
 * Assembles the store bubble feature. build creates a controller, wraps it in StoreBubbleModule,
 * combines the module with the parent's dependency into a StoreBubbleComponentImpl, and returns a
 * router holding the controller and the component. The module supplies the presenter, loader,
 * tracker and popup subject, while the dependency supplies the two visibility streams and the
 * activity from outside.
 */
package store.bubble.dagger;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.framework.BaseBuilder;
import app.framework.BaseComponent;
import app.framework.BaseController2;
import app.framework.arch.BasePresenter;
import app.store.dialog.popup.StoreDialogBuilder;
import app.store.dialog.popup.StorePopupLoader;
import app.store.popup.model.PopupBean;
import app.store.data.PopupTracker;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class StoreBubbleBuilder extends BaseBuilder<StoreBubbleRouter, StoreBubbleBuilder.StoreBubbleDependency> {

  public StoreBubbleBuilder(StoreBubbleDependency dependency) {
    super(dependency);
  }

  public final StoreBubbleRouter build() {
    // The controller exists before the component so the module can be built around it; build
    // itself does not inject it.
    StoreBubbleController controller = new StoreBubbleController();
    StoreBubbleComponent component = StoreBubbleComponentImpl.builder()
            .dependency(getDependency())
            .module(new StoreBubbleModule(controller))
            .build();
    return new StoreBubbleRouter(controller, component);
  }

  public interface StoreBubbleComponent extends BaseComponent<StoreBubbleController>,
          StoreDialogBuilder.Dependency {

    /**
     * Fills in a loader created elsewhere; the router calls this with the controller's loader.
     */
    void injectRepository(StorePopupLoader repository);

  }

  public static final class StoreBubbleModule extends BaseController2<StoreBubbleController> {

    public StoreBubbleModule(StoreBubbleController controller) {
      super(controller);
    }

    /**
     * Each of these methods builds a new object on every call; single shared instances come from
     * the component's DoubleCheck providers.
     */
    public final BasePresenter presenter() {
      return new BasePresenter();
    }

    public final PopupTracker createTracker() {
      return new PopupTracker();
    }

    public final StorePopupLoader repository() {
      return new StorePopupLoader();
    }

    public final PublishSubject<PopupBean> createStoreSubject() {
      PublishSubject create = PublishSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create()");
      return create;
    }

  }

  public interface StoreBubbleDependency
  {
    PublishSubject<Boolean> storeVisible();

    PublishSubject<Boolean> showBubble();

    XhsActivity activity();
  }
}
