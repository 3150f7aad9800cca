/*
 * Router that holds the screen-change view, its controller and the component made by
 * ScreenChangeBuilder.buildRouter, adding no behavior of its own beyond BaseLinker.
 */
package matrix.followfeed.screenchange;

import android.view.View;

import app.framework.BaseLinker;

public final class ScreenChangeRouter
  extends BaseLinker<View, ScreenChangeController, ScreenChangeRouter, ScreenChangeBuilder.ParentComponent>
{
  public ScreenChangeRouter(View paramView, ScreenChangeController paramScreenChangeController, ScreenChangeBuilder.ParentComponent paramParentComponent)
  {
    super(paramView, paramScreenChangeController, paramParentComponent);
  }
}
