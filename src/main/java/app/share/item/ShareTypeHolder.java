/*
 * Holds one item type string in an Action subclass, and passes an empty string to Action's
 * constructor.
 */
package app.share.item;

import app.core.arch.action.Action;

public final class ShareTypeHolder extends Action<String> {
   public final String type;

   public ShareTypeHolder(String type) {
      super("");
      this.type = type;
   }

   public final String getType() {
      return this.type;
   }
}
