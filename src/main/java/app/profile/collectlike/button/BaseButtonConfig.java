/*
 * Supplies a disabled default action state to subclasses and leaves getStyle to each of them.
 */
package app.profile.collectlike.button;

public abstract class BaseButtonConfig implements ButtonConfigProvider {
   @Override
   public ActionState getActionState() {
      return new ActionState(false, false, 0, null, 12, null);
   }
}
