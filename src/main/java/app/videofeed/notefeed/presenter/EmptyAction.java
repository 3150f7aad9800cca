/*
 * Stateless singleton whose invoke does nothing and returns Unit; collectNote passes it as
 * LoginGuard.runAfterLogin's second callback beside CollectAction.
 */
package app.videofeed.notefeed.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
  public static final EmptyAction INSTANCE = new EmptyAction();

  @Override
  public Unit invoke() {
    invokeVoid();
    return Unit.INSTANCE;
  }

  public EmptyAction() {
    super(0);
  }

  public final void invokeVoid() {
  }
}
