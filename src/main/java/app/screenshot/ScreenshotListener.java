package app.screenshot;

import android.app.Activity;
import android.net.Uri;

public interface ScreenshotListener {
   void onScreenshotSaved(Activity activity, String imagePath);

   void trackScreenshot(Uri uri);

   /**
    * Default trackScreenshot body: only records the URI as pending on the share manager.
    */
   public static final class DefaultImpls {
      public static void trackScreenshot(ScreenshotListener listener, Uri uri) {
         ScreenshotShareManager.instance.setPendingUri(uri);
      }
   }
}
