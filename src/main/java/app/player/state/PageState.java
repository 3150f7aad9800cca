/*
 * Page event whose id MediaManager compares with its view's Context hashCode to release that
 * page's player.
 */
package app.player.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageState extends BaseState {
   public final int pageId;

   public PageState(String pageName, int pageId) {
      super(-1, (DefaultConstructorMarker)null);
      this.pageId = pageId;
   }

   public final int getPageId() {
      return this.pageId;
   }
}
