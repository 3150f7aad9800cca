package debuginfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns DebugViewModule.presenter() into a Factory. It does not cache, and each get() asks the module
 * again. Caching happens in the component through DoubleCheck.
 */
public final class DebugInfoPresenterFactory implements Factory<debuginfo.DebugInfoPresenter> {
  public final debuginfo.DebugViewBuilder.DebugViewModule scope;

  public DebugInfoPresenterFactory(debuginfo.DebugViewBuilder.DebugViewModule scope) {
    this.scope = scope;
  }

  public static debuginfo.DebugInfoPresenterFactory create(
      debuginfo.DebugViewBuilder.DebugViewModule module) {
    return new DebugInfoPresenterFactory(module);
  }

  public static debuginfo.DebugInfoPresenter presenter(
      debuginfo.DebugViewBuilder.DebugViewModule instance) {
    debuginfo.DebugInfoPresenter presenter = instance.presenter();
    // If the binding returns a null presenter, this throws a NullPointerException.
    Preconditions.checkNotNull(presenter,
        "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public debuginfo.DebugInfoPresenter get() {
    return presenter(scope);
  }
}
