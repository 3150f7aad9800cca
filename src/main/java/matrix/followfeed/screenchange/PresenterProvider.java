/*
 * Factory that obtains a ScreenChangePresenter from a ScreenChangeView. presenter() constructs a
 * new object on every call, so each get() yields a fresh presenter; ScreenChangeComponent wraps
 * this factory in DoubleCheck so a component hands out only one.
 */
package matrix.followfeed.screenchange;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider
  implements Factory<ScreenChangePresenter>
{
  private final ScreenChangeBuilder.ScreenChangeView view;
  
  public PresenterProvider(ScreenChangeBuilder.ScreenChangeView paramScreenChangeView)
  {
    view = paramScreenChangeView;
  }
  
  public static PresenterProvider create(ScreenChangeBuilder.ScreenChangeView paramScreenChangeView)
  {
    return new PresenterProvider(paramScreenChangeView);
  }
  
  public static ScreenChangePresenter providePresenter(ScreenChangeBuilder.ScreenChangeView paramScreenChangeView)
  {
    ScreenChangePresenter localScreenChangePresenter = paramScreenChangeView.presenter();
    // Throws NullPointerException with this message if the view ever returns null.
    Preconditions.checkNotNull(localScreenChangePresenter, "Cannot return null from a non-@Nullable @Provides method");
    return (ScreenChangePresenter)localScreenChangePresenter;
  }
  
  @Override
  public ScreenChangePresenter get()
  {
    return providePresenter(view);
  }
}
