/*
 * Keeps the process-wide Application for the player code and starts its subsystems when the app
 * launches through the AppInitializer hook. init must run before any call to getApp, which
 * MediaManager.prepare uses when it sets a data source.
 */
package app.player.api;

import android.app.Application;

import com.lorvodex.redplayer.manager.NetStateManager;

import app.launch.init.AppInitializer;
import app.player.core.CoreInitializer;
import app.player.core.VideoPlayerManager;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerAppHolder implements AppInitializer {
   public static Application app;
   public static final PlayerAppHolder INSTANCE = new PlayerAppHolder();

   /**
    * Throws a NullPointerException through the Kotlin intrinsic if init has not yet stored an
    * Application, so callers never receive null.
    */
   public static final Application getApp() {
      Application current = app;
      if (current == null) {
         Intrinsics.throwNpe();
      }

      return current;
   }

   @Override
   public void init(Application app) {
      // The Application is stored before the subsystems below are started, so getApp already works
      // during their setup.
      INSTANCE.app = app;
      NetStateManager.instance.register(app);
      CoreInitializer.INSTANCE.init(app);
      VideoPlayerManager.INSTANCE.init(app);
   }
}
