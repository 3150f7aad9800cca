/*
 * Fills the user part of a tracking event with the write-external-storage permission state.
 * ScreenshotTracker passes the shared INSTANCE to EventTracker.configureUser. The untyped invoke
 * casts its argument to User.Builder and delegates to the typed overload, which sets the
 * permission name and a status.
 */
package app.screenshot;

import com.lorvodex.utils.core.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.tracker.model.User;

public final class StoragePermissionAction extends Lambda implements Function1 {
   public static final app.screenshot.StoragePermissionAction INSTANCE = new app.screenshot.StoragePermissionAction();

   public StoragePermissionAction() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((User.Builder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(User.Builder receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setPermission("storeage_permission");
      // 1 when write access is granted, otherwise 2
      int status;
      if (PermissionUtils.isGranted(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
         status = 1;
      } else {
         status = 2;
      }

      receiver.setStatus(status);
   }
}
