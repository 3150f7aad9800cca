/*
 * Records a take-screenshot tracking event tagged with the current screen, read from
 * ScreenshotShareManager.instance. trackScreenshot takes the EventTracker from the AgentRegistry
 * config, or builds a fallback whose page id is "<activity>#<fragment chain>". It then sets the
 * event action and the storage-permission user data on that tracker, sends it, and logs the
 * activity name and chain. onScreenshotSaved only checks its arguments.
 */
package app.screenshot;

import android.app.Activity;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;

import app.error.ErrorLogger;
import app.tracking.AgentRegistry;
import app.tracker.core.Tracker;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;

public final class ScreenshotTracker implements ScreenshotListener {
   /**
    * Returns the simple class name of the share manager's activity, or "" when none is held, so a
    * fallback page id then starts with '#'.
    */
   public final String getActivityName() {
      Activity activity = ScreenshotShareManager.instance.getActivity();
      String name;
      if (activity != null) {
         name = activity.getClass().getSimpleName();
         Intrinsics.checkExpressionValueIsNotNull(name, "activity.javaClass.simpleName");
      } else {
         name = "";
      }

      return name;
   }

   /**
    * Joins the fragments' simple class names in list order with '#', e.g. [HomeFragment,
    * ListFragment] gives "HomeFragment#ListFragment"; an empty list gives "".
    */
   public final String getPageChain() {
      List fragments = ScreenshotShareManager.instance.getFragments();
      StringBuilder builder = new StringBuilder();
      Iterator iterator = fragments.iterator();

      while(iterator.hasNext()) {
         Object fragment = iterator.next();
         StringBuilder appended = builder.append(fragment.getClass().getSimpleName());
         // 35 is '#'
         char separator = 35;
         appended.append(separator);
      }

      boolean hasEntries;
      if (builder.length() > 0) {
         hasEntries = true;
      } else {
         hasEntries = false;
      }

      String chain;
      // The trailing separator is removed only when something was appended, because
      // deleteCharAt(-1) on an empty builder would throw StringIndexOutOfBoundsException.
      if (hasEntries) {
         // drop the trailing separator
         StringBuilder trimmed = builder.deleteCharAt(builder.length() - 1);
         chain = trimmed.toString();
         Intrinsics.checkExpressionValueIsNotNull(chain, "stringBuilder.deleteChar\u2026er.length - 1).toString()");
      } else {
         chain = builder.toString();
         Intrinsics.checkExpressionValueIsNotNull(chain, "stringBuilder.toString()");
      }

      return chain;
   }

   @Override
   public void onScreenshotSaved(Activity activity, String imagePath) {
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      Intrinsics.checkParameterIsNotNull(imagePath, "imagePath");
   }

   @Override
   public void trackScreenshot(Uri uri) {
      Tracker config = AgentRegistry.getConfig();
      Intrinsics.checkExpressionValueIsNotNull(config, "Agent.getTrackerConfiguration()");
      EventTracker customTracker = config.getCustomConfig();
      EventTracker eventTracker = customTracker;
      // A custom tracker from the configuration is used without setting a page id here; only the
      // fallback tracker gets one.
      if (customTracker == null) {
         eventTracker = new EventTracker();

         // Sets the page id to "<activity>#<fragment chain>"
         final class PageIdConfigurator extends Lambda implements Function1 {
            PageIdConfigurator() {
               super(1);
            }

            @Override
            public Object invoke(Object receiver) {
               invoke((TrackPageBuilder) receiver);
               return Unit.INSTANCE;
            }

            /**
             * With activity MainActivity and chain "HomeFragment#ListFragment" the page id becomes
             * "MainActivity#HomeFragment#ListFragment"; with no activity and no fragments it is
             * "#".
             */
            public final void invoke(TrackPageBuilder receiver) {
               Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
               StringBuilder builder = new StringBuilder();
               builder.append(ScreenshotTracker.this.getActivityName());
               builder.append("#");
               builder.append(ScreenshotTracker.this.getPageChain());
               receiver.setPageId(builder.toString());
            }
         }

         PageIdConfigurator configurator = new PageIdConfigurator();
         eventTracker.configureData((Function1)configurator);
      }

      // The action and permission data are applied on both paths, so custom and fallback trackers
      // report the same event and user fields.
      eventTracker.configureEvent((Function1)TakeScreenshotAction.INSTANCE);
      eventTracker.configureUser((Function1)StoragePermissionAction.INSTANCE);
      eventTracker.track();
      // Activity name and chain are read again for the log, producing e.g. "ScreenshotManager
      // MainActivity HomeFragment#ListFragment".
      StringBuilder message = new StringBuilder();
      message = message.append("ScreenshotManager ");
      String activityName = this.getActivityName();
      StringBuilder line = message.append(activityName);
      Object separator = " ";
      line = line.append(separator);
      String pageChain = this.getPageChain();
      line = line.append(pageChain);
      ErrorLogger.log(line.toString());
   }
}
