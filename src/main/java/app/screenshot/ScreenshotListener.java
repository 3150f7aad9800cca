package app.screenshot;

import android.app.Activity;
import android.net.Uri;

public interface ScreenshotListener {
   void onScreenshotSaved(Activity activity, String imagePath);

   void trackScreenshot(Uri uri);

   /**
    * The share page of the screenshot at uri was shown.
    */
   default void onScreenshotShown(Uri uri) {
      DefaultImpls.onScreenshotShown(this, uri);
   }

   /**
    * Default trackScreenshot body: only records the URI as pending on the share manager.
    */
   public static final class DefaultImpls {
      public static void trackScreenshot(ScreenshotListener listener, Uri uri) {
         ScreenshotShareManager.instance.setPendingUri(uri);
      }

      /**
       * Default onScreenshotShown body: the screenshot is handled, so it is no longer pending.
       */
      public static void onScreenshotShown(ScreenshotListener listener, Uri uri) {
         ScreenshotShareManager.instance.setPendingUri(null);
      }
   }
}
