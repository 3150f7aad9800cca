/*
 * Marks a tracking event's target as a take-screenshot action. ScreenshotTracker passes the shared
 * INSTANCE to configureEvent for each screenshot it tracks; the untyped invoke casts its argument
 * to TrackTargetBuilder, sets the action and returns Unit.
 */
package app.screenshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class TakeScreenshotAction extends Lambda implements Function1 {
   public static final app.screenshot.TakeScreenshotAction INSTANCE = new app.screenshot.TakeScreenshotAction();

   public TakeScreenshotAction() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackTargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackTargetBuilder receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setAction(ActionType.take_screenshot);
   }
}
