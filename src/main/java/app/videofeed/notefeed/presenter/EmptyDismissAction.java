/*
 * Stateless singleton whose invoke does nothing and returns Unit; likeClick passes it as
 * LoginGuard.runAfterLogin's second callback beside LikeAction.
 */
package app.videofeed.notefeed.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyDismissAction extends Lambda<Unit> implements Function0<Unit> {
  public static final EmptyDismissAction INSTANCE = new EmptyDismissAction();

  @Override
  public Unit invoke() {
    invokeVoid();
    return Unit.INSTANCE;
  }

  public EmptyDismissAction() {
    super(0);
  }

  public final void invokeVoid() {
  }
}
